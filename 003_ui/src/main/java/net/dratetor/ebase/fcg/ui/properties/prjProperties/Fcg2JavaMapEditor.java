/*
 * Takes its defaults from the Fcg2Java.xml resource; the map is loaded on the first default
 * request, cached per editor instance, and reused by updateData after that.
 */
package net.dratetor.ebase.fcg.ui.properties.prjProperties;

import java.util.Map;

import net.dratetor.ebase.fcg.ui.properties.support.ReadonlyFcg2CodeMapEditor;

public class Fcg2JavaMapEditor extends ReadonlyFcg2CodeMapEditor{
  protected boolean isShowLoadDefault(){
    return true;
  }
  private Map defaultValue = null;
  protected void loadDefaultData(){
    if(defaultValue == null){
      defaultValue = KeyValuesLoader.getInstance().loader("net/dratetor/ebase/fcg/ui/properties/prjProperties/Fcg2Java.xml");
    }
    updateData(defaultValue);
  }
}
