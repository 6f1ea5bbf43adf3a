/*
 * Shared base for the model elements, carrying an object id, code, name and remark, with identity
 * decided by the object id.
 */
package net.dratetor.ebase.fcg.metadata;

import java.io.Serializable;

/**
 * 实体模型中各元素的基类.<br>
 * 表、字段、键、索引、域、用户和引用都有对象标识(oid)、代码、名称和备注。
 */
public class Entity implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 对象标识. */
    protected String oid;

    /** 代码. */
    protected String code;

    /** 名称. */
    protected String name;

    /** 备注. */
    protected String remark;

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 同一类并且oid相同则相等；没有oid时只与自身相等.
     */
    public boolean equals(Object pObj) {
        // Equal only to an object of exactly the same runtime class with the same non-null oid; a
        // subclass instance never equals a base instance, and without an oid only the same
        // reference matches.
        if (this == pObj) return true;
        if (pObj == null || pObj.getClass() != getClass()) return false;
        if (oid == null) return false;
        return oid.equals(((Entity) pObj).oid);
    }

    public int hashCode() {
        // Falls back to the identity hash when oid is null, matching equals; since the hash
        // follows oid, set the oid before putting the object in a hash-based collection.
        if (oid == null) {
            return super.hashCode();
        }
        return oid.hashCode();
    }
}
