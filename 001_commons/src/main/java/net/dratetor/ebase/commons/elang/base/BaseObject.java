/*
 * Base class for value objects: it is Serializable and prints every field through reflection,
 * while equals and hashCode stay those of Object, so two instances are equal only when they are
 * the same object.
 */
package net.dratetor.ebase.commons.elang.base;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * 所有值对象的基类.<br>
 * 提供可序列化和基于反射的toString，equals和hashCode保持对象同一性。
 */
public class BaseObject implements Serializable {

    public BaseObject() {
        super();
    }

    /**
     * 以反射方式输出所有字段.
     */
    public String toString() {
        // ToStringBuilder reads each field of the runtime class by reflection, so subclass fields
        // also appear in the output.
        return ToStringBuilder.reflectionToString(this);
    }
}
