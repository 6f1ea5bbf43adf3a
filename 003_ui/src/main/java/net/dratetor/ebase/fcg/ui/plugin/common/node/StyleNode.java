/*
 * Tree node that wraps a Style and is labeled with the style's name. All instances share one
 * static renderer.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.node;

import javax.swing.tree.TreeCellRenderer;

import net.dratetor.ebase.fcg.metadata.Style;
import net.dratetor.ebase.fcg.ui.node.DefaultFcgTreeNode;
import net.dratetor.ebase.fcg.ui.plugin.UIPluginContext;

public class StyleNode extends DefaultFcgTreeNode
{
    private static final long serialVersionUID = 1L;

    private static StyleRenderer RENDERER = new StyleRenderer();

    private UIPluginContext pluginContext = null;

    public StyleNode(Object userObject, UIPluginContext pContext) {
        super(userObject, true);
        pluginContext = pContext;
    }

    public TreeCellRenderer getCellRenderer() {
        return RENDERER;
    }

    /**
     * Falls back to the superclass label when no Style is attached.
     */
    public String toString() {
        Style style = (Style)getUserObject();
        if (style == null) {
            return super.toString();
        }
        return style.getName();
    }
}
