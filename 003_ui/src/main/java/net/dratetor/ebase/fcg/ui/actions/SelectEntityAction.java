/*
 * Editor-bound action that opens the entity selection dialog for the style node of the editor
 * given at construction and, on OK, marks the project modified.
 */
package net.dratetor.ebase.fcg.ui.actions;

import java.awt.event.ActionEvent;

import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.FcgService;
import net.dratetor.ebase.fcg.ui.panels.SelectEntityDialog;
import net.dratetor.ebase.fcg.ui.plugin.common.editor.StyleEditor;
import net.dratetor.ebase.fcg.ui.plugin.common.node.StyleNode;
import net.dratetor.ebase.fcg.ui.util.SwingUtil;

public class SelectEntityAction extends BaseAction{

    private StyleEditor editor;

    /**
     * Creates a new instance of SelectEntityAction
     */
    public SelectEntityAction(StyleEditor pEditor) {
        this.editor = pEditor;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        SelectEntityDialog dialog = SelectEntityDialog.getInstance();
        StyleNode styleNode = this.editor.getStyleNode();
        // The style node is read from the editor each time the action runs, so the dialog gets the
        // editor's current node rather than one captured at construction.
        dialog.setStyleNode(styleNode);
        SwingUtil.centerComponent(dialog);
        dialog.setVisible(true);
        // Cancelling leaves the modified flag as it was.
        if (!dialog.isCancel()) {
            dialog.getSelectedTableIds();
            FcgService.getInstance();

            //将工程设置为修改过的
            FcgMain.getInstance().getMainFrame().modified = true;
        }
    }

}
