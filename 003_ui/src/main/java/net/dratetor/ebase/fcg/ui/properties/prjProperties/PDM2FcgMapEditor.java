/*
 * Read-only code mapping editor whose load-default action fills it with the pairs from the
 * PDM2Fcg.xml key/value resource.
 */
package net.dratetor.ebase.fcg.ui.properties.prjProperties;

import java.util.Map;

import net.dratetor.ebase.fcg.ui.properties.support.ReadonlyCode2FcgMapEditor;

/**
 * <p>Title       : PDM2FcgMapEditor 提供默认数据加载 </p>
 * <p>Description :  </p>
 */
public class PDM2FcgMapEditor extends ReadonlyCode2FcgMapEditor {

  private static final long serialVersionUID = 1L;

  /**
   * Returning true turns on the base editor's option to load defaults.
   */
  protected boolean isShowLoadDefault() {
    return true;
  }

  private Map defaultValue = null;

  protected void loadDefaultData() {
    // The resource is parsed the first time only, and the same map is reused on later loads in
    // this editor instance.
    if (defaultValue == null) {
      defaultValue = KeyValuesLoader.getInstance()
          .loader("net/dratetor/ebase/fcg/ui/properties/prjProperties/PDM2Fcg.xml");
    }

    updateData(defaultValue);
  }

}
