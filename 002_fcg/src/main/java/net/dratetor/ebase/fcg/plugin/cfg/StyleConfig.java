package net.dratetor.ebase.fcg.plugin.cfg;

/**
 * 风格样式配置,及风格树元素的配置
 */
public class StyleConfig extends GroupConfig {
	//风格的标识
	private String id;
	/**
	 * Null until set. Unlike StylesConfig, this setter accepts null. Title, description, subgroups
	 * and generator ids come from GroupConfig.
	 */
	private PropertiesPanelConfig propertiesPanelConfig = null;
	//风格预处理脚本	
	private String preTaskScript;
	//风格后处理脚本
	private String postTaskScript;
	//风格树节点小图标
	private String smallIcon;
	//风格树节点大图标
	private String largeIcon;
	/**
	 * @return Returns the id.
	 */
	public String getId() {
		return id;
	}
	/**
	 * @return Returns the propertiesPanelConfig.
	 */
	public PropertiesPanelConfig getPropertiesPanelConfig() {
		return propertiesPanelConfig;
	}
	/**
	 * @param id The id to set.
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * @param propertiesPanelConfig The propertiesPanelConfig to set.
	 */
	public void setPropertiesPanelConfig(PropertiesPanelConfig propertiesPanelConfig) {
		this.propertiesPanelConfig = propertiesPanelConfig;
	}
	/**
	 * @return the postTaskScript
	 */
	public String getPostTaskScript() {
		return postTaskScript;
	}
	/**
	 * @param postTaskScript the postTaskScript to set
	 */
	public void setPostTaskScript(String postTaskScript) {
		this.postTaskScript = postTaskScript;
	}
	/**
	 * @return the preTaskScript
	 */
	public String getPreTaskScript() {
		return preTaskScript;
	}
	/**
	 * @param preTaskScript the preTaskScript to set
	 */
	public void setPreTaskScript(String preTaskScript) {
		this.preTaskScript = preTaskScript;
	}
	/**
	 * @return the largeIcon
	 */
	public String getLargeIcon() {
		return largeIcon;
	}
	/**
	 * @param largeIcon the largeIcon to set
	 */
	public void setLargeIcon(String largeIcon) {
		this.largeIcon = largeIcon;
	}
	/**
	 * @return the smallIcon
	 */
	public String getSmallIcon() {
		return smallIcon;
	}
	/**
	 * @param smallIcon the smallIcon to set
	 */
	public void setSmallIcon(String smallIcon) {
		this.smallIcon = smallIcon;
	}
	
	
	
}
