/*
 * Holds one entity model in seven insertion-ordered maps keyed by oid: columns, tables, users,
 * domains and references describe the model, and table and reference symbols describe its diagram.
 * Each add method checks the object and its oid with Assert.notNull and puts it under that oid, so
 * an object with a repeated oid replaces the earlier one but keeps the earlier one's place in the
 * order. Each remove deletes by the oid of the object passed. Only tables get a back-link to the
 * model on add and lose it on remove. toString walks every map in a fixed order to build an
 * XML-like dump.
 */
package net.dratetor.ebase.fcg.metadata;

import java.awt.Color;
import java.util.LinkedHashMap;
import java.util.Map;

import net.dratetor.ebase.fcg.util.Assert;

public class EntityModel{
    //--实体模型元素
    //以columnOid映射column对象
    private Map columns = new LinkedHashMap();
    //以tableOid映射table对象
    private Map tables = new LinkedHashMap();
    //以userOid映射user对象
    private Map users = new LinkedHashMap();
    //以domainOid映射domain对象
    private Map domains = new LinkedHashMap();
    //以refrenceOid映射refrence对象
    private Map refrences = new LinkedHashMap();

    //--建模环境元素
    public Map tableSymbols = new LinkedHashMap();
    private Map referenceSymbols = new LinkedHashMap();

    /**
     * 添加一个用户对象
     * @param pUser 用户对象
     */
    public void addUser(User pUser){
        Assert.notNull(pUser);
        Assert.notNull(pUser.getOid());
        users.put(pUser.getOid(), pUser);
    }

    /**
     * Copies the map values into a new array in insertion order; an empty map yields a zero-length
     * array, not null. The other array getters in this class work the same way.
     */
    public User[] getUsers(){
        return (User[]) users.values().toArray(new User[0]);
    }

    /**
     * Returns null when no user is stored under that oid.
     */
    public User getUser(String pUserID){
        Assert.notNull(pUserID);
        return (User) users.get(pUserID);
    }

    public void removeUser(User pUser){
        Assert.notNull(pUser);
        Assert.notNull(pUser.getOid());
        users.remove(pUser.getOid());
    }

    /**
     * 添加一个域对象
     * @param pDomain 域对象
     */
    public void addDomain(Domain pDomain){
        Assert.notNull(pDomain);
        Assert.notNull(pDomain.getOid());
        domains.put(pDomain.getOid(),pDomain);
    }

    public Domain[] getDomains(){
         return (Domain[]) domains.values().toArray(new Domain[0]);
    }

    public Domain getDomain(String pDomainID){
        // Unlike the other getters, a null id is not passed to Assert.notNull here but answered
        // with null.
        if (pDomainID == null){
            return null;
        }
        return (Domain) domains.get(pDomainID);
    }

    public void removeDomain(Domain pDomain){
        Assert.notNull(pDomain);
        Assert.notNull(pDomain.getOid());
        domains.remove(pDomain.getOid());
    }

    /**
     * 添加一个列对象
     * @param pColumn 列对象
     */
    public void addColumn(Column pColumn){
        Assert.notNull(pColumn);
        Assert.notNull(pColumn.getOid());
        columns.put(pColumn.getOid(), pColumn);
    }

    public void removeColumn(Column pColumn){
        Assert.notNull(pColumn);
        Assert.notNull(pColumn.getOid());
        columns.remove(pColumn.getOid());
    }

    public Column[] getColumns(){
        return (Column[]) columns.values().toArray(new Column[0]);
    }

    public Column getColumn(String pColumnId){
        Assert.notNull(pColumnId);
        return (Column) columns.get(pColumnId);
    }

    /**
     * 添加一个表对象
     * @param pTable 表对象
     */
    public void addTable(Table pTable){
        Assert.notNull(pTable);
        Assert.notNull(pTable.getOid());
        // The back-link is set before the put, so the table already points at this model when it
        // becomes visible in the map; removeTable clears it again.
        pTable.setEntityModel(this);
        tables.put(pTable.getOid(),pTable);
    }

    public void removeTable(Table pTable){
        Assert.notNull(pTable);
        Assert.notNull(pTable.getOid());
        // The back-link is cleared even if the table was never stored here, because the removal
        // below is not checked first.
        pTable.setEntityModel(null);
        tables.remove(pTable.getOid());
    }

    public Table[] getTables(){
        return (Table[]) tables.values().toArray(new Table[0]);
    }

    public Table getTable(String pTableId){
        Assert.notNull(pTableId);
        return (Table) tables.get(pTableId);
    }
    /**
     * 合并功能尚未实现,始终返回null.
     * @param pEntityModel EntityModel
     * @return EntityModel
     */
    public EntityModel merger(EntityModel pEntityModel){

        return null;
    }

