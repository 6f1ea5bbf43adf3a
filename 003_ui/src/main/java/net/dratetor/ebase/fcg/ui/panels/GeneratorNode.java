/*
 * Holds a mutable id and generator-name pair. toString shows the name, or the fixed text "未命名"
 * when the name is null, so a list or tree showing the node never gets a null label.
 */
package net.dratetor.ebase.fcg.ui.panels;

public class GeneratorNode {
  public GeneratorNode(String pId, String pGeneratorName) {
    this.id = pId;
    generatorName = pGeneratorName;
  }

  private String generatorName; //生成器名称
  private String id;

  public String getGeneratorName() {
    return generatorName;
  }

  public void setGeneratorName(String generatorName) {
    this.generatorName = generatorName;
  }

  public String getId() {
    return id;
  }

  public void setId(String pId) {
    id = pId;
  }

  public String toString() {
    if (generatorName == null)
      return "未命名";
    return generatorName;
  }

}
