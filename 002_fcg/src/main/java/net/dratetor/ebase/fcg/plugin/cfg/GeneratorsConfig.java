/*
 * Registry of a plugin's GeneratorConfig entries keyed by their id. The LinkedHashMap keeps
 * insertion order, and a second config with the same id replaces the first but keeps its position.
 */
package net.dratetor.ebase.fcg.plugin.cfg;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dratetor.ebase.commons.elang.base.BaseObject;
import net.dratetor.ebase.fcg.util.Assert;

/**
 *管理插件的Generator配置信息
 */
public class GeneratorsConfig extends BaseObject {
  private Map generatorMap = new LinkedHashMap();

  /**
   * @return Returns the generatorMap.
   */
  public Map getGeneratorMap() {
    return generatorMap;
  }

  /**
   * Add GeneratorConfig
   * 
   * @param pGeneratorConfig
   */
  public void addGeneratorConfig(GeneratorConfig pGeneratorConfig) {
    // Both the config and its id must be non-null, since the id becomes the map key.
    Assert.notNull(pGeneratorConfig);
    Assert.notNull(pGeneratorConfig.getId());
    generatorMap.put(pGeneratorConfig.getId(), pGeneratorConfig);
  }
  /**
   * Get GeneratorConfig
   * 
   * @param pId
   * @return GeneratorConfig
   */
  public GeneratorConfig getGeneratorConfig(String pId) {
    Assert.notNull(pId);
    return (GeneratorConfig) generatorMap.get(pId);
  }
}
