/*
 * Models a database table as insertion-ordered maps keyed by element oid: columns, keys, child
 * references, parent references and indexes. It also holds a separate primary key, the owning user
 * and the enclosing entity model. Adding a column or key sets its table back-pointer and removing
 * one clears it. Adding or removing a child reference is mirrored in the entity model, which must
 * be set first. Primary and foreign key columns are found by scanning column flags rather than the
 * key maps. toString writes hand-built XML that lists columns only by oid, followed by keys,
 * primary key and owner.
 */
package net.dratetor.ebase.fcg.metadata;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.dratetor.ebase.fcg.util.Assert;

public class Table extends Entity {
    /**
     * Column oid to Column in insertion order; getColumns, getColumnByCode, getPKeys and getFKeys
     * all follow this order.
     */
    private Map columns = new LinkedHashMap();
    
    //所有的键(包括主键)
    private Map keys = new LinkedHashMap();
    
    /**
     * References in which this table is the parent; getChildrenTables reads the child end of each.
     */
    private Map refrences = new LinkedHashMap();
    /**
     * References in which this table is the child, filled only through addParentReference;
     * getParentTables reads the parent end of each.
     */
    private Map parentRefrences = new LinkedHashMap();
    
    private Map indexs = new LinkedHashMap();
    private EntityModel entityModel = null;    
    
    //主键
    private PrimaryKey primaryKey;
    /**
     * Starts as the shared default user; toString writes an owner reference only when the owner is
     * not equal to it.
     */
    private User owner = User.DEFAULT_USER;
    
    public void addColumn(Column pColumn){
        Assert.notNull(pColumn);
        Assert.notNull(pColumn.getOid());
        
        // The back-pointer is set before storing; an existing oid is replaced in place, keeping
        // its position.
        pColumn.setTable(this);
        columns.put(pColumn.getOid(),pColumn);        
    }
    
    /**
     * 返回所有子表
     * @return
     */
    public Table[] getChildrenTables(){
    	List result = new ArrayList();
    	
    	// Yields one entry per reference in insertion order, so a child reached by two references
    	// appears twice.
    	Reference[] refs = getReferences();
    	for(int i=0; i< refs.length; i++){
    		Reference ref = refs[i];
    		Table childTable = ref.getChild();
    		result.add(childTable);    		
    	}
    	
    	return (Table[])result.toArray(new Table[0]);
    }
    
    /**
     * 返回所有父表
     * @return
     */
    public Table[] getParentTables(){
        List result = new ArrayList();
        
        Reference[] refs = getParentReferences();
        for(int i=0; i< refs.length; i++){
            Reference ref = refs[i];
            Table parentTable = ref.getParent();
            result.add(parentTable);            
        }
        
        return (Table[])result.toArray(new Table[0]);        
    }
    
    public Column getColumnByCode(String pCode){
    	if(pCode == null){
    		return null;
    	}
    	
    	// Linear, case-sensitive match on code; every column needs a non-null code, and the first
    	// match wins when codes repeat.
    	Column[] clns = getColumns();
        for(int i=0; i< clns.length; i++){
            Column cln = clns[i];
            if(cln.getCode().equals(pCode)){
            	return cln;
            }
        }
        
        return null;    	
    }
    
    public boolean isPK(String pColumnCode){        
        // Precondition: pColumnCode must name an existing column, since a missing code makes
        // getColumnByCode return null and the isPK call is then made on null.
        Column cln = getColumnByCode(pColumnCode);
        return cln.isPK();        
    }
    
    public boolean isFK(String pColumnCode){        
        Column cln = getColumnByCode(pColumnCode);
        return cln.isFK();        
    }
    
    public void removeColumn(Column pColumn){
        Assert.notNull(pColumn);
        Assert.notNull(pColumn.getOid());
        pColumn.setTable(null);
        
        columns.remove(pColumn.getOid());        
    }
    
    public Column[] getColumns(){
        List result = new ArrayList(columns.values()); 
       return (Column[])result.toArray(new Column[0]);
    }
    
    public Column getColumn(String pId){
        Assert.notNull(pId);
        return (Column)columns.get(pId);
    }
    
