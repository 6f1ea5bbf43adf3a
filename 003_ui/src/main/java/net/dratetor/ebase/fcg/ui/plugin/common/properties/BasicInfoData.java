/*
 * Holds the encoding, package prefix and project code that the converters and BasicInfoEditor pass
 * between an attribute and the editor. Every field starts as null.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.properties;

import net.dratetor.ebase.fcg.ui.properties.PropertyData;

/**
 * <p>Description: 插件的基本信息：编码方式、Java包前缀和项目代码</p>
 * 编码方式不是GBK或UTF-8时表示继承项目的编码方式。
 */
public class BasicInfoData extends PropertyData {

    private String encoding;

    private String packagePrefix;

    private String prjCode;

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String pEncoding) {
        encoding = pEncoding;
    }

    public String getPackagePrefix() {
        return packagePrefix;
    }

    public void setPackagePrefix(String pPackagePrefix) {
        packagePrefix = pPackagePrefix;
    }

    public String getPrjCode() {
        return prjCode;
    }

    public void setPrjCode(String pPrjCode) {
        prjCode = pPrjCode;
    }
}
