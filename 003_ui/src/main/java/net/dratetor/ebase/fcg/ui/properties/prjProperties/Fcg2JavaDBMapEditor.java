/*
 * Supplies defaults for the inherited map editor: Fcg2JavaDB.xml is read once through
 * KeyValuesLoader, cached in defaultValue, and handed to updateData on every default request.
 */
package net.dratetor.ebase.fcg.ui.properties.prjProperties;

import java.util.Map;

import net.dratetor.ebase.fcg.ui.properties.support.ReadonlyFcg2CodeMapEditor;

/**
 * Fcg2Java数据库类型参照，只读，不可以编辑，不能增加、删除K-V对。
 */
public class Fcg2JavaDBMapEditor extends ReadonlyFcg2CodeMapEditor {
  protected boolean isShowLoadDefault(){
    return true;
  }
  private Map defaultValue = null;
  protected void loadDefaultData(){
    if(defaultValue == null){
      defaultValue = KeyValuesLoader.getInstance().loader("net/dratetor/ebase/fcg/ui/properties/prjProperties/Fcg2JavaDB.xml");
    }
    updateData(defaultValue);
  }
}
