package net.dratetor.ebase.fcg.ui.properties.prjProperties;

/**
 * <p>Title       : PrjConstants 定义工程相关的常量</p>
 * <p>Description :  </p>
 */
public class PrjConstants {

  /**
   * basicInfo节点名
   */
  public final static String BASIC_INFO_PROPERTY = "basicInfoProperty";

  /**
   * savePath节点名
   */
  public final static String SAVE_PATH_PROPERTY = "savePathProperty";

  /**
   * fcgTypes节点名
   */
  public final static String FCG_TYPE_PROPERTY = "fcgTypesProperty";
}
