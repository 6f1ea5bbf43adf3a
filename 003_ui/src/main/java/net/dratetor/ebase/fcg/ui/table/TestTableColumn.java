/*
 * Sample read-only column for trying FcgTable: one shared value is shown in every row and the
 * width depends on the name.
 */
package net.dratetor.ebase.fcg.ui.table;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class TestTableColumn implements FcgTableField {
	private static TableCellEditor defaultEditor = new DefaultCellEditor(
			new JComboBox());
	private String value = "没有值";
	private String name = "";
	public TestTableColumn() {
		super();
	}
	public TestTableColumn(String pName) {
		super();
		this.name = pName;
	}
	public Object getValue(Object pRecord) {
		return value;
	}
	public String getName() {
		return this.name;
	}
	public void setName(String pName) {
		this.name = pName;
	}
	public TableCellEditor getCellEditor() {
		return null;
	}
	public TableCellRenderer getCellRenderer() {
		return null;
	}
	public void setValue(Object pRecord, Object pValue) {
		// The value is one field for all records, so a set applies to every row; null is stored as
		// the text null.
		this.value = String.valueOf(pValue);
	}
	public int getWidth() {
		// A column named 测试1 asks for 150, any other for 50.
		if(name.equals("测试1"))
			return 150;
		return 50;
	}
	public boolean isEditable(Object pRecord) {
		return false;
	}
	public TableCellRenderer getHeaderRenderer() { return null; }
	public void setModel(FcgTableModel pModel) {}
}
