/*
 * A key entity holding an insertion-ordered set of columns keyed by oid and a link to its table.
 * toString renders the key as XML through a Velocity template.
 */
package net.dratetor.ebase.fcg.metadata;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dratetor.ebase.fcg.util.Assert;
import net.dratetor.ebase.fcg.util.StringUtils;

import org.apache.velocity.VelocityContext;

public class Key extends Entity {

    private Map columns = new LinkedHashMap();
    private Table table;

	public void addColumn(Column pColumn){
		Assert.notNull(pColumn);
		// Keyed by oid, so a second column with the same oid replaces the first one.
		columns.put(pColumn.getOid(),pColumn);
	}

	public void removeColumn(Column pColumn){
		Assert.notNull(pColumn);
		columns.remove(pColumn.getOid());
	}
	
	public Column[] getColumns(){
		return (Column[]) columns.values().toArray(new Column[0]);
	}

	public Column getColumn(String pId){
		Assert.notNull(pId);
		Column result = (Column) columns.get(pId);
		return result;
	}

	public boolean containsColumn(Column pColumn){
        Assert.notNull(pColumn);
		String id = pColumn.getOid();
        Column result =getColumn(id);
        return result != null;
	}

    /**
     * Element and attribute names come from context entries instead of being written into the
     * template, so renaming a tag means changing the matching put below. The $! forms render an
     * empty string when name or remark is null, while oid and code use the plain form, which
     * Velocity leaves as literal reference text when the value is null. Columns are listed in
     * insertion order, with one ref element per column oid.
     */
    public String toString(){
      String TMP = "<${key_elm} ${oid_attr}=\"${key.oid}\">\n" +
        "  <${code_elm}><![CDATA[${key.code}]]></${code_elm}>\n" +
        "  <${name_elm}><![CDATA[$!{key.name}]]></${name_elm}>\n" +
        "  <${remark_elm}><![CDATA[$!{key.remark}]]></${remark_elm}>\n"+
        "<${columns_elm}>\n" +
        " #foreach( $column in ${key.getColumns()}    ) \n" +
        " <${column_elm} ${ref_attr}=\"${column.oid}\" />\n" +
        " #end"+
        "</${columns_elm}>\n"+
        "</${key_elm}>\n";

      VelocityContext cxt = new VelocityContext();
      // The template reaches this key's getters and getColumns through this entry.
      cxt.put("key",this);
      cxt.put("key_elm","key");
      cxt.put("oid_attr","oid");
      cxt.put("code_elm","code");
      cxt.put("name_elm","name");
      cxt.put("remark_elm","remark");
      cxt.put("column_elm","column");
      cxt.put("ref_attr","ref");
      cxt.put("columns_elm","columns");
      return StringUtils.getText(cxt,TMP);
    }

    /**
     * Column c001 is created but never added, so the printed key has an empty columns element.
     */
    public static void main(String[] args){
        Key cln = new Key();
        cln.setOid("k001");
        cln.setCode("key1");
        cln.setName("key1");
        Column c = new Column();
        c.setOid("c001");
        System.out.println(cln);
    }

    public Table getTable() {
        return table;
    }

    public void setTable(Table table) {
        this.table = table;
    }
}
