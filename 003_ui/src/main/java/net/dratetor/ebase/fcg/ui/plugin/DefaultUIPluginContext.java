/*
 * Gives a plugin its view of the host: metadata read from the PluginConfig, file and resource
 * lookups delegated to the PluginContext, and access to the project, business model and main frame
 * through the FcgMain singleton. setPluginContext must run before the config-based getters,
 * because it fills both fields they read. The namespace built here, the plugin class, ID and
 * version joined by underscores, is the prefix that the wrapped editor manager adds to node ids.
 * Classes are loaded through the class loader registered for this plugin's ID and version.
 */
package net.dratetor.ebase.fcg.ui.plugin;

import java.awt.Component;
import java.io.File;
import java.io.InputStream;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.tree.MutableTreeNode;

import net.dratetor.ebase.fcg.loader.ClassLoaderHolder;
import net.dratetor.ebase.fcg.loader.ClassLoaderHolder.PluginKey;
import net.dratetor.ebase.fcg.metadata.BusinessModel;
import net.dratetor.ebase.fcg.metadata.EntityModel;
import net.dratetor.ebase.fcg.metadata.Project;
import net.dratetor.ebase.fcg.plugin.PluginConfig;
import net.dratetor.ebase.fcg.plugin.PluginContext;
import net.dratetor.ebase.fcg.plugin.cfg.StyleConfig;
import net.dratetor.ebase.fcg.plugin.cfg.UserAttribute;
import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.editor.DefaultEditorManager;
import net.dratetor.ebase.fcg.ui.editor.EditorManager;
import net.dratetor.ebase.fcg.ui.node.BusinessModelNode;

public class DefaultUIPluginContext implements UIPluginContext {
	
	/**
	 * 内部属性. 与插件相关上下文
	 */
	private PluginContext pluginContext;
	/**
	 * Filled together with pluginContext in setPluginContext and null until that call.
	 */
	private PluginConfig pluginConfig;
	
	public String getPluginID() {
		return pluginConfig.getId();
	}

	/**
	 * Returns the same config value as getPluginVersion.
	 */
	public String getVersion() {
		return pluginConfig.getVersion();
	}

	public UserAttribute[] getUserAttributes() {
		return pluginConfig.getUserAttributes().getUserAttributes();
	}

	public String getProperty(String pName) {
		return (String)pluginConfig.getProperties().get(pName);
	}

	public ImageIcon getIcon(String pIconPath) {
		if(pIconPath==null){
			return null;
		}
		// The logical path is resolved by the plugin context. An icon is built only if something
		// exists at the resolved path; otherwise null is returned.
		String realPath = getRealPath(pIconPath);
		if(!isFile(realPath)){
			return null;
		}
		return new ImageIcon(realPath);
	}
	
	
	public ImageIcon getSmallIcon() {
		String smallIconPath = pluginConfig.getSmallIcon();
		if(smallIconPath==null){return null;}
		String realPath = getRealPath(smallIconPath);
		if(!isFile(realPath)){
			return null;
		}
		return new ImageIcon(realPath);
	}
	
	/**
	 * True when the resolved path exists on disk, and a null path counts as missing; only
	 * existence is tested, so a directory also passes.
	 */
	private boolean isFile(String pPath){
		if(pPath==null){
			return false;
		}
		File file = new File(pPath);
		return file.exists();
	}

	public ImageIcon getBigIcon() {
		String bigIconPath = pluginConfig.getBigIcon();
		if(bigIconPath==null){return null;}
		String realPath = getRealPath(bigIconPath);
		if(!isFile(realPath)){
			return null;
		}
		return new ImageIcon(realPath);
	}

	public Project getProject() {
		return FcgMain.getInstance().getProject();
	}

	public EntityModel getEntityModel() {
		return FcgMain.getInstance().getProject().getEntityModel();
	}

	public String getRealPath(String pPath) {
		return pluginContext.getRealPath(pPath);
	}

	public InputStream getResourceAsStream(String pPath) {
		return pluginContext.getResourceAsStream(pPath);
	}

	/**
	 * Example: class "a.B", ID "p1" and version "1.0" give "a.B_p1_1.0". A null plugin class shows
	 * up as the text "null" through String.valueOf.
	 */
	public String getNamespace() {
		String SPLIT = "_";
		return new StringBuffer(String.valueOf(this.getPluginClass())).append(SPLIT)
			.append(this.getPluginID()).append(SPLIT)
			.append(this.getPluginVersion()).toString();
	}

	public String getPluginVersion() {
		return pluginConfig.getVersion();
	}

	public BusinessModel getBusinessModel() {
		return FcgMain.getInstance().getProject().getBusinessModel();
	}

	public Component getMainFrame() {
		return FcgMain.getInstance().getMainFrame();
	}
	
	/**
	 * Wraps the shared DefaultEditorManager so that node ids sent by this plugin carry its
	 * namespace. It is created with the object, before setPluginContext, but reads the namespace
	 * only when its methods run.
	 */
	private PluginEditorManager editorManager = new PluginEditorManager(DefaultEditorManager.getInstance(),this);
	
	public EditorManager getEditorManager() {
		return editorManager;
	}
	
	public ClassLoader getClassLoader() {
		String pluginID = this.getPluginID();
		String pluginVersion = this.getPluginVersion();
		PluginKey key = new PluginKey(pluginID,pluginVersion);
		ClassLoader classLoader = ClassLoaderHolder.getClassLoader(key);
		// A missing class loader for this ID and version is reported as a RuntimeException that
		// names both.
		if(classLoader==null){
			throw new RuntimeException(new StringBuffer("ID为:\"").append(pluginID).append("\", 版本为:\"")
											.append(pluginVersion).append("\" 的插件classloader为空").toString());
		}
		return classLoader;
	}

	/**
	 * Loads the class through the plugin's class loader and calls its no-argument constructor. A
	 * lookup or construction failure is printed and rethrown as a RuntimeException that names the
	 * class.
	 */
	public Object newInstance(String pClassName) {
		ClassLoader classLoader = this.getClassLoader();
		Class cls = null;
		try {
			cls = classLoader.loadClass(pClassName);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			throw new RuntimeException(new StringBuffer("创建类:\"").append(pClassName)
					.append("\"实例失败!").toString(),e);
		}
		try {
			return cls.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
			throw new RuntimeException(new StringBuffer("创建类:\"").append(pClassName)
					.append("\"实例失败!").toString(),e);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			throw new RuntimeException(new StringBuffer("创建类:\"").append(pClassName)
					.append("\"实例失败!").toString(),e);
		}
	}

	public BusinessModelNode getBusinessModelNode() {
		return FcgMain.getInstance().getMainFrame().getBusinessModelNode();
	}

	public String getPluginClass() {
		return pluginConfig.getPluginClass();
	}

	public String getPluginName() {
		return pluginConfig.getName();
	}

	public void insertNode(MutableTreeNode pNewNode, MutableTreeNode pParentNode) {
		FcgMain.getInstance().getMainFrame().insertNode(pNewNode,pParentNode);
	}

	public Map getProperties() {
		return pluginConfig.getProperties();
	}

	public StyleConfig[] getStyleConfigs()  {
		return pluginConfig.getStyleConfigs().getStyleConfigs();
	}

	public PluginContext getPluginContext() {
		return pluginContext;
	}

	/**
	 * Also copies the plugin config out of the given context, so a null argument fails here.
	 */
	public void setPluginContext(PluginContext pluginContext) {
		this.pluginContext = pluginContext;
		this.pluginConfig = pluginContext.getPluginConfig();
	}

}
