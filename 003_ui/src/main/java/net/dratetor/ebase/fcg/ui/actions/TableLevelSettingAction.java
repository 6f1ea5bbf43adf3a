/*
 * Reads table level options from a dialog into a LevelSetting and, only when they differ from the
 * current setting, stores them in the table level service, rebuilds the table nodes under the
 * tree's tables node from the project's tables, refreshes the tree model and marks the project
 * modified.
 */
package net.dratetor.ebase.fcg.ui.actions;

import java.awt.event.ActionEvent;

import javax.swing.tree.DefaultTreeModel;

import net.dratetor.ebase.fcg.metadata.Table;
import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.node.TablesNode;
import net.dratetor.ebase.fcg.ui.panels.TableLevelSettingDialog;
import net.dratetor.ebase.fcg.ui.service.LevelSetting;
import net.dratetor.ebase.fcg.ui.service.TableLevelService;
import net.dratetor.ebase.fcg.ui.service.TableService;
import net.dratetor.ebase.fcg.ui.util.SwingUtil;

/**
 * 更新表层级设置，并重建树中的表节点。
 *
 */
public class TableLevelSettingAction extends BaseAction {
    public TableLevelSettingAction() {
    }

    public void actionPerformed(ActionEvent actionEvent) {
        TableLevelSettingDialog dialog = TableLevelSettingDialog.getInstance();
        SwingUtil.centerComponent(dialog);
        dialog.setVisible(true);
        if (!dialog.isCancel()) {
            //更新树结构。
            LevelSetting setting = new LevelSetting();
            setting.setSingleLeve(dialog.isSingleLevel());
            setting.setSplit(dialog.getSplit());
            setting.setFirstLevel(dialog.getFirstLevel());
            // Compared with LevelSetting.equals, so an OK with unchanged options leaves the tree
            // and the modified flag untouched.
            if(TableLevelService.getInstance().getTableLevelSetting().equals(setting)){
                // 设置未变化，无需更新
            }else{
                //update the tableLevelService.
                TableLevelService.getInstance().updateTableLevelSetting(setting);
                // update the ui tree nodes.
                Table[] tables = FcgMain.getInstance().getProject().getEntityModel().getTables();
                TablesNode tablesNode = FcgMain.getInstance().getMainFrame().getEntityModelNode().getTablesNode();
                DefaultTreeModel model = (DefaultTreeModel) FcgMain.getInstance().getMainFrame().getPrjTree().getModel();
                // Existing children are removed first, so the node holds only what buildTableNode
                // adds.
                tablesNode.removeAllChildren();
                TableService.getInstance().buildTableNode(tablesNode, tables); //此处只更新树结构。
                // nodeChanged and reload tell the tree model the subtree under tablesNode was
                // replaced, so the view redraws it.
                model.nodeChanged(tablesNode);
                model.reload(tablesNode);

                //将工程设置为修改过的
                FcgMain.getInstance().getMainFrame().modified = true;
            }
        }
    }
}
