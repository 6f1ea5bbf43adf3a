/*
 * Catalog names that a Property carries to select its editor and tree node type. Both default
 * mappers compare catalogs against identical string literals, so a changed value here must also be
 * changed there.
 */
package net.dratetor.ebase.fcg.ui.properties;

public class Constants {

  public final static String STR_PROPERTY = "stringProperty";
  public final static String PATH_PROPERTY = "pathProperty";
  public final static String TYPE_PROPERTY = "typeProperty";
  public final static String TEXT_PROPERTY = "textProperty";
  public final static String MAP_PROPERTY = "mapProperty";
  public final static String FCG2CODE_MAP_PROPERTY = "fcg2CodeMapProperty";
  public final static String CODE2FCG_MAP_PROPERTY = "code2FcgMapProperty";
  
  /**
   * The private constructor keeps the class from being instantiated, so it serves only as a holder
   * of static names.
   */
  private Constants() {
    super();
  }
}
