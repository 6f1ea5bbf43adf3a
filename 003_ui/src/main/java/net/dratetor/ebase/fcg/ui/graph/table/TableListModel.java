/*
 * Exposes a Table's columns as a Swing list model. It reads getColumns() again on every call
 * instead of keeping its own copy, so size and elements follow the array the table returns.
 */
package net.dratetor.ebase.fcg.ui.graph.table;

import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractListModel;

import net.dratetor.ebase.fcg.metadata.Column;
import net.dratetor.ebase.fcg.metadata.Table;

import org.apache.log4j.Category;

public class TableListModel  extends AbstractListModel{
	
	private final Table _table;

	private static Category _log =  Category.getInstance(TableListModel.class.getName());
	public TableListModel(Table table){
		super();
		_table = table;
	}
	
	public int getSize() {
		return _table.getColumns().length ;
	}
	
	public Object getElementAt(int row) {
		
		List list = Arrays.asList(_table.getColumns());
		// A row outside 0 to getSize()-1 throws IndexOutOfBoundsException.
		Column column = (Column)list.get(row);
		return column;
	}
	
}
