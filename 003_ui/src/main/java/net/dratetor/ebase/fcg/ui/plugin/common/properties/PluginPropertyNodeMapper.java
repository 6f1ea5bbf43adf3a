/*
 * Plugin node mapper that keeps the default mapper's behaviour as it is; the constructor only
 * calls super.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.properties;

import net.dratetor.ebase.fcg.ui.properties.DefaultPropertyNodeMapper;

/**
 * <p>Title: E-Base商务平台构建引擎</p>
 * <p>Description: PluginPropertyNodeMapper</p>
 *
 */
public class PluginPropertyNodeMapper extends DefaultPropertyNodeMapper {

	public PluginPropertyNodeMapper() {
		super();
	}
}
