/*
 * Singleton that works from a plugin ID and version. It either instantiates the plugin's UIPlugin
 * class through that plugin's registered class loader, or wraps its PluginContext in a
 * DefaultUIPluginContext. Both paths read the PluginContext from the FcgMain context.
 */
package net.dratetor.ebase.fcg.ui.plugin;

import net.dratetor.ebase.fcg.loader.ClassLoaderHolder;
import net.dratetor.ebase.fcg.loader.ClassLoaderHolder.PluginKey;
import net.dratetor.ebase.fcg.plugin.PluginConfig;
import net.dratetor.ebase.fcg.plugin.PluginContext;
import net.dratetor.ebase.fcg.ui.FcgMain;

public class UIPluginManager {
	
	private static UIPluginManager me = new UIPluginManager();
	private UIPluginManager(){}
	public static UIPluginManager getInstance(){
		return me;
	}
	
	public UIPlugin getUIPlugin(String pPluginID,String pVersion){
		PluginContext pluginContext = FcgMain.getInstance().getFcgContext().getPluginContext(pPluginID,pVersion);
		// An unknown ID and version pair is rejected before any class loading starts.
		if(pluginContext==null){
			throw new IllegalArgumentException(new StringBuffer("ID=\"").append(pPluginID)
					.append("\",VERSION=\"").append(pVersion).append("\"的插件不存在!").toString());
		}
		
		PluginConfig config = pluginContext.getPluginConfig();
		String pluginClass = config.getPluginClass();
		
		ClassLoader classLoader = ClassLoaderHolder.getClassLoader(new PluginKey(pPluginID,pVersion));
		UIPlugin obj = null;
		try {
			// The configured class needs a no-argument constructor the loader can reach and must
			// implement UIPlugin. Reflection failures are printed and rethrown as
			// RuntimeException.
			obj = (UIPlugin)classLoader.loadClass(pluginClass).newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return obj;
	}
	
	public UIPluginContext getUIPluginContext(String pPluginID,String pVersion){
		PluginContext pluginContext = FcgMain.getInstance().getFcgContext()
						.getPluginContext(pPluginID,pVersion);
		// Each call builds a new DefaultUIPluginContext, which setPluginContext then fills from
		// the plugin's config.
		DefaultUIPluginContext result = new DefaultUIPluginContext();
		result.setPluginContext(pluginContext);
		return result;
	}
}
