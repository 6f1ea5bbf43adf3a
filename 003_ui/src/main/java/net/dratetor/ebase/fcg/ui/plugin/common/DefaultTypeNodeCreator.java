/*
 * Builds the tree node for a style: a StyleNode with a StyleMainNode as its first child, followed
 * by one ModuleNode for each module in the style's array order. create delegates to the protected
 * createDefault, so a subclass overriding create can still fall back to this layout.
 */
package net.dratetor.ebase.fcg.ui.plugin.common;

import net.dratetor.ebase.fcg.metadata.Module;
import net.dratetor.ebase.fcg.metadata.Style;
import net.dratetor.ebase.fcg.ui.node.FcgTreeNode;
import net.dratetor.ebase.fcg.ui.plugin.TypeNodeCreator;
import net.dratetor.ebase.fcg.ui.plugin.UIPluginContext;
import net.dratetor.ebase.fcg.ui.plugin.common.node.ModuleNode;
import net.dratetor.ebase.fcg.ui.plugin.common.node.StyleMainNode;
import net.dratetor.ebase.fcg.ui.plugin.common.node.StyleNode;

public class DefaultTypeNodeCreator implements TypeNodeCreator {
    public FcgTreeNode create(Style pStyle, UIPluginContext pPluginContext) {
        return createDefault(pStyle, pPluginContext);
    }

    /**
     * Each node receives the same plugin context. A style with no modules yields a StyleNode
     * holding only the main node.
     */
    protected FcgTreeNode createDefault(Style pStyle, UIPluginContext pPluginContext) {
        StyleNode styleNode = new StyleNode(pStyle, pPluginContext);

        StyleMainNode styleMainNode = new StyleMainNode(pStyle, pPluginContext);
        styleNode.add(styleMainNode);

        Module[] modules = pStyle.getModules();

        for (int k = 0; k < modules.length; k++) {
            Module module = modules[k];
            ModuleNode moduleNode = new ModuleNode(module, pPluginContext);
            styleNode.add(moduleNode);
        }
        return styleNode;
    }
}
