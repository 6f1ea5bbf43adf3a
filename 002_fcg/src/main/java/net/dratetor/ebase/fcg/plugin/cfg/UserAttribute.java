package net.dratetor.ebase.fcg.plugin.cfg;

import java.util.ArrayList;
import java.util.List;

/**
 * 插件的一个扩展属性,可以有子属性
 */
public class UserAttribute {
    private String code;
    private String name;
    private String remark;
    //属性类别,如stringProperty,pathProperty
    private String catalog;
    //属性值,可以使用$FCG_PATH
    private String value;
    private List children = new ArrayList();
    /**
     * @return Returns the children.
     */
    public List getChildren() {
        return children;
    }
    /**
     * 添加一个子属性
     * @param pUserAttribute
     */
    public void addUserAttribute(UserAttribute pUserAttribute) {
        children.add(pUserAttribute);
    }
    /**
     * @return Returns the catalog.
     */
    public String getCatalog() {
        return catalog;
    }
    /**
     * @param catalog The catalog to set.
     */
    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }
    /**
     * @return Returns the code.
     */
    public String getCode() {
        return code;
    }
    /**
     * @param code The code to set.
     */
    public void setCode(String code) {
        this.code = code;
    }
    /**
     * @return Returns the name.
     */
    public String getName() {
        return name;
    }
    /**
     * @param name The name to set.
     */
    public void setName(String name) {
        this.name = name;
    }
    /**
     * @return Returns the remark.
     */
    public String getRemark() {
        return remark;
    }
    /**
     * @param remark The remark to set.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }
    /**
     * @return Returns the value.
     */
    public String getValue() {
        return value;
    }
    /**
     * @param value The value to set.
     */
    public void setValue(String value) {
        this.value = value;
    }
}
