/*
 * Loads plugin contexts from the plugins directory and indexes them by plugin ID and version for
 * lookup. init must run first, because it fills both the array and the map. Until then
 * getPluginContexts returns null and every lookup finds nothing. A lookup builds a PluginContextPK
 * from its arguments, and that key's equals and hashCode compare both strings. So a lookup matches
 * only when the ID and the version both match.
 */
package net.dratetor.ebase.fcg;

import java.util.HashMap;
import java.util.Map;

import net.dratetor.ebase.fcg.plugin.PluginContext;
import net.dratetor.ebase.fcg.plugin.PluginManager;
import net.dratetor.ebase.fcg.plugin.impl.DefaultPluginManager;
import net.dratetor.ebase.fcg.util.Assert;

import org.apache.commons.lang.builder.HashCodeBuilder;

public class DefaultFcgContext implements FcgContext {
	
    private PluginManager pluginManager = new DefaultPluginManager();
    
    /**
     * 插件上下文Map. key为PluginContextPK
     */
    private Map pluginContextMap = new HashMap();
    
    /**
     * Holds every loaded context in load order, duplicates included, and is null before init.
     */
    private PluginContext[] pluginContexts = null;
	
    public void init(){
    	pluginContexts = pluginManager.load(FcgConstants.PLUGINS_HOME);
    	for(int i=0;i<pluginContexts.length;i++){
    		PluginContext pluginContext = pluginContexts[i];
    		// Two contexts with ID "a" and version "1" give equal keys, so the map keeps the
    		// second one while the array still holds both.
    		PluginContextPK pk = new PluginContextPK(pluginContext.getPluginConfig().getId(),pluginContext.getPluginConfig().getVersion());
    		//ID和版本相同的插件上下文，只保留最后加载的一个
    		pluginContextMap.put(pk, pluginContext);
    	}
    }
    
    public PluginContext[] getPluginContexts() {
        return pluginContexts;
    }

    public PluginContext getPluginContext(String pPluginId, String pVersion) {
		// Returns null when no context was loaded under this ID and version pair.
		return (PluginContext) pluginContextMap.get(new PluginContextPK(pPluginId,pVersion));
    }

    private static class PluginContextPK {
    	private String pluginId;
    	private String version;
    	public PluginContextPK(String pPluginId,String pVersion){
    		Assert.notNull(pPluginId,"插件ID不能为空");
    		Assert.notNull(pVersion,"插件版本不能为空");
    		this.pluginId = pPluginId;
    		this.version = pVersion;
    	}
    	public String toString(){
    		StringBuffer sb = new StringBuffer();
    		sb.append("pluginId=").append(this.pluginId).append("version=").append(this.version);
    		return sb.toString();
    	}
    	public int hashCode(){
    		return new HashCodeBuilder().append(this.pluginId).append(this.version).toHashCode();
    	}
    	public boolean equals(Object pObj){
    		if(!(pObj instanceof PluginContextPK)){
    			return false;
    		}
    		PluginContextPK objPK = (PluginContextPK) pObj;
    		if(!this.pluginId.equals(objPK.pluginId)){
    			return false;
    		}
    		if(!this.version.equals(objPK.version)){
    			return false;
    		}
    		return true;
    	}
    }
}
