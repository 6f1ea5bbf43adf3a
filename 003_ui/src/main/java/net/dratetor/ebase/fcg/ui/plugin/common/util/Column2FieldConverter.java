/*
 * Copies a column's code, name, remark, type and length onto a new Field, leaving every other
 * Field property at its default.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.util;

import net.dratetor.ebase.fcg.metadata.Column;
import net.dratetor.ebase.fcg.ui.plugin.common.Field;

/**
 * <p>把模块的列元数据转换为Module的映射字段
 */

public class Column2FieldConverter {



    private Column2FieldConverter() {
    }

    /**
     * <p>功能描述:将列转换成字段</p>
     *
     * @param pColumn 列
     * @return a Field object.
     */
    public static Field convert(Column pColumn) {
        Field result = new Field();
        result.setName(pColumn.getCode());
        result.setTitle(pColumn.getName());
        // The column remark goes into the field's comment; the field's own remark property stays
        // unset here.
        result.setComment(pColumn.getRemark());
        result.setType(pColumn.getType());
        result.setLength(pColumn.getLen());
        return result;
    }

}
