/*
 * Opens a project file picked in a dialog: open editors are destroyed, the project is loaded, the
 * file is added to the recent-project history, the frame's history is refreshed, the modified flag
 * is cleared and an open-project event is fired last.
 */
package net.dratetor.ebase.fcg.ui.actions;

import java.awt.event.ActionEvent;

import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.FcgService;
import net.dratetor.ebase.fcg.ui.editor.DefaultEditorManager;
import net.dratetor.ebase.fcg.ui.event.DefaultEventDispatcher;
import net.dratetor.ebase.fcg.ui.event.OpenPrjEvent;
import net.dratetor.ebase.fcg.ui.panels.OpenProjectDialog;
import net.dratetor.ebase.fcg.ui.service.PrjFileHistory;
import net.dratetor.ebase.fcg.ui.util.SwingUtil;

public class OpenProjectAction extends BaseAction {

    // Singleton
    private static OpenProjectAction me = new OpenProjectAction();

    private OpenProjectAction() {
    }

    public static OpenProjectAction getInstance() {
        return me;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        OpenProjectDialog dialog = OpenProjectDialog.getInstance();
        SwingUtil.centerComponent(dialog);
        dialog.setVisible(true);
        if (!dialog.isCancel()) {
            try {
                // An exception from destroy is printed and the open goes on.
                DefaultEditorManager.getInstance().destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String prjName = dialog.getPrjFile();
            FcgService.getInstance().openProject(prjName);
            PrjFileHistory.getInstance().addPrjFile(prjName);
            // Called after addPrjFile, so any history the frame reads already includes this file.
            FcgMain.getInstance().getMainFrame().updateHistoryPrjs();
            FcgMain.getInstance().getMainFrame().modified = false;
            // Fired only after the project is loaded and the history updated, unlike
            // NewProjectAction, which fires its event before creating the project.
            DefaultEventDispatcher.getInstance().fireEvent(new OpenPrjEvent(this));
        }
    }
}
