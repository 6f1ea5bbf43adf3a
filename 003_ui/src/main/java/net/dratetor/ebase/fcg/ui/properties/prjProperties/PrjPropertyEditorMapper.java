/*
 * Picks the GUI editor for a project property. It checks the fcg types catalog first, then exact
 * tree paths under /typeConverters, then the basic info and save path catalogs, and otherwise
 * falls back to the default mapper. Every call builds a new editor.
 */
package net.dratetor.ebase.fcg.ui.properties.prjProperties;

import net.dratetor.ebase.fcg.ui.properties.DefaultPropertyEditorMapper;
import net.dratetor.ebase.fcg.ui.properties.Property;
import net.dratetor.ebase.fcg.ui.properties.PropertyEditor;
import net.dratetor.ebase.fcg.ui.properties.support.ReadonlyTypeEditor;

/**
 * <p>Title       : PrjPropertyEditorMapper 定义了各节点和其对应的GUI编辑器的映射</p>
 * <p>Description :  </p>
 */
public class PrjPropertyEditorMapper extends DefaultPropertyEditorMapper {

  public PropertyEditor mapper(Property pProperty) {
    String catalog = pProperty.getCatalog();
    String path = pProperty.getPath();

    // The catalog is checked before the paths, so a property in the fcg types catalog gets
    // FcgTypeEditor even when its path equals one of the paths below.
    if (PrjConstants.FCG_TYPE_PROPERTY.equals(catalog)) {
      return new FcgTypeEditor();
    }
    else if ("/typeConverters".equals(path)) {
      return new ReadonlyTypeEditor();
    }
    else if ("/typeConverters/pdm2Fcg".equals(path)) {
      return new PDM2FcgMapEditor();
    }
    else if ("/typeConverters/fcg2Java".equals(path)) {
      return new Fcg2JavaMapEditor();
    }
    else if ("/typeConverters/fcg2JavaWrapper".equals(path)) {
      return new Fcg2JavaWrapperMapEditor();
    }
    else if ("/typeConverters/fcg2JavaDB".equals(path)) {
      return new Fcg2JavaDBMapEditor();
    }
    else if (PrjConstants.BASIC_INFO_PROPERTY.equals(catalog)) {
      return new BasicInfoEditor();
    }
    else if (PrjConstants.SAVE_PATH_PROPERTY.equals(catalog)) {
      return new SavePathEditor();
    }

    return super.mapper(pProperty);
  }
}
