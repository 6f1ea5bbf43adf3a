/*
 * Lets the user pick a PDM file and hands it to the PDM monitor service, marking the project
 * modified; unlike LoadPDMAction it neither stops the monitor first nor loads the file into the
 * project.
 */
package net.dratetor.ebase.fcg.ui.actions;

import java.awt.event.ActionEvent;

import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.panels.PDMMonitorDialog;
import net.dratetor.ebase.fcg.ui.service.PDMMonitorService;
import net.dratetor.ebase.fcg.ui.util.SwingUtil;

public class PDMMonitorAction extends BaseAction {

    // Singleton
    private static PDMMonitorAction me = new PDMMonitorAction();

    private PDMMonitorAction() {
    }

    public static PDMMonitorAction getInstance() {
        return me;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        PDMMonitorDialog dialog = PDMMonitorDialog.getInstance();
        SwingUtil.centerComponent(dialog);
        dialog.setVisible(true);
        if (!dialog.isCancel()) {
            String pdmFile = dialog.getPDMFile();
            PDMMonitorService.getInstance().setPDMFile(pdmFile);
            FcgMain.getInstance().getMainFrame().modified = true;
        }
    }
}
