/*
 * Holds fixed paths, a version and an ID, plus static helpers that store and read shared objects
 * in an engine Context under fixed string keys. Each getter casts what it finds. A value of
 * another type put under the same key directly through Context.put fails with ClassCastException,
 * and a key that was never set yields null.
 */
package net.dratetor.ebase.fcg;

import net.dratetor.ebase.fcg.engine.Context;
import net.dratetor.ebase.fcg.metadata.BusinessModel;
import net.dratetor.ebase.fcg.metadata.EntityModel;
import net.dratetor.ebase.fcg.metadata.Module;
import net.dratetor.ebase.fcg.ui.plugin.UIPluginContext;

/**
 * FCG_HOME and PLUGINS_HOME are read once when the class loads. With user.dir "/opt/app", the
 * plugins path becomes "/opt/app/plugins", and later changes to user.dir do not affect either
 * value.
 */
public class FcgConstants {
	
	/**
	 * private construct
	 */
	private FcgConstants(){
		// Private, so the class is used only through its static members.
		super();
	}
	
	/**
	 * fcg home
	 */
	public static final String FCG_HOME = System.getProperty("user.dir");
	
	/**
	 * plugins home
	 */
	public static final String PLUGINS_HOME = new StringBuffer(FCG_HOME).append("/plugins").toString();
	
	/**
	 * 版本
	 */
	public static final double VERSION = 2.1;
	
	/**
	 * FCG标识
	 */
	public static final String FCG_ID ="FCG-sample-origin-example";

	/**
	 * 上下文中的插件上下文
	 */
	public static final String FCG_PLUGIN_CONTEXT = "FCG_PLUGIN_CONTEXT";
	
	/**
	 * 上下文中的实体模型
	 */
	public static final String FCG_ENTITY_MODEL = "FCG_ENTITY_MODEL";
	
	/**
	 * 上下文中的业务领域模型
	 */
	public static final String FCG_BUSINESS_MODEL = "FCG_BUSINESS_MODEL";
	
	/**
	 * 上下文中的模块
	 */
	public static final String FCG_MODULE = "FCG_MODULE";
	
	/**
	 * 插件路径 
	 */
	public static final String FCG_PLUGIN_HOME = "PLUGIN_HOME";
	
	/**
	 * The key string is "PLUGIN_HOME", so code that reads the Context map directly must use that
	 * string rather than the constant's name.
	 */
	public static String getPluginHome(Context pContext){
		return (String) pContext.get(FCG_PLUGIN_HOME);
	}
	
	public static void setPluginHome(Context pContext,String pPluginHome){
		pContext.put(FCG_PLUGIN_HOME,pPluginHome);
	}
	
	public static BusinessModel getBusinessModel(Context pContext){
		return (BusinessModel) pContext.get(FCG_BUSINESS_MODEL);
	}
	
	public static void setBusinessModel(Context pContext,BusinessModel pBusinessModel){
		pContext.put(FCG_BUSINESS_MODEL,pBusinessModel);
	}
	
	public static EntityModel getEntityModel(Context pContext){
		return (EntityModel) pContext.get(FCG_ENTITY_MODEL);
	}
	
	public static void setEntityModel(Context pContext,EntityModel pEntityModel){
		pContext.put(FCG_ENTITY_MODEL,pEntityModel);
	}
	
	public static void setModule(Context pContext,Module pModule) {
		pContext.put(FCG_MODULE,pModule);
	}
	
	public static Module getModule(Context pContext){
		return (Module) pContext.get(FCG_MODULE);
	}
	
	/**
	 * Stores and reads a UIPluginContext, not the plugin.PluginContext type that FcgContext
	 * returns.
	 */
	public static UIPluginContext getPluginContext(Context pContext){
		return (UIPluginContext) pContext.get(FCG_PLUGIN_CONTEXT);
	}
	
	public static void setPluginContext(Context pContext,UIPluginContext pPluginContext){
		pContext.put(FCG_PLUGIN_CONTEXT,pPluginContext);
	}
}
