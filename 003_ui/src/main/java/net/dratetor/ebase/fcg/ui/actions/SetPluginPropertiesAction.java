/*
 * Template action that shows a new properties dialog each run, then calls doOk and marks the
 * project modified on confirmation, or calls doCancel otherwise; subclasses supply doOk.
 */
package net.dratetor.ebase.fcg.ui.actions;

import java.awt.event.ActionEvent;

import net.dratetor.ebase.fcg.metadata.Plugin;
import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.panels.SetPluginPropertiesDialog;
import net.dratetor.ebase.fcg.ui.util.SwingUtil;

public abstract class SetPluginPropertiesAction extends BaseAction {
    private Plugin plugin = null;
    public SetPluginPropertiesAction(Plugin pPlugin) {
        this.plugin = pPlugin;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        SetPluginPropertiesDialog dialog = new SetPluginPropertiesDialog();
        SwingUtil.centerComponent(dialog);
        dialog.setVisible(true);

        if (!dialog.isCancel()) {
            doOk(dialog);
            FcgMain.getInstance().getMainFrame().modified = true;
        }else{
            doCancel(dialog);
        }
    }

    /**
     * Called only after the user confirms, before the modified flag is set.
     */
    protected abstract void doOk(SetPluginPropertiesDialog pDialog);

    /**
     * Does nothing by default; override to react to a cancel.
     */
    protected void doCancel(SetPluginPropertiesDialog pDialog) {
    }
}
