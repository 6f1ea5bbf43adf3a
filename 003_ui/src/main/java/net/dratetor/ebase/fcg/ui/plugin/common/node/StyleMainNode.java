/*
 * Tree node labeled "main" that wraps a Style and, on double-click, opens that style's editor
 * through the plugin's editor manager. All instances share one static renderer. Equality and
 * hashing follow the wrapped user object.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.node;

import javax.swing.JOptionPane;
import javax.swing.tree.TreeCellRenderer;

import net.dratetor.ebase.fcg.metadata.Style;
import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.node.DefaultFcgTreeNode;
import net.dratetor.ebase.fcg.ui.plugin.UIPluginContext;
import net.dratetor.ebase.fcg.ui.plugin.common.DefaultPluginEditorMapper;

public class StyleMainNode extends DefaultFcgTreeNode
{
    private static final long serialVersionUID = 1L;

    private static StyleMainRenderer RENDERER = new StyleMainRenderer();

    private UIPluginContext pluginContext = null;

    public StyleMainNode(Object userObject, UIPluginContext pContext) {
        super(userObject, true);
        pluginContext = pContext;
    }

    public TreeCellRenderer getCellRenderer() {
        return RENDERER;
    }

    public String toString() {
        return "main";
    }

    /**
     * Two nodes are equal when the other node's user object is non-null and equals this node's
     * user object. A node holding null is never equal to another node.
     */
    public boolean equals(Object pObj) {
        if (!(pObj instanceof StyleMainNode)) {
            return false;
        }
        StyleMainNode styleObj = (StyleMainNode) pObj;
        Object obj = styleObj.getUserObject();
        if (obj == null) {
            return false;
        }
        return obj.equals(getUserObject());
    }

    /**
     * Uses the same user object as equals, falling back to the superclass hash when it is null, so
     * the two methods stay consistent.
     */
    public int hashCode() {
        Object obj = getUserObject();
        if (obj == null) {
            return super.hashCode();
        }
        return obj.hashCode();
    }

    /**
     * Activates the editor keyed by the style's oid. Any failure, including a user object that is
     * not a Style, is shown to the user with its message, printed and logged rather than
     * propagated.
     */
    public void onDblClick() {
        try {
            Style style = (Style)getUserObject();
            pluginContext.getEditorManager().activeNode(style.getOid(), new DefaultPluginEditorMapper(pluginContext));
        } catch (Exception e) {
            String MSG = new StringBuffer("激活节点失败，错误提示:").append(e.getMessage()).append("\n详细信息，看日志文件").toString();
            JOptionPane.showMessageDialog(FcgMain.getInstance().getMainFrame(), MSG, "FCG提示", JOptionPane.ERROR_MESSAGE);
            e.printStackTrace();
            log.error(MSG, e);
        }
    }
}
