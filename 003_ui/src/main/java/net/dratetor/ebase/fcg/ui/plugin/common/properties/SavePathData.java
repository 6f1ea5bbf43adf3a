/*
 * Holds a plugin's three save paths, for source code, pages and configuration files, as strings;
 * SavePathEditor edits them and SavePath2AttributeConverter turns them into attributes.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.properties;

import net.dratetor.ebase.fcg.ui.properties.PropertyData;

/**
 * <p>Title: E-Base商务平台构建引擎</p>
 * <p>Description: 插件的保存路径信息</p>
 */
public class SavePathData extends PropertyData {

    /**
     * The fields start as empty strings, so callers can trim them without a null check unless a
     * setter was given null.
     */
    private String codeSavePath = "";
    private String pageSavePath = "";
    private String configSavePath = "";

    public String getCodeSavePath() {
        return codeSavePath;
    }

    public void setCodeSavePath(String codeSavePath) {
        this.codeSavePath = codeSavePath;
    }

    public String getConfigSavePath() {
        return configSavePath;
    }

    public void setConfigSavePath(String configSavePath) {
        this.configSavePath = configSavePath;
    }

    public String getPageSavePath() {
        return pageSavePath;
    }

    public void setPageSavePath(String pageSavePath) {
        this.pageSavePath = pageSavePath;
    }

    public Object clone() {
        // Strings are immutable, so the copy and the original can share these references.
        SavePathData result = (SavePathData) super.clone();
        result.codeSavePath = this.codeSavePath;
        result.pageSavePath = this.pageSavePath;
        result.configSavePath = this.configSavePath;
        return result;
    }
}
