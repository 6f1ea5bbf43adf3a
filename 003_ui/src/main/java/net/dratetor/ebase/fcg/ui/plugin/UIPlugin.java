/*
 * Lifecycle contract for a UI plugin: create it in the host, then later remove it.
 */
package net.dratetor.ebase.fcg.ui.plugin;

public interface UIPlugin {

	public void createPlugin(UIPluginContext pContext) throws Exception;
	
	public void removePlugin(UIPluginContext pContext) throws Exception;
}
