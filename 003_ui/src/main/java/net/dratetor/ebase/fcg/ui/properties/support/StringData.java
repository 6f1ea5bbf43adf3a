/*
 * Property data holding one string value, with no checks on it.
 */
package net.dratetor.ebase.fcg.ui.properties.support;

import net.dratetor.ebase.fcg.ui.properties.PropertyData;

/**
 * 字符串属性数据，用于字符串、文本、文件路径及分类属性。
 */
public class StringData extends PropertyData {
    /**
     * Null after the no-argument constructor. StringEditor creates its data with an empty string
     * instead.
     */
    private String value;

    public StringData() {
    }

    public StringData(String pValue) {
        this.value = pValue;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String pValue) {
        this.value = pValue;
    }
}