    public void addKey(Key pKey){
        Assert.notNull(pKey);
        Assert.notNull(pKey.getOid());
        pKey.setTable(this);
        
        keys.put(pKey.getOid(),pKey);
        
    }
    
    public Column[] getPKeys(){
    	// Primary key columns are derived from each column's own flag, not from primaryKey or
    	// keys, and come back in column order.
    	Column[] clns = getColumns();
        List result = new ArrayList();
        
        for(int i=0; i<clns.length; i++ ){
        	if(clns[i].isPK()){
        		result.add(clns[i]);
        	}
        }
        
        return (Column[])result.toArray(new Column[0]);
    }
    
    public Column[] getFKeys(){
        Column[] clns = getColumns();
        List result = new ArrayList();
        
        for(int i=0; i<clns.length; i++ ){
            if(clns[i].isFK()){
                result.add(clns[i]);
            }
        }
        
        return (Column[])result.toArray(new Column[0]);
    }    
    
    public void removeKey(Key pKey){
        Assert.notNull(pKey);
        Assert.notNull(pKey.getOid());
        
        pKey.setTable(null);
        
        keys.remove(pKey.getOid());        
    }
    
    public Key[] getKeys(){
        return(Key[])keys.values().toArray(new Key[0]);        
    }
    
    public Key getKey(String pId){
        Assert.notNull(pId);
        return (Key)keys.get(pId);
    }
    
    public void addReference(Reference pReference){
        Assert.notNull(pReference);
        Assert.notNull(pReference.getOid());
        
        // entityModel must be set before this call because the reference is also registered there;
        // the child table's parent references are not updated here.
        refrences.put(pReference.getOid(),pReference);
        entityModel.addReference(pReference);
    }
    
    public void addParentReference(Reference pReference){
        Assert.notNull(pReference);
        Assert.notNull(pReference.getOid());
        
        parentRefrences.put(pReference.getOid(),pReference);
    }
    
    public void removeParentReference(Reference pReference){
        Assert.notNull(pReference);
        Assert.notNull(pReference.getOid());
        
        parentRefrences.remove(pReference.getOid());
    }    
    
    public Reference[] getParentReferences(){
        return (Reference[])parentRefrences.values().toArray(new Reference[0]);
    }
    
    public void removeReference(Reference pReference){
        Assert.notNull(pReference);
        Assert.notNull(pReference.getOid());
        
        // Mirrors addReference, so entityModel must be set here too.
        refrences.remove(pReference.getOid());
        entityModel.removepReference(pReference);
    }
    
    public Reference[] getReferences(){
        return (Reference[])refrences.values().toArray(new Reference[0]);        
    }
    
    public Reference getReference(String pId){
        Assert.notNull(pId);
        return (Reference)refrences.get(pId);
    }
    
    public void addIndex(Index pIndex){
        Assert.notNull(pIndex);
        Assert.notNull(pIndex.getOid());
        
        indexs.put(pIndex.getOid(),pIndex);        
    }
    
    public void removepIndex(Index pIndex){
        Assert.notNull(pIndex);
        Assert.notNull(pIndex.getOid());
        
        indexs.remove(pIndex.getOid());        
    }
    
    public Index[] getIndexs(){
        return (Index[])indexs.values().toArray(new Index[0]);        
    }
    
    public Index getIndex(String pId){
        Assert.notNull(pId);
        return (Index)indexs.get(pId);        
    }    
    
