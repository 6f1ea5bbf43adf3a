/*
 * Base for UI plugins that registers a plugin in the business model, mounts its tree node under
 * the business model node, and undoes both on removal. createPlugin builds a fresh Plugin record
 * with one Style per configured StyleConfig when the ID and version pair is new. When the pair
 * already exists, it merges the configured styles into the existing record instead. It then calls
 * the init hook and the subclass's createPluginNode. The created node is kept in a field, so
 * removePlugin has to follow createPlugin on the same instance.
 */
package net.dratetor.ebase.fcg.ui.plugin;

import net.dratetor.ebase.fcg.metadata.BusinessModel;
import net.dratetor.ebase.fcg.metadata.Plugin;
import net.dratetor.ebase.fcg.metadata.Style;
import net.dratetor.ebase.fcg.plugin.cfg.StyleConfig;
import net.dratetor.ebase.fcg.ui.node.BusinessModelNode;
import net.dratetor.ebase.fcg.ui.node.FcgTreeNode;

public abstract class AbstractUIPlugin implements UIPlugin {
	
	/**
	 * Node made by the last createPlugin call; removePlugin detaches it from its parent.
	 */
	private FcgTreeNode pluginNode = null;
	
	public void createPlugin(UIPluginContext pContext) throws Exception {
		
		/* 在businessModel中创建Plugin节点 */
		BusinessModel businessModel = pContext.getBusinessModel();
		String pluginID = pContext.getPluginID();
		String pluginVersion = pContext.getPluginVersion();
		Plugin plugin = businessModel.getPlugin(pluginID,pluginVersion);
		// A null lookup means this ID and version pair is not yet in the business model.
		if(plugin==null){
			/* 不存在则创建 */
			createPluginModel(pContext);
		}else{
			/* 已经存在则进行增补 */
			loadPluginModel(pContext);
		}
		
		/* 调用自定义的一些创建时调用的方法 */
		init(pContext);
		
		/* 创建插件节点,然后把它放置到业务模块节点下. */
		pluginNode = createPluginNode(pContext);
		// The context's insertNode places the new plugin node under the business model root node.
		BusinessModelNode businessModelNode = pContext.getBusinessModelNode();
		pContext.insertNode(pluginNode,businessModelNode);
		
	}
	
	private void createPluginModel(UIPluginContext pContext) throws Exception {
		BusinessModel businessModel = pContext.getBusinessModel();
		Plugin plugin = new Plugin();
		plugin.setFromPluginID(pContext.getPluginID());
		plugin.setFromPluginVersion(pContext.getPluginVersion());
		plugin.setOid(pContext.getPluginID());
		plugin.setVersion(pContext.getPluginVersion());
		plugin.setName(pContext.getPluginName());
		businessModel.addPlugin(plugin);
		
		/* 创建默认的style */
		StyleConfig[] styleConfigs = pContext.getStyleConfigs();
		// Each StyleConfig becomes a new Style whose oid, name and description come from the
		// config's id, title and description.
		for(int i=0;i<styleConfigs.length;i++){
			StyleConfig styleConfig = styleConfigs[i];
			Style style = new Style();
			style.setOid(styleConfig.getId());
			style.setName(styleConfig.getTitle());
			style.setDescription(styleConfig.getDescription());
			plugin.addStyle(style);
		}
	}
	
	private void loadPluginModel(UIPluginContext pContext) throws Exception {
		BusinessModel businessModel = pContext.getBusinessModel();
		String pluginID = pContext.getPluginID();
		String pluginVersion = pContext.getPluginVersion();
		Plugin plugin = businessModel.getPlugin(pluginID,pluginVersion);
		if(plugin==null){
			return;
		}
		StyleConfig[] styleConfigs = pContext.getStyleConfigs();
		for(int i=0;i<styleConfigs.length;i++){
			StyleConfig styleConfig = styleConfigs[i];
			/* 不存在则进行created初始化 */
			Style style = new Style();
			style.setOid(styleConfig.getId());
			style.setName(styleConfig.getTitle());
			style.setDescription(styleConfig.getDescription());
			Style oldStyle = plugin.getStyle(style.getOid());
			// Styles are matched by oid. Unknown ids are added, and known ones take the config's
			// title and description while their other properties stay unchanged. Styles in the
			// model that the config no longer lists are left in place.
			if(oldStyle==null){
				plugin.addStyle(style);
			}else{
				oldStyle.setName(style.getName());
				oldStyle.setDescription(style.getDescription());
			}
		}
	}
	
	
	
	protected abstract FcgTreeNode createPluginNode(UIPluginContext pContext) throws Exception;
	
	
	public void removePlugin(UIPluginContext pContext) throws Exception {
		// Detaches the tree node first, then removes the ID and version pair from the business
		// model, and only after that calls the destory hook.
		pluginNode.removeFromParent();
		BusinessModel businessModel = pContext.getBusinessModel();
		businessModel.removePlugin(pContext.getPluginID(),pContext.getPluginVersion());
		destory(pContext);
	}
	
	/**
	 * 方便子类重写,可以进行一些动作.
	 * 程序将在<code>createPluginModel</code>方法后面调用
	 * @param pContext 上下文
	 * @throws java.lang.Exception 异常
	 */
	protected void init(UIPluginContext pContext) throws Exception {
		
	}

	/**
	 * 方便子类重写,可以进行一些动作.
	 * 程序将在<code>removePlugin</code>方法后面调用
	 * @param pContext 上下文
	 * @throws java.lang.Exception 异常
	 */
	protected void destory(UIPluginContext pContext) throws Exception {
		
	}

}
