/*
 * Contract for building a tree node from a Style within a plugin's context.
 */
package net.dratetor.ebase.fcg.ui.plugin;

import net.dratetor.ebase.fcg.metadata.Style;
import net.dratetor.ebase.fcg.ui.node.FcgTreeNode;

public interface TypeNodeCreator {
	public FcgTreeNode create(Style pStyle,UIPluginContext pContext);
}
