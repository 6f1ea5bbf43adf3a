/*
 * Edits a module through a wizard that works on a clone, so cancelling leaves the module as it
 * was. actionPerformed turns the entity model's tables into entity items and wraps them with the
 * clone in a ModuleModel that has four steps. If the wizard is not cancelled, it copies the clone
 * back, marks the module MODIFIED, refreshes the tree node and flags the main frame as modified.
 * When the wizard asks for code generation, it then generates code and marks the module GENERATED
 * on success, or shows the error and logs it.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.actions;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultTreeModel;

import net.dratetor.ebase.commons.elog.Log;
import net.dratetor.ebase.commons.elog.LogFactory;
import net.dratetor.ebase.fcg.metadata.Module;
import net.dratetor.ebase.fcg.metadata.Table;
import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.FcgService;
import net.dratetor.ebase.fcg.ui.ModuleWizard;
import net.dratetor.ebase.fcg.ui.actions.AbstractEditModuleAction;
import net.dratetor.ebase.fcg.ui.plugin.UIPluginContext;
import net.dratetor.ebase.fcg.ui.plugin.common.moduleEditor.AllFieldsWizardStep;
import net.dratetor.ebase.fcg.ui.plugin.common.moduleEditor.EditFieldsWizardStep;
import net.dratetor.ebase.fcg.ui.plugin.common.moduleEditor.EntityWizardStep;
import net.dratetor.ebase.fcg.ui.plugin.common.moduleEditor.ListFieldsWizardStep;
import net.dratetor.ebase.fcg.ui.plugin.common.moduleEditor.ModuleModel;
import net.dratetor.ebase.fcg.ui.plugin.common.node.ModuleNode;
import net.dratetor.ebase.fcg.ui.plugin.common.util.ModuleStatus;

/**
 * 模块属性：用向导编辑模块的一个副本（实体、所有字段、列表字段、编辑字段），完成后复制回模块；
 * 选择“生成代码”完成时随即生成代码.
 */
public class EditModuleAction extends AbstractEditModuleAction {
    private static final long serialVersionUID = 1L;

    private final Log log = LogFactory.getInstance(EditModuleAction.class);

    private ModuleNode moduleNode;

    private UIPluginContext pluginContext;

    public EditModuleAction(ModuleNode pModuleNode, UIPluginContext pPluginContext) {
        this.moduleNode = pModuleNode;
        this.pluginContext = pPluginContext;
        // The node's user object must be a Module, or this cast throws.
        init((Module) pModuleNode.getUserObject());
    }

    /**
     * @param pEvent 可以为null
     */
    public void actionPerformed(ActionEvent pEvent) {
        Table[] tables = pluginContext.getEntityModel().getTables();
        // One item per table, in table order, carrying the OID, code and name that the entity step
        // lists and matches against.
        ModuleModel.EntityItem[] items = new ModuleModel.EntityItem[tables.length];
        for (int i = 0; i < tables.length; i++) {
            items[i] = new ModuleModel.EntityItem();
            items[i].setEntityOID(tables[i].getOid());
            items[i].setEntityCode(tables[i].getCode());
            items[i].setEntityName(tables[i].getName());
        }
        // Edits go to the clone, so a cancelled wizard discards them.
        Module copy = (Module) module.clone();
        ModuleModel model = new ModuleModel(copy, items);
        // The entity step comes first because changing the entity there rebuilds the all, list and
        // edit field lists that the later steps show.
        model.add(new EntityWizardStep());
        model.add(new AllFieldsWizardStep());
        model.add(new ListFieldsWizardStep());
        model.add(new EditFieldsWizardStep());
        ModuleWizard wizard = new ModuleWizard(model);
        wizard.showInDialog(new StringBuffer("模块属性 - ").append(module.getModuleName()).toString(), pluginContext.getMainFrame(), true);
        // Cancelling returns before the module, tree or modified flag is touched.
        if (wizard.wasCanceled()) {
            return;
        }
        module.copy(copy);
        // MODIFIED is set before generation, so a failed generation leaves the module marked
        // MODIFIED.
        module.getExtendedAttributes().getExtendedAttribute("fcg_module_flag", true).setValue(ModuleStatus.MODIFIED);
        ((DefaultTreeModel) FcgMain.getInstance().getMainFrame().getPrjTree().getModel()).nodeChanged(moduleNode);
        FcgMain.getInstance().getMainFrame().modified = true;
        if (wizard.isGenerateCode()) {
            try {
                FcgService.getInstance().generateCodes(module, pluginContext);
                JOptionPane.showMessageDialog(pluginContext.getMainFrame(), "生成代码成功.");
                // GENERATED is set only after generateCodes returns without an exception.
                module.getExtendedAttributes().getExtendedAttribute("fcg_module_flag", true).setValue(ModuleStatus.GENERATED);
            } catch (Exception e) {
                // Any exception is caught: the user sees its message, the full stack trace goes to
                // the log and the status stays MODIFIED.
                JOptionPane.showMessageDialog(pluginContext.getMainFrame(), new StringBuffer("生成代码失败，错误信息:")
                        .append(e.getMessage()).append(",具体错误看日志信息.").toString());
                log.error(e.getMessage(), e);
            }
        }
    }
}
