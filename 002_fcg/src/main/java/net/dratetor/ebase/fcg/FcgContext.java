/*
 * Gives read access to loaded plugin contexts, either all at once or by ID and version.
 */
package net.dratetor.ebase.fcg;

import net.dratetor.ebase.fcg.plugin.PluginContext;

public interface FcgContext {

	public PluginContext[] getPluginContexts();
	
	public PluginContext getPluginContext(String pPluginId,String pVersion);
	
}
