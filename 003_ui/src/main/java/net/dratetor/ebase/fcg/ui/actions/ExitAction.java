/*
 * Singleton action that ends the process with status 0 only when FcgMain's close returns true.
 */
package net.dratetor.ebase.fcg.ui.actions;

import java.awt.event.ActionEvent;

import net.dratetor.ebase.fcg.ui.FcgMain;

public class ExitAction extends BaseAction {

    private static ExitAction me = new ExitAction();
    private ExitAction() {
    }
    public static ExitAction getInstance(){
        return me;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        // A false result from close leaves the application running.
        if (FcgMain.getInstance().close()) {
            System.exit(0);
        }
    }
}