    public String toString(){
        StringBuffer sb = new StringBuffer();
        // CDATA keeps markup characters in code, name and remark from breaking the XML; a null
        // name or remark becomes empty, while code is appended as is.
        sb.append("<table oid=\"").append(oid).append("\"")
          .append(">").append("\n");
        sb.append("<code><![CDATA[")
            .append(code)
            .append("]]></code>")
            .append("\n");
        sb.append("<name><![CDATA[").append(name == null ? "":name )
            .append("]]></name>")
            .append("\n");
        sb.append("<remark><![CDATA[").append(remark == null ? "":remark )
            .append("]]></remark>")
            .append("\n");       
           
        sb.append("<columns>").append("\n");
        
        // Columns appear only as oid references, not as full definitions.
        Column[] allColumns = getColumns();
        for(int i=0; i<allColumns.length; i++){
            Column column = allColumns[i];
            sb.append("<column ref=\"").append(column.getOid()).append("\"/>")
                .append("\n");
        }
        
        sb.append("</columns>").append("\n");
        
        sb.append("<keys>").append("\n");
        
        Key[] allKeys = getKeys();
        for(int i=0; i<allKeys.length; i++){
            Key key = allKeys[i];
            sb.append(key.toString());
        }
        
        sb.append("</keys>").append("\n");
        // The primary key follows the keys section and is written only when set.
        if(primaryKey != null){
        	sb.append(primaryKey.toString() );
        }
        sb.append("<owner>").append("\n");
        // A table owned by the default user gets an empty owner element.
        if(!User.DEFAULT_USER.equals(owner)){
        	sb.append("<user ref=\"").append(owner.getOid()).append("\"/>")
            	.append("\n");        	
        }
        
        sb.append("</owner>").append("\n");
        
        sb.append("</table>").append("\n");
        
        return sb.toString();
    }    
    
   
    public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}
	public void setPrimaryKey(PrimaryKey primaryKey) {
		this.primaryKey = primaryKey;
	}
	
	/**
	 * Demo: columns o0 to o9 get codes c0 to c9, then o10/c10 is built separately so it can be put
	 * into key k001, which also becomes the primary key. The output lists 11 column refs, one key
	 * and the primary key.
	 */
	public static void main(String[] argv){
	    Table table = new Table();
	    table.setOid("t001");	    
	    
	    Column cln = null;
	    for(int i=0; i< 10; i++){
	    	cln = new Column();
	    	
	    	cln.setOid(new StringBuffer("o").append(i).toString() );
	    	cln.setCode(new StringBuffer("c").append(i).toString());
	    	cln.setType("string");
	    	cln.setMandatory(false);
	    	cln.setRemark(new StringBuffer("r").append(i).toString());
	    	
	    	
            table.addColumn(cln);
	    }
        
        int i=10;
        cln = new Column();
        cln.setOid(new StringBuffer("o").append(i).toString() );
        cln.setCode(new StringBuffer("c").append(i).toString());
        cln.setType("string");
        cln.setMandatory(false);
        cln.setRemark(new StringBuffer("r").append(i).toString());
        table.addColumn(cln);
        
	    Key key = new Key();
	    key.setOid("k001");
	    key.setCode("key1");
	   
	    key.addColumn(cln);
	    
	    table.addKey(key);
	    
	    PrimaryKey primaryKey = new PrimaryKey();
	    primaryKey.setKey(key);
	    table.setPrimaryKey(primaryKey);
	    
	    System.out.println(table);	    
	}
	
	/**
	 * Orders PK columns first, FK columns next, then the rest by code. For example, PK against
	 * plain gives -1, FK against PK gives 1, FK against plain gives -1, and two PK or two FK
	 * columns give 0. Two plain columns with codes c10 and c2 use String order, so c10 sorts
	 * before c2.
	 */
	static class MyComparator implements Comparator{

        public int compare(Object o1, Object o2) {
            Column cln1 = (Column)o1;
            Column cln2 = (Column)o2;
            
            if((cln1.isPK()) && (!cln2.isPK()) ){
                return -1;
            }
            if(cln1.isPK() && cln2.isPK()){
                return 0;
            }
            if(cln1.isFK()){
            	if(cln2.isPK()){
            		return 1;
            	}else if(!cln2.isFK() ){
            		return -1;
            	}else{
            		return 0;
            	}
            }
            
            
            // Reached only when cln1 is neither PK nor FK, so any flagged cln2 sorts first.
            if(cln2.isPK() || cln2.isFK() ){
                return 1;
            }
            
            return cln1.getCode().compareTo(cln2.getCode() );
            
           
        }
        
    }

	public EntityModel getEntityModel() {
		return entityModel;
	}

	public void setEntityModel(EntityModel entityModel) {
		this.entityModel = entityModel;
	}

	public User getOwner() {
		return owner;
	}

	public void setOwner(User owner) {
		this.owner = owner;
	}
}
