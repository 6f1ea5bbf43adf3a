/*
 * Builds a property tree from a plugin's "pluginAttrs" extended attribute, looking the plugin up
 * in the current project's business model. It records the result in a map keyed by ID and version
 * and held by a single shared instance.
 */
package net.dratetor.ebase.fcg.ui.plugin;

import java.util.HashMap;
import java.util.Map;

import net.dratetor.ebase.fcg.metadata.ExtendedAttribute;
import net.dratetor.ebase.fcg.metadata.Plugin;
import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.properties.Property;
import net.dratetor.ebase.fcg.ui.properties.PropertyTree;
import net.dratetor.ebase.fcg.ui.properties.util.Catalog2AttributeConverterMapper;
import net.dratetor.ebase.fcg.ui.properties.util.PropertyUtil;
import net.dratetor.ebase.fcg.util.Assert;

/**
 * <p>
 * 插件属性选项卡管理,这个类是单例模式.<br/>
 * 按插件ID和版本保存对应的PropertyTree.
 * </p>
 */
public class PluginPropertiesManager {

	/**
	 * 单例
	 */
	private static PluginPropertiesManager me = new PluginPropertiesManager();

	public static PluginPropertiesManager getInstance() {
		return me;
	}

	/**
	 * 构造方法地私有化
	 */
	private PluginPropertiesManager() {
	};

	/**
	 * 拼接插件ID和版本的分隔符
	 */
	private final String SPLIT = "_____________FCG_____________";

	/**
	 * 插件属性选项卡的Map对象
	 */
	private Map plugins = new HashMap();

	/**
	 * Each call rebuilds the tree from the current attribute and replaces any earlier entry for
	 * the key, so the tree returned is always the one just built.
	 */
	public PropertyTree getPropertyTree(String pPluginID,
			String pPluginVersion,
			Catalog2AttributeConverterMapper pConverter) {
		// A null ID or version is rejected before any lookup. A missing plugin, or a plugin
		// without a pluginAttrs attribute, raises a RuntimeException.
		Assert.notNull(pPluginID, "插件ID不能为空null");
		Assert.notNull(pPluginVersion, "插件版本不能为空null");

		String key = getKey(pPluginID, pPluginVersion);

		Plugin plugin = getPlugin(pPluginID, pPluginVersion);
		if (plugin == null) {
			throw new RuntimeException(new StringBuffer("不存在ID是:\"")
					.append(pPluginID).append("\", 版本为:\"")
					.append(pPluginVersion).append("\" 的插件!").toString());
		}

		ExtendedAttribute extendedAttrs = plugin.getExtendedAttributes()
				.getExtendedAttribute("pluginAttrs");
		if (extendedAttrs == null) {
			throw new RuntimeException("插件:" + plugin.getName()
					+ " 不存在 pluginAttrs 扩展属性!");
		}

		Property prop = PropertyUtil.convert(extendedAttrs, pConverter);
		PropertyTree propertyTree = new PropertyTree(prop);

		plugins.put(key, propertyTree);
		return (PropertyTree) plugins.get(key);
	}

	private Plugin getPlugin(String pPluginID, String pPluginVersion) {
		Plugin result = FcgMain.getInstance().getProject().getBusinessModel()
				.getPlugin(pPluginID, pPluginVersion);
		return result;
	}

	/**
	 * Example: ID "p1" and version "1.0" give "p1", then the long SPLIT separator, then "1.0", as
	 * one map key.
	 */
	private String getKey(String pPluginID, String pPluginVersion) {
		return new StringBuffer(pPluginID).append(SPLIT).append(pPluginVersion)
				.toString();
	}

	public static void main(String[] args) {
	}

}
