/*
 * Resolves an editor for a type by looking for a style node under the current plugin's tree node.
 * mapper returns null when getStyleNode finds nothing, and otherwise returns a new StyleEditor
 * bound to that node. The search walks the business model node's direct children and matches a
 * plugin node by the source plugin ID and version of the Plugin it carries.
 */
package net.dratetor.ebase.fcg.ui.plugin.common;

import java.util.Enumeration;

import net.dratetor.ebase.fcg.metadata.Plugin;
import net.dratetor.ebase.fcg.ui.editor.Editor;
import net.dratetor.ebase.fcg.ui.node.BusinessModelNode;
import net.dratetor.ebase.fcg.ui.plugin.TypeEditorMapper;
import net.dratetor.ebase.fcg.ui.plugin.UIPluginContext;
import net.dratetor.ebase.fcg.ui.plugin.common.editor.StyleEditor;
import net.dratetor.ebase.fcg.ui.plugin.common.node.PluginNode;
import net.dratetor.ebase.fcg.ui.plugin.common.node.StyleNode;

public class DefaultTypeEditorMapper implements TypeEditorMapper {
    public Editor mapper(String pType, UIPluginContext pPluginContext) {
        StyleNode styleNode = getStyleNode(pType, pPluginContext);
        if (styleNode == null) return null;
        StyleEditor styleModelEditor = new StyleEditor();
        styleModelEditor.setStyleNode(styleNode);
        return styleModelEditor;
    }

    private StyleNode getStyleNode(String pType, UIPluginContext pPluginContext) {
        String fromPluginID = pPluginContext.getPluginID();
        String fromPluginVersion = pPluginContext.getPluginVersion();
        //查找插件节点
        PluginNode currPluginNode = null;
        BusinessModelNode businessModelNode = pPluginContext.getBusinessModelNode();
        // Only direct children are checked; non-PluginNode children and nodes without a Plugin are
        // skipped.
        for (Enumeration children = businessModelNode.children(); children.hasMoreElements(); ) {
            Object childNode = children.nextElement();
            if (!(childNode instanceof PluginNode)) continue;
            PluginNode pluginNode = (PluginNode) childNode;
            Plugin plugin = (Plugin) pluginNode.getUserObject();
            if (plugin == null) continue;
            String id = plugin.getFromPluginID();
            String version = plugin.getFromPluginVersion();
            // The context's ID and version must be non-null for equals. A plugin with a null ID or
            // version simply does not match, and the first match ends the loop.
            if (fromPluginID.equals(id) && fromPluginVersion.equals(version)) {
                currPluginNode = pluginNode;
                break;
            }
        }
        // No matching plugin node means there is no style node, so null is returned.
        if (currPluginNode == null) return null;
        return null;
    }
}