    /**
     * 添加一个关系对象
     * @param pReference Reference
     */
    public void addReference(Reference pReference){
        Assert.notNull(pReference);
        Assert.notNull(pReference.getOid());
        refrences.put(pReference.getOid(), pReference);
    }

    /**
     * Removes by the reference's oid; the reference object itself is not changed.
     */
    public void removepReference(Reference pReference){
        Assert.notNull(pReference);
        Assert.notNull(pReference.getOid());
        refrences.remove(pReference.getOid());
    }

    public Reference[] getReferences(){
        return (Reference[]) refrences.values().toArray(new Reference[0]);
    }

    public Reference getReference(String pId){
        Assert.notNull(pId);
        return (Reference) refrences.get(pId);
    }

    /**
     * 添加一个表符号
     * @param pTableSymbol    TableSymbol
     */
    public void addTableSymbol(TableSymbol pTableSymbol){
        Assert.notNull(pTableSymbol);
        Assert.notNull(pTableSymbol.getOid());
        tableSymbols.put(pTableSymbol.getOid(),pTableSymbol);
    }

    /**
     * Scans the symbols in insertion order and returns the first one whose table has the given
     * oid; symbols without a table are skipped, and null input or no match gives null. The cost
     * grows linearly with the number of symbols.
     */
    public TableSymbol getTableSymbolByTableOID(String pTableOID){
        if (pTableOID == null) return null;
        // This local array shadows the public field of the same name, so the loop works on a
        // snapshot and not on the live map.
        TableSymbol[] tableSymbols = getTableSymbols();
        for (int i=0;i<tableSymbols.length;i++){
            TableSymbol tableSymbol = tableSymbols[i];
            Table table = tableSymbol.getTable();
            if (table!=null && pTableOID.equals(table.getOid())){
                return tableSymbol;
            }
        }
        return  null;
    }

    public TableSymbol[] getTableSymbols(){
        return (TableSymbol[]) tableSymbols.values().toArray(new TableSymbol[0]);
    }

    public boolean isExistTableSymbol(TableSymbol pTableSymbol){
        Assert.notNull(pTableSymbol);
        // Membership is decided by oid alone, so a different object that carries a stored oid also
        // counts as existing.
        return tableSymbols.containsKey(pTableSymbol.getOid());
    }

    public TableSymbol getTableSymbol(String pTableSymbolID){
        Assert.notNull(pTableSymbolID);
        return (TableSymbol) tableSymbols.get(pTableSymbolID);
    }

    public void removeTableSymbol(TableSymbol pTableSymbol){
        Assert.notNull(pTableSymbol);
        Assert.notNull(pTableSymbol.getOid());
        tableSymbols.remove(pTableSymbol.getOid());
    }

    public void addReferenceSymbol(ReferenceSymbol pReferenceSymbol){
        Assert.notNull(pReferenceSymbol);
        Assert.notNull(pReferenceSymbol.getOid());
        referenceSymbols.put(pReferenceSymbol.getOid(),pReferenceSymbol);
    }

    public ReferenceSymbol[] getReferenceSymbols(){
        return (ReferenceSymbol[]) referenceSymbols.values().toArray(new ReferenceSymbol[0]);
    }

    public boolean isExistReferenceSymbol(ReferenceSymbol pReferenceSymbol){
        Assert.notNull(pReferenceSymbol);
        return referenceSymbols.containsKey(pReferenceSymbol.getOid());
    }

    public ReferenceSymbol getReferenceSymbol(String pReferenceSymbolID){
        Assert.notNull(pReferenceSymbolID);
        return (ReferenceSymbol) referenceSymbols.get(pReferenceSymbolID);
    }

    public void removeReferenceSymbol(ReferenceSymbol pReferenceSymbol){
        Assert.notNull(pReferenceSymbol);
        Assert.notNull(pReferenceSymbol.getOid());
        referenceSymbols.remove(pReferenceSymbol.getOid());
    }

