/*
 * Runs the "重新生成代码..." item of the popup menu of the module node selected in the project tree;
 * with no module selected or no matching item, it shows a message asking the user to select a
 * module.
 */
package net.dratetor.ebase.fcg.ui.actions;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.plugin.common.node.ModuleNode;

public class ReGenerateAction extends BaseAction {

    public ReGenerateAction() {
    }

    /**
     * 对项目树中选中的模块重新生成代码，与模块节点右键菜单的"重新生成代码..."相同.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        Object node = FcgMain.getInstance().getMainFrame().getPrjTree().getLastSelectedPathComponent();
        if (node instanceof ModuleNode) {
            Component[] items = ((ModuleNode) node).getPopupMenu().getComponents();
            for (int i = 0; i < items.length; i++) {
                // The match is on the exact display text, so renaming that menu item stops this
                // action from finding it; components that are not JMenuItems, such as separators,
                // are skipped.
                if (items[i] instanceof JMenuItem && "重新生成代码...".equals(((JMenuItem) items[i]).getText())) {
                    ((JMenuItem) items[i]).doClick();
                    return;
                }
            }
        }
        JOptionPane.showMessageDialog(FcgMain.getInstance().getMainFrame(), "请先在项目树中选择一个模块.");
    }
}
