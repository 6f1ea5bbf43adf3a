/*
 * Decorates another EditorManager so that a plugin's node ids are prefixed with its namespace
 * before activation or destruction. Setting a mapper, reading the active editor, save and destroy
 * pass through unchanged.
 */
package net.dratetor.ebase.fcg.ui.plugin;

import net.dratetor.ebase.fcg.ui.editor.Editor;
import net.dratetor.ebase.fcg.ui.editor.EditorManager;
import net.dratetor.ebase.fcg.ui.editor.EditorMapper;

public class PluginEditorManager implements EditorManager {
	
	/**
	 * The wrapped manager that receives the prefixed ids.
	 */
	private EditorManager editorManager = null;
	private UIPluginContext pluginContext = null;
	
	public PluginEditorManager(EditorManager pEditorManager,UIPluginContext pPluginContext){
		this.editorManager = pEditorManager;
		this.pluginContext = pPluginContext;
	}
	
	public void setEditorMapper(EditorMapper pMapper) {
		editorManager.setEditorMapper(pMapper);
	}
	
	/**
	 * 对节点id,进行加工.
	 * @param pNode
	 * @throws java.lang.Exception
	 */
	public void activeNode(Object pNode) throws Exception {
		/* 利用默认的mapper进行映射 */
		String type = String.valueOf(pNode);
		
		/* 加上namespace */
		editorManager.activeNode(new StringBuffer(String.valueOf(pluginContext.getNamespace()))
					.append("_").append(type).toString());
	}
	
	/**
	 * Example: node "Entity" with namespace "a.B_p1_1.0" reaches the wrapped manager as
	 * "a.B_p1_1.0_Entity", the form that AbstractPluginEditorMapper strips back to "Entity".
	 */
	public void destoryNode(Object pNode) {
		String type = String.valueOf(pNode);
		editorManager.destoryNode(new StringBuffer(String.valueOf(pluginContext.getNamespace()))
				.append("_").append(type).toString());
	}
	
	/**
	 * Uses the same prefixing as the one-argument activeNode, and passes the given mapper along
	 * with the prefixed id.
	 */
	public void activeNode(Object pNode, EditorMapper pPluginEditorMapper)
			throws Exception {
		String type = String.valueOf(pNode);
		
		/* 加上namespace */
		editorManager.activeNode(new StringBuffer(String.valueOf(pluginContext.getNamespace()))
					.append("_").append(type).toString(),pPluginEditorMapper);		
	}
	
	public Editor getActivedEditor() {
		return editorManager.getActivedEditor();
	}
	
	public void save() throws Exception {
		editorManager.save();
	}
	
	public void destroy() throws Exception {
		editorManager.destroy();
	}

}
