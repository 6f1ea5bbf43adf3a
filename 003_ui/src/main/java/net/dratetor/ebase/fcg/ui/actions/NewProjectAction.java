/*
 * Creates a new project from the name and folder entered in a dialog: it tears down open editors,
 * fires a new-project event, creates the project file, clears the modified flag and records the
 * file path in the ini settings.
 */
package net.dratetor.ebase.fcg.ui.actions;

import java.awt.event.ActionEvent;

import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.FcgService;
import net.dratetor.ebase.fcg.ui.editor.DefaultEditorManager;
import net.dratetor.ebase.fcg.ui.event.DefaultEventDispatcher;
import net.dratetor.ebase.fcg.ui.event.NewPrjEvent;
import net.dratetor.ebase.fcg.ui.panels.NewProjectDialog;
import net.dratetor.ebase.fcg.ui.util.IniUtil;
import net.dratetor.ebase.fcg.ui.util.SwingUtil;
import net.dratetor.ebase.fcg.util.FileUtil;

public class NewProjectAction extends BaseAction {

    // Singleton
    private static NewProjectAction me = new NewProjectAction();
    private NewProjectAction() {
    }
    public static NewProjectAction getInstance(){
        return me;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        NewProjectDialog dialog = NewProjectDialog.getInstance();
        SwingUtil.centerComponent(dialog);
        dialog.setVisible(true);
        if (!dialog.isCancel()) {
            try{
                // A failure while destroying editors is only printed, and project creation goes
                // on.
                DefaultEditorManager.getInstance().destroy();
            }catch(Exception e){e.printStackTrace();}
            // The event is fired before createProject runs.
            DefaultEventDispatcher.getInstance().fireEvent(new NewPrjEvent(this));
            String prjName = dialog.getPrjName();
            String prjSavePath = dialog.getPrjSavePath();
            // Path is folder, separator, name and ".fcg"; for folder /work and name demo this
            // gives /work/demo.fcg where the separator is '/'. A null folder turns into the text
            // "null" through String.valueOf.
            String PRJ_FILE = new StringBuffer(String.valueOf(prjSavePath)).append(FileUtil.getFileSeparator()).append(prjName).append(".fcg").toString();
            FcgService.getInstance().createProject(PRJ_FILE);
            FcgMain.getInstance().getMainFrame().modified = false;

            // save to inifile
            IniUtil.savePrjFile(PRJ_FILE);
        }
    }
}
