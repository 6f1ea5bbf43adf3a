package net.dratetor.ebase.fcg.plugin.cfg;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dratetor.ebase.commons.elang.base.BaseObject;
import net.dratetor.ebase.fcg.util.Assert;

/**
 * 风格的配置信息
 */
public class StylesConfig extends BaseObject {
  private PropertiesPanelConfig propertiesPanelConfig = null;
  //风格预处理脚本	
  private String preTaskScript;
  //风格后处理脚本
  private String postTaskScript;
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
 * Keyed by style id in insertion order, so getStyleConfigs lists styles in the order they were
 * added.
 */
private Map styleMap = new LinkedHashMap();

  /**
   * @return Returns the styleMap.
   */
  public Map getStyleMap() {
    return styleMap;
  }
  /**
   * @return Returns the propertiesPanelConfig.
   */
  public PropertiesPanelConfig getPropertiesPanelConfig() {
    return propertiesPanelConfig;
  }
  public StyleConfig[] getStyleConfigs() {
    // Returns a new array, which is empty when no style was added.
    return (StyleConfig[]) styleMap.values().toArray(new StyleConfig[] {});
  }
  /**
   * Add StyleConfig
   * 
   * @param pStyleConfig
   */
  public void addStyleConfig(StyleConfig pStyleConfig) {
    Assert.notNull(pStyleConfig);
    // The id becomes the map key, so null is refused. A repeated id replaces the earlier style but
    // keeps its original position.
    Assert.notNull(pStyleConfig.getId());
    styleMap.put(pStyleConfig.getId(), pStyleConfig);
  }
  /**
   * 允许方便地依照Id查找元素
   * 
   * @param pId
   * @return StyleConfig
   */
  public StyleConfig getStyleConfig(String pId) {
    Assert.notNull(pId);
    return (StyleConfig) styleMap.get(pId);
  }
  /**
   * @param propertiesPanelConfig
   *          The propertiesPanelConfig to set.
   */
  public void setPropertiesPanelConfig(PropertiesPanelConfig propertiesPanelConfig) {
    // Unlike the setter on a single style, this one refuses null.
    Assert.notNull(propertiesPanelConfig);
    this.propertiesPanelConfig = propertiesPanelConfig;
  }
}
