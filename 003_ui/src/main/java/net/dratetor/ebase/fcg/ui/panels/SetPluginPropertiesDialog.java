/*
 * Plugin-properties dialog that only sets its title and packs itself.
 */
package net.dratetor.ebase.fcg.ui.panels;

/**
 * 设置插件属性对话框，确定或取消后由调用者读取{@link #isCancel()}.
 */
public class SetPluginPropertiesDialog extends FcgDialog {

    private static final long serialVersionUID = 1L;

    public SetPluginPropertiesDialog() {
        setTitle("插件属性");
        pack();
    }
}
