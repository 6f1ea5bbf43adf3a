/*
 * An index entity that records the key it is based on and keeps its own insertion-ordered set of
 * columns keyed by column oid.
 */
package net.dratetor.ebase.fcg.metadata;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dratetor.ebase.fcg.util.Assert;

public class Index extends Entity {

	private Key key;//索引基于的键的对象

    private Map columns = new LinkedHashMap();


    public Key getKey() {
        return key;
    }

    public void setKey(Key key) {
        this.key = key;
    }

	public void addColumn(Column pColumn){
		Assert.notNull(pColumn);
		// A second column with the same oid replaces the first; a null oid is stored as a key
		// without a check.
		columns.put(pColumn.getOid(),pColumn);
	}

	public void removeColumn(Column pColumn){
		Assert.notNull(pColumn);
		columns.remove(pColumn.getOid());
	}

	public Column[] getColumns(){
		return (Column[]) columns.values().toArray(new Column[0]);
	}

	/**
	 * Looks the argument up as a map key, and the map is keyed by column oid, so containsColumn
	 * passes the oid here.
	 */
	public Column getColumn(String pCode){
		Assert.notNull(pCode);
		Column result = (Column) columns.get(pCode);
		return result;
	}

	public boolean containsColumn(Column pColumn){
        Assert.notNull(pColumn);
		String id = pColumn.getOid();
        Column result =getColumn(id);
        return result != null;
	}
}
