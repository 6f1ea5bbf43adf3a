/*
 * Shows the plugin selection dialog and, on OK, looks up the UI plugin and its context by the
 * chosen id and version, then asks that plugin to create a new plugin with the context.
 */
package net.dratetor.ebase.fcg.ui.actions;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.panels.SelectPluginDialog;
import net.dratetor.ebase.fcg.ui.plugin.UIPlugin;
import net.dratetor.ebase.fcg.ui.plugin.UIPluginContext;
import net.dratetor.ebase.fcg.ui.plugin.UIPluginManager;
import net.dratetor.ebase.fcg.ui.util.SwingUtil;

/**
 * 弹出选择插件对话框，确认后由所选插件创建新插件。
 *
 */
public class SelectPluginAction extends BaseAction {

    // Singleton
    private static SelectPluginAction me = new SelectPluginAction();
    private SelectPluginAction() {
    }
    public static SelectPluginAction getInstance(){
        return me;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        SelectPluginDialog dialog = SelectPluginDialog.getInstance();
        SwingUtil.centerComponent(dialog);
        dialog.setVisible(true);
        if (!dialog.isCancel()){
            String pluginId = dialog.getPluginId();
            String version = dialog.getPluginVersion();
            // Plugin and context are looked up by the same id and version pair; these lookups sit
            // outside the try, so an exception thrown here is not caught by this method.
            UIPlugin plugin = UIPluginManager.getInstance().getUIPlugin(pluginId, version);
            UIPluginContext context = UIPluginManager.getInstance().getUIPluginContext(pluginId, version);
            try {
                // A failure in plugin creation is printed and reported to the user; the dialog
                // stays closed.
                plugin.createPlugin(context);
                // Modified is set only when createPlugin returns normally.
                FcgMain.getInstance().getMainFrame().modified = true;
            } catch (Exception e) {
                // A null plugin also fails inside the try and ends in this same error dialog.
                e.printStackTrace();
                // The message is the fixed prefix followed by the exception's message, which reads
                // "null" when the exception carries none.
                String MSG = new StringBuffer("创建业务插件失败，错误提示:").append(e.getMessage()).toString();
                JOptionPane.showMessageDialog(FcgMain.getInstance().getMainFrame(), MSG, "FCG提示", JOptionPane.ERROR_MESSAGE);
            }
        }
    }
}
