/*
 * A vertex cell that wraps a TableSymbol and uses the table's name as its text. Like
 * ReferenceCell, its hash and equality follow the wrapped symbol, so cells for equal symbols count
 * as the same key.
 */
package net.dratetor.ebase.fcg.ui.graph;

import net.dratetor.ebase.fcg.metadata.Table;
import net.dratetor.ebase.fcg.metadata.TableSymbol;

public class TableCell extends FcgDefaultCell {

	public String toString() {
		Object o = getUserObject();
		if (!(o instanceof TableSymbol)) return super.toString();
		
		TableSymbol tableSymbol = (TableSymbol)o;
		
		if (tableSymbol == null) return super.toString();
		Table table = tableSymbol.getTable();
		// The table's name becomes the cell's text; the symbol's table must be non-null.
		return table.getName();
	}

	public TableCell(TableSymbol pTableSymbol) {
		// The superclass constructor also adds the default port.
		super(pTableSymbol);
	}

	public TableSymbol getTableSymbol()
	{
		Object o = getUserObject();
		if (!(o instanceof TableSymbol))
		{
			return null;
		}
		else
		{
			// Returns null when the user object is not a TableSymbol.
			return (TableSymbol) o;
		}
	}

	public int hashCode()
	{
		Object o = getUserObject();
		if (o == null)
		{
			return super.hashCode();
		}
		else
		{
			return o.hashCode();
		}
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof TableCell))
		{
			return false;
		}
		TableCell ckc1 = (TableCell) obj;
		Object o1 = ckc1.getUserObject();
		if (o1 == null)
		{
			return false;
		}
		else
		{
			// Equality is decided by the other cell's user object and its equals method.
			return o1.equals(getUserObject());
		}
	}

}
