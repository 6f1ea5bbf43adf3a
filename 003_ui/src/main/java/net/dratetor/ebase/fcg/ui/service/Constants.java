/*
 * Key names for UI settings kept in the project's extended attributes; the table-level keys extend
 * the root name with a dotted path, e.g. "uiConfig.tableLevel.split".
 */
package net.dratetor.ebase.fcg.ui.service;

public class Constants {
    /**
     * 配置文件根标签
     */
    public static final String UICONFIG = "uiConfig";
    /**
     * 是否采用单层级显示（自动忽略分隔符设置，与tableLevel.split配合使用）,取值为Boolean
     */
    public static final String TABLE_LEVEL_SINGLE_LEVEL = UICONFIG+".tableLevel.singleLevel";
    /**
     * 分隔符设置，取值String
     */
    public static final String TABLE_LEVEL_SPLIT = UICONFIG+".tableLevel.split";
    /**
     * 第一层级所包含的子分隔字符串的个数。取值为Integer
     */
    public static final String TABLE_LEVEL_FIRST_LEVE = UICONFIG+".tableLevel.firstLevel";

}
