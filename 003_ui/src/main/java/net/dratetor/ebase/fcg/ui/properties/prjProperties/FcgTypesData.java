/*
 * Holds an ordered list of FcgType objects and keeps the inherited map in step with it by entering
 * each type's code as the key and its name as the value. The same data can therefore be read as a
 * list or through the map. Types are added only through the constructors and addFcgType, and each
 * of these updates both the list and the map.
 */
package net.dratetor.ebase.fcg.ui.properties.prjProperties;

import java.util.ArrayList;
import java.util.List;

import net.dratetor.ebase.fcg.ui.properties.support.MapData;
import net.dratetor.ebase.fcg.util.Assert;

/**
 * <p>Title       : FcgTypesData 负责属性数据 </p>
 * <p>Description : 核心是fcgType集合,提供Map类型值的获取 </p>
 */
public class FcgTypesData extends MapData {

  private List fcgTypes = null;

  public FcgTypesData() {
    fcgTypes = new ArrayList();
  }

  public FcgTypesData(List pFcgTypes) {
    // The list is copied, so later changes to the caller's list do not reach this object.
    fcgTypes = new ArrayList(pFcgTypes);

    // 维护properties Map
    for (int i = 0; i < fcgTypes.size(); i++) {
      FcgType fcgType = (FcgType) fcgTypes.get(i);
      put(fcgType.getCode(), fcgType.getName());
    }
  }

  public void addFcgType(FcgType pFcgType) {
    Assert.notNull(pFcgType);

    fcgTypes.add(pFcgType);
    put(pFcgType.getCode(), pFcgType.getName());
  }

  /**
   * 所有的FcgType
   * @return FcgType[]
   */
  public FcgType[] getFcgTypes() {
    // Both getters return new containers, so a caller cannot add to or remove from the held list
    // without going through addFcgType.
    return (FcgType[]) fcgTypes.toArray(new FcgType[0]);
  }

  /**
   * 所有的FcgType
   * @return List
   */
  public List getFcgTypeList() {
    return new ArrayList(fcgTypes);
  }

}
