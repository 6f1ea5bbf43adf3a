/*
 * Models one table column: data type, length, precision, mandatory and undefined flags, a link to
 * its table and an optional domain. isPK and isFK get their answers from the owning table, so a
 * column must be attached to a table before either is called. toString renders the column as
 * XML-like text through a Velocity template. Equality is decided by Entity after a check that the
 * other object is a Column.
 */
package net.dratetor.ebase.fcg.metadata;

import net.dratetor.ebase.fcg.util.Assert;
import net.dratetor.ebase.fcg.util.StringUtils;

import org.apache.velocity.VelocityContext;

/**
 * <P>表的列(字段)</P>
 */
public class Column extends Entity{
    
    private String type;
    
    private int len;
    
    private int precision;
    
    private boolean mandatory;
    
    private boolean undefined;
    
    /**
     * Owning table; isPK and isFK assert it is set and read the keys and references from it.
     */
    private Table table;
    
    /**
     * Only its oid appears in toString, as the ref attribute.
     */
    private Domain domain;
    
    /**
     * 该字段长度
     * @return
     */
    public int getLen() {
        return len;
    }

    public void setLen(int len) {
        this.len = len;
    }

    /**
     * 该字段的数据类型
     * @return
     */
    public String getType() {
        return type;
    }
    
    
    public void setType(String type) {
        this.type = type;
    }
    
    
    /**
     * 判断是否是这个表的主键
     * @return
     */
    public boolean isPK(){
        // The result follows the primary key's current columns. A table with no primary key gives
        // false; otherwise containsColumn decides, so columns added to the key later change the
        // answer.
        Assert.notNull(table);
        PrimaryKey primaryKey = table.getPrimaryKey();
        if(primaryKey==null)
            return false;
        
        Key key = primaryKey.getKey();
        return key.containsColumn(this);
    }

    /**
     * 判断一个字段是否为一个外键,依次循环所有该表下的表依赖
     * @return
     */
    
    public boolean isFK(){
        Assert.notNull(table);
        // Reads the references in which this table is the child. The first reference that counts
        // this column as an FK column gives true; with no references the loop is skipped and the
        // result is false.
        Reference[] refs = table.getParentReferences();
        for (int i = 0; i < refs.length; i++) {
            if(refs[i].isFKColumn(this))
                return true;
        }
        return false;
    }
    
    public String toString(){
        // Velocity prints a ${...} reference literally when its value is null, but prints nothing
        // for $!{...}. So a missing name, remark or domain renders empty, and a null domain gives
        // ref="". Each value sits in a CDATA section so characters like < in it are not parsed as
        // markup.
        final String TMP = 
               "<${column_elm} ${oid_attr}=\"${column.oid}\">\n"+
               "<${code_elm}><![CDATA[${column.code}]]></${code_elm}>\n"+
               "<${name_elm}><![CDATA[$!{column.name}]]></${name_elm}>\n"+
               "<${type_elm}><![CDATA[${column.type}]]></${type_elm}>\n"+
               "<${undefined_elm}><![CDATA[${column.undefined}]]></${undefined_elm}>\n"+
               "<${mandatory_elm}><![CDATA[${column.mandatory}]]></${mandatory_elm}>\n"+
               "<${precision_elm}><![CDATA[${column.precision}]]></${precision_elm}>\n"+
               "<${len_elm}><![CDATA[${column.len}]]></${len_elm}>\n"+
               "<${remark_elm}><![CDATA[$!{column.remark}]]></${remark_elm}>\n"+
               "<${domain_elm} ${ref_attr}=\"$!{column.domain.oid}\" />\n"+
               "</${column_elm}>\n";
        
        VelocityContext cxt = new VelocityContext();
        cxt.put("column", this);
        cxt.put("column_elm", "column");
        cxt.put("oid_attr", "oid");
        cxt.put("code_elm", "code");
        cxt.put("precision_elm", "precision");
        cxt.put("name_elm", "name");
        cxt.put("undefined_elm", "undefined");
        cxt.put("type_elm", "type");
        cxt.put("mandatory_elm", "mandatory");
        cxt.put("len_elm", "len");
        cxt.put("remark_elm", "remark");
        cxt.put("domain_elm","domain");
        cxt.put("ref_attr","ref");
        
        return StringUtils.getText(cxt,TMP);
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }
    
    
    public boolean equals(Object pObj){
        // Any object that is not a Column is unequal before Entity's comparison runs.
        if(!(pObj instanceof Column)) return false;
        return super.equals(pObj);
    }
    
    public int hashCode(){
        // Delegated the same way as equals, so equal columns share a hash.
        return super.hashCode();
    }
    
    
    
    /**
     * @param args
     */
    public static void main(String[] args) {
        Column cln = new Column();
        cln.setOid("001");
        cln.setCode("userID");
        cln.setName("用户帐号");
        cln.setMandatory(false);
        cln.setType("string");
        cln.setRemark("remark");
        
        final String ENTER = "\n";
        final String TMP = 
               "<${column_elm} ${oid_attr}=\"${column.oid}\">"+ENTER+
               "<${code_elm}>${column.code}</${code_elm}>"+ENTER+
               "<${name_elm}>${column.name}</${name_elm}>"+ENTER+
               "<${undefined_elm}>${column.undefined}</${undefined_elm}>"+ENTER+
               "<${type_elm}>${column.type}</${type_elm}>"+ENTER+
               "<${mandatory_elm}>${column.mandatory}</${mandatory_elm}>"+ENTER+
               "<${len_elm}>${column.len}</${len_elm}>"+ENTER+
               "<${remark_elm}>${column.remark}</${remark_elm}>"+ENTER+
               "<${column_elm}>"+ENTER;
        
        VelocityContext cxt = new VelocityContext();
        cxt.put("column", cln);
        cxt.put("column_elm", "column");
        cxt.put("oid_attr", "oid");
        cxt.put("code_elm", "code");
        cxt.put("name_elm", "name");
        cxt.put("undefined_elm", "undefined");
        cxt.put("type_elm", "type");
        cxt.put("mandatory_elm", "mandatory");
        cxt.put("len_elm", "len");
        cxt.put("remark_elm", "remark");
        
        System.out.println();
    }

    public Table getTable() {
        return table;
    }

    public void setTable(Table table) {
        this.table = table;
    }

    public boolean isUndefined() {
        return undefined;
    }

    public void setUndefined(boolean isUndefined) {
        this.undefined = isUndefined;
    }

    public int getPrecision() {
        return precision;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public Domain getDomain() {
        return domain;
    }

    public void setDomain(Domain domain) {
        this.domain = domain;
    }
}
