/*
 * Asks for a PDM project file, then stops the PDM monitor, loads the file into the project, points
 * the monitor at the same file and marks the project modified.
 */
package net.dratetor.ebase.fcg.ui.actions;

import java.awt.event.ActionEvent;

import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.FcgService;
import net.dratetor.ebase.fcg.ui.panels.LoadPDMDialog;
import net.dratetor.ebase.fcg.ui.service.PDMMonitorService;
import net.dratetor.ebase.fcg.ui.util.SwingUtil;

/**
 * 加载PDM工程文件，并重新设置PDM监控。
 *
 */
public class LoadPDMAction extends BaseAction {

    // Singleton
    private final static LoadPDMAction me = new LoadPDMAction();
    private LoadPDMAction(){
    }
    public static LoadPDMAction getInstance(){
        return me;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        LoadPDMDialog dialog = LoadPDMDialog.getInstance();
        SwingUtil.centerComponent(dialog);
        dialog.setVisible(true);
        if (!dialog.isCancel()) {
            String prjName = dialog.getPDMPrjFile();
            // The order is stop, load, then hand the file to the monitor; a cancelled dialog does
            // none of these steps.
            PDMMonitorService.getInstance().stopMonitor();
            FcgService.getInstance().loadPDM(prjName);
            PDMMonitorService.getInstance().setPDMFile(prjName);
            FcgMain.getInstance().getMainFrame().modified = true;
        }
    }
}
