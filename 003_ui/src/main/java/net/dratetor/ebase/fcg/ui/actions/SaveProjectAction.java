/*
 * Saves the current project, adds its file name to the recent-project history and clears the
 * frame's modified flag.
 */
package net.dratetor.ebase.fcg.ui.actions;

import java.awt.event.ActionEvent;

import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.FcgService;
import net.dratetor.ebase.fcg.ui.service.PrjFileHistory;

public class SaveProjectAction extends BaseAction {
    // Singleton
    private static SaveProjectAction me = new SaveProjectAction();
    private SaveProjectAction(){
    }
    public static SaveProjectAction getInstance(){
        return me;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        FcgService.getInstance().saveProject();
        // saveProject takes no path, so the history entry is the file name FcgMain holds when this
        // line runs.
        PrjFileHistory.getInstance().addPrjFile(
            FcgMain.getInstance().getProjectFileName()
        );
        FcgMain.getInstance().getMainFrame().modified = false;
    }
}
