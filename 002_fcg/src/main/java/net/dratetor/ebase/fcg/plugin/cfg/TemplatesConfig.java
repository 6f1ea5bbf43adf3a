/*
 * Holds a plugin's template configurations keyed by id, plus a map of global parameters. Templates
 * keep insertion order in a LinkedHashMap, and a repeated id replaces the earlier entry in place.
 * Parameters sit in a HashMap with no order guarantee.
 */
package net.dratetor.ebase.fcg.plugin.cfg;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.dratetor.ebase.commons.elang.base.BaseObject;
import net.dratetor.ebase.fcg.util.Assert;

/**
 * 模板的配置信息
 */
public class TemplatesConfig extends BaseObject {
  private Map templateMap = new LinkedHashMap();
  //全局参数
  private Map params = new HashMap();

  public Map getParams() {
    return params;
  }
  /**
   * @return Returns the templateMap.
   */
  public Map getTemplateMap() {
    return templateMap;
  }

  /**
   * Add Global Parameters
   * 
   * @param pName
   * @param pValue
   */
  public void addParam(String pName, String pValue) {
    // The name must be non-null; a null value is accepted, and a repeated name overwrites the old
    // value.
    Assert.notNull(pName);
    params.put(pName, pValue);
  }
  /**
   * Add TemplateConfig
   * 
   * @param pTemplateConfig
   */
  public void addTemplateConfig(TemplateConfig pTemplateConfig) {
    Assert.notNull(pTemplateConfig);
    Assert.notNull(pTemplateConfig.getId());
    templateMap.put(pTemplateConfig.getId(), pTemplateConfig);
  }
  /**
   * Get the TemplateConfig
   * 
   * @param pId
   */
  public TemplateConfig getTemplateConfig(String pId) {
    Assert.notNull(pId);
    return (TemplateConfig) templateMap.get(pId);
  }
}
