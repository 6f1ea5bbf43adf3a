/*
 * Finds the node in the main frame's business-model tree whose Plugin user object records a given
 * source plugin id and version. Only direct children of that node are scanned, nodes of other
 * types or with other user objects are skipped, and the first match is returned.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.util;

import java.util.Enumeration;

import net.dratetor.ebase.fcg.metadata.Plugin;
import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.plugin.common.node.PluginNode;

/**
 * <p>插件节点的相关操作
 */

public class PluginUtil {



    private PluginUtil() {
    }

    /**
     * <p>功能描述:根据插件ID与插件的版本，获取插件节点</p>
     *
     * @param pPluginID 插件ID
     * @param pPluginVersion 版本号
     * @return a PluginNode object.
     */
    public static PluginNode getPluginNode(String pPluginID, String pPluginVersion) {
        // A null id or version returns null before the tree is touched.
        if ((pPluginID == null) || (pPluginVersion == null)) {
            return null;
        }

        Enumeration children =
                FcgMain.getInstance().getMainFrame().getBusinessModelNode()
                .children();

        while (children.hasMoreElements()) {
            Object child = children.nextElement();

            if (!(child instanceof PluginNode)) {
                continue;
            }

            PluginNode pluginNode = (PluginNode) child;
            Object userObj = pluginNode.getUserObject();

            if (!(userObj instanceof Plugin)) {
                continue;
            }

            Plugin pluginObj = (Plugin) userObj;

            // Both values must be equal exactly, so a node with the same id but another version is
            // not a match.
            if (pPluginID.equals(pluginObj.getFromPluginID()) &&
                    pPluginVersion.equals(pluginObj.getFromPluginVersion())) {
                return pluginNode;
            }
        }

        // Also null when no child matches.
        return null;
    }

}
