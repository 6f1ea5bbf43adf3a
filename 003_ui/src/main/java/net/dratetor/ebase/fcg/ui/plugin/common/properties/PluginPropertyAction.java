/*
 * Opens a window that edits a plugin's extended attributes as a property tree. actionPerformed
 * gets the tree from PluginPropertiesManager, keyed by the plugin's oid and version and read
 * through the plugin reading mapper, and shows it in a centred frame. On OK the frame first lets
 * the panel apply its editors, then converts the tree root with the writing mapper and adds the
 * result to the plugin's extended attributes. It also flags the main frame as modified. Cancel
 * stores the tree too, but only when the panel reports a change.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.properties;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import net.dratetor.ebase.fcg.metadata.ExtendedAttribute;
import net.dratetor.ebase.fcg.metadata.Plugin;
import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.actions.BaseAction;
import net.dratetor.ebase.fcg.ui.panels.FcgJFrame;
import net.dratetor.ebase.fcg.ui.plugin.PluginPropertiesManager;
import net.dratetor.ebase.fcg.ui.properties.PropertyTree;
import net.dratetor.ebase.fcg.ui.properties.util.PropertyUtil;
import net.dratetor.ebase.fcg.ui.util.SwingUtil;

/**
 * <p>Description: 插件属性：在窗口中编辑插件的pluginAttrs，确定后写回插件</p>
 */
public class PluginPropertyAction extends BaseAction {
    private static final long serialVersionUID = 1L;

    /**
     * The plugin that is read from and written to. It is fixed when the action is built, so one
     * action always edits the same plugin.
     */
    private Plugin plugin = null;

    public PluginPropertyAction(Plugin pPlugin) {
        this.plugin = pPlugin;
    }

    /**
     * Every call builds a new tree and a new frame, so opening the window twice gives two
     * independent editing sessions.
     */
    public void actionPerformed(ActionEvent pEvent) {
        PropertyTree tree = PluginPropertiesManager.getInstance().getPropertyTree(plugin.getOid(), plugin.getVersion(),
                new PluginCatalog2AttributeConverterMapper());
        PluginPropertyFrame frame = new PluginPropertyFrame(plugin, tree);
        SwingUtil.centerComponent(frame);
        frame.setVisible(true);
    }

    /**
     * 插件属性窗口，720x520，与项目属性窗口相同.
     */
    static class PluginPropertyFrame extends FcgJFrame {
        private static final long serialVersionUID = 1L;

        private Plugin plugin;

        private PropertyTree propertyTree;

        private PluginPropertyPanel propertyPanel;

        PluginPropertyFrame(Plugin pPlugin, PropertyTree pPropertyTree) {
            // The title is a fixed prefix followed by the plugin's name.
            super(new StringBuffer("插件属性 - ").append(pPlugin.getName()).toString());
            plugin = pPlugin;
            propertyTree = pPropertyTree;
            propertyPanel = new PluginPropertyPanel(pPropertyTree);
            setContentPane(propertyPanel);
            setSize(new Dimension(720, 520));
        }

        /**
         * Validation is left entirely to the panel.
         */
        protected boolean isValidData() {
            return propertyPanel.isValidData();
        }

        /**
         * The panel applies its editors first, so the values typed in are already in the tree when
         * store converts it.
         */
        protected void doOk() {
            propertyPanel.doOk();
            store();
        }

        /**
         * 树已修改（增删节点、导入、导入默认值）时取消也保存树.
         */
        protected void doCancel() {
            // Without a change Cancel writes nothing back, and the plugin keeps its earlier
            // attributes.
            if (propertyPanel.isModify()) {
                store();
            }
        }

        /**
         * 把树写回插件的pluginAttrs（根节点代码就是pluginAttrs）.
         */
        void store() {
            // Converts the whole tree from its root through the writing mapper, so each catalog
            // uses the same converter family that read it.
            ExtendedAttribute ex = PropertyUtil.convert(propertyTree.getRoot(), new PluginCatalog2PropertyDataConverterMapper());
            plugin.getExtendedAttributes().addExtendedAttribute(ex);
            // Sets the main frame's modified flag, so the program treats the project as changed
            // after the plugin's attributes are written.
            FcgMain.getInstance().getMainFrame().modified = true;
        }
    }
}
