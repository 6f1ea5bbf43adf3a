/*
 * Mutable holder for a converted column type: its name, length and precision, and a flag for types
 * missing from the conversion table.
 */
package net.dratetor.ebase.fcg.metadata.converter;

/**
 * 数据类型.<br>
 * 类型名称、长度、精度，以及转换时类型是否未定义。
 */
public class DataType {

    /** 类型名称. */
    private String type;

    /** 长度. */
    private int length;

    /** 精度. */
    private int precision;

    /** 转换表中没有此类型时为true. */
    private boolean undefined;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Length and precision start at 0 and undefined at false until a setter is called.
     */
    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getPrecision() {
        return precision;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public boolean isUndefined() {
        return undefined;
    }

    public void setUndefined(boolean undefined) {
        this.undefined = undefined;
    }
}
