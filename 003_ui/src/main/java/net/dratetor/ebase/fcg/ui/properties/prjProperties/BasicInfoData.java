/*
 * Property data for a project's basic information: two plain string fields with accessors. The
 * basic-info converters read and write them, and the basic-info editor edits them.
 */
package net.dratetor.ebase.fcg.ui.properties.prjProperties;

import net.dratetor.ebase.fcg.ui.properties.PropertyData;

/**
 * <p>Title       : BasicInfoData 项目基本信息数据 </p>
 * <p>Description : 项目文件的编码和作者 </p>
 */
public class BasicInfoData extends PropertyData {

    /**
     * Null until set. The setters take any value, null included, without checking it.
     */
    private String encoding;

    private String author;

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

}
