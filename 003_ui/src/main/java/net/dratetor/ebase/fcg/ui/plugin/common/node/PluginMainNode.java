/*
 * Tree node for a plugin's main entry. It always displays "main", uses one shared renderer, and
 * compares and hashes by its user object. On double-click it asks the plugin context's editor
 * manager to activate an editor keyed by the plugin's oid, reporting any failure in a dialog and
 * the log.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.node;

import javax.swing.JOptionPane;
import javax.swing.tree.TreeCellRenderer;

import net.dratetor.ebase.fcg.metadata.Plugin;
import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.node.DefaultFcgTreeNode;
import net.dratetor.ebase.fcg.ui.plugin.UIPluginContext;
import net.dratetor.ebase.fcg.ui.plugin.common.DefaultPluginEditorMapper;

/**
 * 插件主窗口树<br>
 * 
 */
public class PluginMainNode extends DefaultFcgTreeNode {
    private static final long serialVersionUID = 1L;
    private static PluginMainRenderer RENDERER = new PluginMainRenderer();

    private UIPluginContext pluginContext = null;

    public PluginMainNode(Object userObject, UIPluginContext pContext) {
        // Children are allowed; the stored context is what onDblClick uses to reach the editor
        // manager.
        super(userObject, true);
        this.pluginContext = pContext;
    }

    /**
     * @see net.dratetor.ebase.fcg.ui.node.FcgTreeNode#getCellRenderer()
     */
    public TreeCellRenderer getCellRenderer() {
        return RENDERER;
    }

    /**
     * @see javax.swing.tree.DefaultMutableTreeNode#toString()
     */
    public String toString() {
        // The label is fixed and does not depend on which plugin the node holds.
        return "main";
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object pObj) {
        if (!(pObj instanceof PluginMainNode)) return false;

        PluginMainNode pluginObj = (PluginMainNode) pObj;
        Object obj = pluginObj.getUserObject();
        // A node with no user object never equals another, even one that also has none.
        if (obj == null) return false;

        return obj.equals(this.getUserObject());
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        Object obj = this.getUserObject();
        // Without a user object the superclass hash is used; otherwise it matches equals by
        // hashing the user object.
        if (obj == null) return super.hashCode();

        return obj.hashCode();
    }

    public void onDblClick() {
        try {
            Plugin plugin = (Plugin) this.getUserObject();

            // The plugin's oid selects the node to activate, with a DefaultPluginEditorMapper
            // built on the same context; any exception here, including a failed cast when the user
            // object is not a Plugin, lands in the catch.
            this.pluginContext.getEditorManager().activeNode(plugin.getOid(),
                    new DefaultPluginEditorMapper(this.pluginContext));
        } catch (Exception e) {
            // One message carries the exception text; it is shown in an error dialog, the trace is
            // printed, and the same message is logged with the exception.
            String MSG = new StringBuffer("激活节点失败，错误提示:").append(e.getMessage()).append("\n详细信息，看日志文件")
                    .toString();
            JOptionPane.showMessageDialog(FcgMain.getInstance().getMainFrame(), MSG, "FCG提示", JOptionPane.ERROR_MESSAGE);
            e.printStackTrace();
            this.log.error(MSG, e);
        }
    }
}
