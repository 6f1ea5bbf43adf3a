/*
 * Swing table model that shows a list of record objects as rows and a list of FcgTableField
 * objects as columns, reading and writing each cell through its column's field. The constructor
 * indexes the fields by name and gives each field this model. Cell access, editability and column
 * class all go from column index to name to field, so when two fields share a name every such
 * column uses the last of them. Adding and removing records changes the caller's list in place and
 * fires the matching row events.
 */
package net.dratetor.ebase.fcg.ui.table;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

public class FcgTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	private List records = null;
	private List tableFields = null;
	private Map nameFieldsMap = new HashMap();
	private Map indexFieldsMap = new HashMap();

	public FcgTableModel(List pRecords, List pFcgTableField) {
		this.records = pRecords;
		this.tableFields = pFcgTableField;
		for (int i = 0; i < pFcgTableField.size(); i++) {
			FcgTableField field = (FcgTableField) pFcgTableField.get(i);
			nameFieldsMap.put(field.getName(), field);
			indexFieldsMap.put(new Integer(i), field);
			field.setModel(this);
		}
	}
	public void setRecords(List pRecords) {
		this.records = pRecords;
		fireTableDataChanged();
	}
	public List getTableFields() {
		return tableFields;
	}
	public int getRowCount() {
		return records.size();
	}
	public int getColumnCount() {
		return tableFields.size();
	}
	public String getColumnName(int columnIndex) {
		return ((FcgTableField) tableFields.get(columnIndex)).getName();
	}
	public void removeRecord(int pRow) {
		records.remove(pRow);
		this.fireTableRowsDeleted(pRow, pRow);
	}
	public void addRecord(Object pRecord) {
		// With three records the new one lands at index 3, so rows 3 to 3 are reported inserted.
		records.add(pRecord);
		// index of the row just appended
		int row = getRowCount() - 1;
		super.fireTableRowsInserted(row, row);
	}
	public void addRecord(Object pRecord, int pRow) {
		// Inserting at pRow shifts later records down by one; pRow may equal the size to append.
		records.add(pRow, pRecord);
		super.fireTableRowsInserted(pRow, pRow);
	}
	public Class getColumnClass(int columnIndex) {
		String columnName = getColumnName(columnIndex);
		FcgTableField column = (FcgTableField) nameFieldsMap.get(columnName);
		// The class comes from the first record's value: an empty record list makes get(0) throw,
		// and a null value falls back to AbstractTableModel's Object.class.
		Object record = records.get(0);
		Object columnValue = column.getValue(record);
		if (columnValue == null) {
			return super.getColumnClass(columnIndex);
		}
		return columnValue.getClass();
	}
	public boolean isCellEditable(int row, int col) {
		String columnName = getColumnName(col);
		FcgTableField column = (FcgTableField) nameFieldsMap.get(columnName);
		Object record = records.get(row);
		return column.isEditable(record);
	}
	public Object getRecord(int rowIndex) {
		return records.get(rowIndex);
	}
	public Object getValueAt(int rowIndex, int columnIndex) {
		Object record = records.get(rowIndex);
		String columnName = getColumnName(columnIndex);
		FcgTableField column = (FcgTableField) nameFieldsMap.get(columnName);
		return column.getValue(record);
	}
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		Object record = records.get(rowIndex);
		String columnName = getColumnName(columnIndex);
		FcgTableField column = (FcgTableField) nameFieldsMap.get(columnName);
		column.setValue(record, aValue);
	}
	
}
