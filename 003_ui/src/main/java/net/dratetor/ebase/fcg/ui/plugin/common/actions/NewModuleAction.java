/*
 * Menu action bound to one style and one plugin node: it has the node create a module for the
 * style's OID, marks that module NEW and flags the main frame as modified.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.actions;

import java.awt.event.ActionEvent;

import net.dratetor.ebase.fcg.metadata.Module;
import net.dratetor.ebase.fcg.metadata.Style;
import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.actions.BaseAction;
import net.dratetor.ebase.fcg.ui.plugin.common.node.PluginNode;
import net.dratetor.ebase.fcg.ui.plugin.common.util.ModuleStatus;

/**
 * 插件节点“新建”菜单下某一模块类别的动作：在该类别下新建模块moduleN，并在插件节点下插入模块节点.
 */
public class NewModuleAction extends BaseAction {
    private static final long serialVersionUID = 1L;

    private Style style;

    private PluginNode pluginNode;

    public NewModuleAction(Style pStyle, PluginNode pPluginNode) {
        this.style = pStyle;
        this.pluginNode = pPluginNode;
    }

    public void actionPerformed(ActionEvent pEvent) {
        // Creating the module, and any tree update, is left to the plugin node; this action only
        // sets the status and the flag.
        Module module = pluginNode.createNewModule(style.getOid());
        // 设置为待生成状态
        module.getExtendedAttributes().getExtendedAttribute("fcg_module_flag", true).setValue(ModuleStatus.NEW);
        FcgMain.getInstance().getMainFrame().modified = true;
    }
}
