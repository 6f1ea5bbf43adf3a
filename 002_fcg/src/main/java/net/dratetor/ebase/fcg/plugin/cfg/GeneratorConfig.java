package net.dratetor.ebase.fcg.plugin.cfg;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.dratetor.ebase.commons.elang.base.BaseObject;

/**
 * The Generator configuration take plugin's generator information
 */
public class GeneratorConfig extends BaseObject {
	private String id;
	//可选项,对应模板的标识
	private String templateId;
	private String type;
	//子Generator
	private List children = new ArrayList();
	//参数集合
	private Map props = new LinkedHashMap();
	/**
	 * 管理组下的Generator
	 */
	public void addGeneratorConfig(GeneratorConfig pConfig) {
		// Children keep insertion order, and duplicates are not checked.
		children.add(pConfig);
	}
	/**
	 * Returns a new array of the child generators, or an empty array when there are none.
	 */
	public GeneratorConfig[] get() {
		return (GeneratorConfig[]) children
				.toArray(new GeneratorConfig[] {});
	}
	public void setProperty(String pKey, String pValue) {
		props.put(pKey, pValue);
	}
	/**
	 * 返回Map
	 * @return Map
	 */
	public Map getProps() {
		// Returns the live map, so changes made by callers alter this config.
		return props;
	}
	public String getProperty(String pKey) {
		// Returns null for an unknown key. A non-String value put in through getProps would fail
		// this cast.
		return (String) props.get(pKey);
	}
	/**
	 * @return Returns the id.
	 */
	public String getId() {
		return id;
	}
	/**
	 * @return Returns the templateId.
	 */
	public String getTemplateId() {
		return templateId;
	}
	/**
	 * @return Returns the type.
	 */
	public String getType() {
		return type;
	}
	/**
	 * @param id The id to set.
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * @param templateId The templateId to set.
	 */
	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}
	/**
	 * @param type The type to set.
	 */
	public void setType(String type) {
		this.type = type;
	}
}
