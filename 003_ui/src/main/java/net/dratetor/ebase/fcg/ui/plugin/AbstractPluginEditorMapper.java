/*
 * Turns a namespaced node id back into a plain type and passes it, with the plugin context, to the
 * subclass mapper that builds the Editor.
 */
package net.dratetor.ebase.fcg.ui.plugin;

import net.dratetor.ebase.fcg.ui.editor.Editor;
import net.dratetor.ebase.fcg.ui.editor.EditorMapper;

public abstract class AbstractPluginEditorMapper implements EditorMapper {
	
	/**
	 * 上下文
	 */
	private UIPluginContext context = null;
	
	/**
	 * 构造函数传入上下文
	 * 
	 * @param pContext
	 */
	public AbstractPluginEditorMapper(UIPluginContext pContext) {
		this.context = pContext;
	}
	
	public Editor mapper(Object pObj) {
		String node = String.valueOf(pObj);
		String namespace = context.getNamespace();
		
		// Example: with namespace "a.B_p1_1.0", node "a.B_p1_1.0_Entity" gives index 0, and the
		// substring starting past the namespace and underscore yields "Entity".
		int index = node.indexOf(namespace + "_");
		String type = node.substring(index + namespace.length() + 1);
		return mapper(type,context);
	}
	
	protected abstract Editor mapper(String pType, UIPluginContext pContext);
}