    /**
     * Builds the dump in this order: extended attributes, columns, tables, references, users,
     * domains, table symbols, reference symbols. Each group is wrapped in an open and a close tag,
     * and each entry renders itself through its own toString. An empty group still prints both
     * tags. extendedAttributes is dereferenced directly, so it must not have been set to null
     * through setExtendedAttributes.
     */
    public String toString(){
        String ENTER = "\n";
        StringBuffer sb = new StringBuffer();
        sb.append("<").append("entityModel").append(">").append(ENTER);

        //extendedAttributes
        sb.append(extendedAttributes.toString());

        //columns
        Column[] allColumns = getColumns();
        sb.append("<").append("columns").append(">").append(ENTER);
        for (int i=0;i<allColumns.length;i++){
            Column column = allColumns[i];
            sb.append(column.toString());
        }
        sb.append("</").append("columns").append(">").append(ENTER);

        //tables
        Table[] allTables =getTables();
        sb.append("<").append("tables").append(">").append(ENTER);
        for (int i=0;i<allTables.length;i++){
            Table table = allTables[i];
            sb.append(table.toString());
        }
        sb.append("</").append("tables").append(">").append(ENTER);

        //references
        Reference[] refs = getReferences();
        sb.append("<").append("references").append(">").append(ENTER);
        for (int i=0;i<refs.length;i++){
            Reference ref = refs[i];
            sb.append(ref.toString());
        }
        sb.append("</").append("references").append(">").append(ENTER);

        //users
        User[] users = getUsers();
        sb.append("<").append("users").append(">").append(ENTER);
        for (int i=0;i<users.length;i++){
            User user = users[i];
            sb.append(user.toString());
        }
        sb.append("</").append("users").append(">").append(ENTER);

        //domains
        Domain[] domains = getDomains();
        sb.append("<").append("domains").append(">").append(ENTER);
        for (int i=0;i<domains.length;i++){
            Domain domain = domains[i];
            sb.append(domain.toString());
        }
        sb.append("</").append("domains").append(">").append(ENTER);

        //tableSymbols
        TableSymbol[] tableSymbols = getTableSymbols();
        sb.append("<").append("tableSymbols").append(">").append(ENTER);
        for (int i=0;i<tableSymbols.length;i++){
            TableSymbol tableSymbol = tableSymbols[i];
            // Appending the object instead of calling its toString means a null symbol prints as
            // the text null instead of throwing.
            sb.append(tableSymbol);
        }
        sb.append("</").append("tableSymbols").append(">").append(ENTER);

        //referenceSymbols
        ReferenceSymbol[] referenceSymbols = getReferenceSymbols();
        sb.append("<").append("referenceSymbols").append(">").append(ENTER);
        for (int i=0;i<referenceSymbols.length;i++){
            ReferenceSymbol referenceSymbol = referenceSymbols[i];
            sb.append(referenceSymbol);
        }
        sb.append("</").append("referenceSymbols").append(">").append(ENTER);
        sb.append("</").append("entityModel").append(">").append(ENTER);
        return sb.toString();
    }

    /**
     * Builds a small sample. Table t001 gets columns o0 to o9, each registered in both the table
     * and the model. An eleventh column, o10, is added only to the table and becomes the single
     * column of key k001, which is then the primary key. One table symbol points at the table, and
     * the whole model is printed.
     */
    public static void main(String[] args){
        EntityModel entityModel = new EntityModel();
        Table table = new Table();
        table.setOid("t001");
        entityModel.addTable(table);
        for (int i=0;i<10;i++){
            Column cln = new Column();
            // Oids, codes and remarks are built by appending the loop index, e.g. i = 3 gives o3,
            // c3 and r3.
            cln.setOid(new StringBuffer("o").append(i).toString());
            cln.setCode(new StringBuffer("c").append(i).toString());
            cln.setType("string");
            cln.setMandatory(false);
            cln.setRemark(new StringBuffer("r").append(i).toString());
            table.addColumn(cln);
            entityModel.addColumn(cln);
        }
        Column cln = new Column();
        int i=10;
        cln.setOid(new StringBuffer("o").append(i).toString());
        cln.setCode(new StringBuffer("c").append(i).toString());
        cln.setType("string");
        cln.setMandatory(false);
        cln.setRemark(new StringBuffer("r").append(i).toString());
        // o10 goes into the table only, so the model's columns section lists ten entries, o0 to
        // o9.
        table.addColumn(cln);

        Key key = new Key();
        key.setOid("k001");
        key.setCode("key1");
        key.addColumn(cln);
        table.addKey(key);
        PrimaryKey primaryKey = new PrimaryKey();
        primaryKey.setKey(key);
        table.setPrimaryKey(primaryKey);

        TableSymbol tableSymbol = new TableSymbol();
        tableSymbol.setOid("TS01");
        tableSymbol.setFillColor(new Color(0x00FFFFCC));
        tableSymbol.setLineColor(Color.BLUE);
        tableSymbol.setLineWidth(1);
        tableSymbol.setX(0);
        tableSymbol.setY(0);
        tableSymbol.setTable(table);
        entityModel.addTableSymbol(tableSymbol);
        System.out.println(entityModel);
    }

//---------------------------------------------------------------------------//

    private ExtendedAttributes extendedAttributes = new ExtendedAttributes();
    private Project project;

    public ExtendedAttributes getExtendedAttributes() {
        return extendedAttributes;
    }

    public Project getProject() {
        return project;
    }


    public void setExtendedAttributes(ExtendedAttributes extendedAttributes) {
        this.extendedAttributes = extendedAttributes;
    }

    public void setProject(Project project) {
        this.project = project;
    }

}
