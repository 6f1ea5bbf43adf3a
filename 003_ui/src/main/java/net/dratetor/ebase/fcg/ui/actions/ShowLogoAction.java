/*
 * Singleton action that centers the logo dialog and shows it.
 */
package net.dratetor.ebase.fcg.ui.actions;

import java.awt.event.ActionEvent;

import net.dratetor.ebase.fcg.ui.panels.LogoDialog;
import net.dratetor.ebase.fcg.ui.util.SwingUtil;

public class ShowLogoAction extends BaseAction {

    // Singleton
    private static ShowLogoAction me = new ShowLogoAction();
    private ShowLogoAction(){
    }
    public static ShowLogoAction getInstance(){
      return me;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        LogoDialog dialog = LogoDialog.getInstance();
        SwingUtil.centerComponent(dialog);
        // No result is read after showing, and no project state changes.
        dialog.show();
    }
}
