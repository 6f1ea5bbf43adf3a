/*
 * Property panel for the plugin catalog that fits plugin-specific helpers into the base panel.
 * Each factory method below creates a new plugin editor mapper, node mapper, property-data
 * converter mapper or attribute converter mapper, and isShowBakPanel answers true. Both
 * constructors pass straight through to the base panel, one with a property tree and one without.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.properties;

import net.dratetor.ebase.fcg.ui.properties.PropertyEditorMapper;
import net.dratetor.ebase.fcg.ui.properties.PropertyNodeMapper;
import net.dratetor.ebase.fcg.ui.properties.PropertyPanel;
import net.dratetor.ebase.fcg.ui.properties.PropertyTree;
import net.dratetor.ebase.fcg.ui.properties.util.Catalog2AttributeConverterMapper;
import net.dratetor.ebase.fcg.ui.properties.util.Catalog2PropertyDataConverterMapper;

/**
 * <p>插件目录的属性操作面板</p>
 * <p>Description: PluginPropertyPanel</p>
 *
 */
public class PluginPropertyPanel extends PropertyPanel {

	private static final long serialVersionUID = 1L;

	public PluginPropertyPanel() {
		super();
	}

	public PluginPropertyPanel(PropertyTree pPropertyTree) {
		super(pPropertyTree);
	}

	protected PropertyEditorMapper getPropertyEditorMapper() {
		return new PluginPropertyEditorMapper();
	}

	protected PropertyNodeMapper getPropertyNodeMapper() {
		return new PluginPropertyNodeMapper();
	}

	protected Catalog2PropertyDataConverterMapper getPropertyConverterMapper() {
		return new PluginCatalog2PropertyDataConverterMapper();
	}

	protected Catalog2AttributeConverterMapper getAttributeConverterMapper() {
		return new PluginCatalog2AttributeConverterMapper();
	}

	protected boolean isShowBakPanel() {
		return true;
	}
}
