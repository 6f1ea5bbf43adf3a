/*
 * Holds one field type's code, name, length limits and precision limits.
 * Attribute2FcgTypesConverter fills one instance per child attribute, and clone gives an
 * independent copy. Every field is a String, int or boolean, so no nested object is ever shared
 * between copies.
 */
package net.dratetor.ebase.fcg.ui.properties.prjProperties;

/**
 * 保存特定类型的控件校验时需要的信息而作为属性数据类。
 */
public class FcgType implements Cloneable{
    private String code;
    private String name;
    /**
     * Until set, the minimum and maximum length and precision hold -1, the defaults hold 0, and
     * both edit flags are false.
     */
    private int minLen = -1;
    private int maxLen = -1;
    private int defaultLen = 0;
    private boolean canEditLen = false;
    private int defaultPrecision = 0;
    private int minPrecision = -1;
    private int maxPrecision = -1;
    /**
     * Attribute2FcgTypesConverter sets this from the canEditPrecision key, even though the field
     * has the shorter name.
     */
    private boolean canPrecision = false;

    public boolean isCanEditLen() {
      return canEditLen;
    }
    public void setCanEditLen(boolean canEditLen) {
      this.canEditLen = canEditLen;
    }
    public boolean isCanPrecision() {
      return canPrecision;
    }
    public void setCanPrecision(boolean canPrecision) {
      this.canPrecision = canPrecision;
    }
    public String getCode() {
      return code;
    }
    public void setCode(String code) {
      this.code = code;
    }
    public int getDefaultLen() {
      return defaultLen;
    }
    public void setDefaultLen(int defaultLen) {
      this.defaultLen = defaultLen;
    }
    public int getDefaultPrecision() {
      return defaultPrecision;
    }
    public void setDefaultPrecision(int defaultPrecision) {
      this.defaultPrecision = defaultPrecision;
    }
    public int getMaxLen() {
      return maxLen;
    }
    public void setMaxLen(int maxLen) {
      this.maxLen = maxLen;
    }
    public int getMaxPrecision() {
      return maxPrecision;
    }
    public void setMaxPrecision(int maxPrecision) {
      this.maxPrecision = maxPrecision;
    }
    public int getMinLen() {
      return minLen;
    }
    public void setMinLen(int minLen) {
      this.minLen = minLen;
    }
    public int getMinPrecision() {
      return minPrecision;
    }
    public void setMinPrecision(int minPrecision) {
      this.minPrecision = minPrecision;
    }
    public String getName() {
      return name;
    }
    public void setName(String name) {
      this.name = name;
    }
    /**
     * Clone的语义是: 通通返回新的FcgType
     */
    public Object clone(){
      FcgType fcgTypeData = null;
      try {
        // super.clone already copies every field. The explicit assignments below matter for the
        // fallback instance, which would otherwise keep only the initial values.
        fcgTypeData = (FcgType)super.clone();
      } catch (CloneNotSupportedException e) {
        e.printStackTrace();
        fcgTypeData = new FcgType();
      }
      // Sharing the code and name references still gives an independent copy, because String is
      // immutable and all other fields are primitives.
      fcgTypeData.code = code;
      fcgTypeData.name = name;
      fcgTypeData.minLen = minLen;
      fcgTypeData.maxLen = maxLen;
      fcgTypeData.defaultLen = defaultLen;
      fcgTypeData.canEditLen = canEditLen;
      fcgTypeData.minPrecision = minPrecision;
      fcgTypeData.maxPrecision = maxPrecision;
      fcgTypeData.defaultPrecision = defaultPrecision;
      fcgTypeData.canPrecision = canPrecision;
      return fcgTypeData;
    }
}
