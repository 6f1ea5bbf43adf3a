/*
 * Picks the editor for a property. It first checks the property's path and then its catalog
 * string. A node whose path is exactly "/userAttrs" always gets the read-only type editor. Other
 * nodes are matched on catalog by a chain of equality tests, and any catalog that matches none of
 * them, including null, gets a plain string editor. A new editor instance is returned on every
 * call, so no editor state is shared between properties.
 */
package net.dratetor.ebase.fcg.ui.properties;

import net.dratetor.ebase.fcg.ui.properties.support.Code2FcgMapEditor;
import net.dratetor.ebase.fcg.ui.properties.support.Fcg2CodeMapEditor;
import net.dratetor.ebase.fcg.ui.properties.support.MapEditor;
import net.dratetor.ebase.fcg.ui.properties.support.PathEditor;
import net.dratetor.ebase.fcg.ui.properties.support.ReadonlyTypeEditor;
import net.dratetor.ebase.fcg.ui.properties.support.StringEditor;
import net.dratetor.ebase.fcg.ui.properties.support.TextEditor;
import net.dratetor.ebase.fcg.ui.properties.support.TypeEditor;

public class DefaultPropertyEditorMapper implements PropertyEditorMapper {

  /* (非 Javadoc)
   * @see net.dratetor.ebase.fcg.ui.properties.PropertyEditorMapper#mapper(net.dratetor.ebase.fcg.ui.properties.Property)
   */
  public PropertyEditor mapper(Property pProperty) {

    // getPath walks up to the root on each call, giving for example "/userAttrs" for a direct
    // child of the root with code "userAttrs".
    String catalog = pProperty.getCatalog();
    String path = pProperty.getPath();
    String typeProperty = "typeProperty";
    String textProperty = "textProperty";
    String stringProperty = "stringProperty";
    String pathProperty = "pathProperty";
    String mapProperty = "mapProperty";
    String fcg2CodeMapProperty = "fcg2CodeMapProperty";
    String code2FcgMapProperty = "code2FcgMapProperty";

    // The path is tested before the catalog, so this node stays read-only whatever its catalog is;
    // children such as "/userAttrs/x" do not match and fall through to the catalog tests.
    if ("/userAttrs".equals(path)) {
      return new ReadonlyTypeEditor();
    }

    if (pathProperty.equals(catalog)) {
      return new PathEditor();
    }
    if (stringProperty.equals(catalog)) {
      return new StringEditor();
    }
    if (typeProperty.equals(catalog)) {
      return new TypeEditor();
    }
    if (textProperty.equals(catalog)) {
      return new TextEditor();
    }
    if (mapProperty.equals(catalog)) {
      return new MapEditor();
    }
    if (fcg2CodeMapProperty.equals(catalog)) {
      return new Fcg2CodeMapEditor();
    }
    if (code2FcgMapProperty.equals(catalog)) {
      return new Code2FcgMapEditor();
    }
    // The catalog is the argument of equals, so a null catalog never throws and reaches this
    // fallback.
    return new StringEditor();

  }

}
