/*
 * Property data for three save path strings (code, page and config), each starting as an empty
 * string and set through plain setters; clone returns an object with the same three values.
 */
package net.dratetor.ebase.fcg.ui.properties.prjProperties;

import net.dratetor.ebase.fcg.ui.properties.PropertyData;

/**
 * <p>Title       : SavePathData 负责属性数据 </p>
 * <p>Description :  </p>
 */
public class SavePathData extends PropertyData {

  // 属性
  private String codeSavePath = "";
  private String pageSavePath = "";
  private String configSavePath = "";

  public String getCodeSavePath() {
    return codeSavePath;
  }

  public void setCodeSavePath(String codeSavePath) {
    this.codeSavePath = codeSavePath;
  }

  public String getConfigSavePath() {
    return configSavePath;
  }

  public void setConfigSavePath(String configSavePath) {
    this.configSavePath = configSavePath;
  }

  public String getPageSavePath() {
    return pageSavePath;
  }

  public void setPageSavePath(String pageSavePath) {
    this.pageSavePath = pageSavePath;
  }

  public Object clone() {
    // The base clone makes the copy and the fields are then set again explicitly; strings are
    // immutable, so sharing the references still gives the copy its own values.
    SavePathData result = (SavePathData) super.clone();
    result.codeSavePath = this.codeSavePath;
    result.pageSavePath = this.pageSavePath;
    result.configSavePath = this.configSavePath;

    return result;
  }

}
