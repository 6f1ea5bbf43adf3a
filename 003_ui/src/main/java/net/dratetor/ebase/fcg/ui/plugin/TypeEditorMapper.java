/*
 * Contract for building an Editor for a plain node type within a plugin's context.
 */
package net.dratetor.ebase.fcg.ui.plugin;

import net.dratetor.ebase.fcg.ui.editor.Editor;

public interface TypeEditorMapper {
	public Editor mapper(String pType, UIPluginContext pContext);
}
