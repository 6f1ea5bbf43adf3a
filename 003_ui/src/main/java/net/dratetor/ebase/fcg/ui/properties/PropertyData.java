/*
 * Base of every property value held by a tree node: it records its owning Property and gives a
 * shallow clone. Subclasses such as MapData override clone to copy mutable state.
 */
package net.dratetor.ebase.fcg.ui.properties;

/**
 * 属性数据的基类，由所属的属性节点持有。<br>
 * 克隆为浅拷贝，子类自行复制可变的字段。
 */
public abstract class PropertyData implements Cloneable {
    /**
     * 所属的属性节点，由Property.setData设置
     */
    private Property property;

    public Property getProperty() {
        return property;
    }

    public void setProperty(Property pProperty) {
        this.property = pProperty;
    }

    /**
     * Object.clone copies fields one to one, so the clone shares the owning property and any
     * referenced objects with the original.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so the checked exception cannot come from
            // Object.clone here. It is rethrown as an Error, not declared.
            throw new InternalError(e.getMessage());
        }
    }
}
