/*
 * Base column field that keeps a display name and width, and returns null for editor and renderers
 * so FcgTable keeps the table's defaults; subclasses still supply getValue and setValue.
 */
package net.dratetor.ebase.fcg.ui.table;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public abstract class AbstractField implements FcgTableField {
	private String name = "没有名字";
	/**
	 * -1 means unset; FcgTable sizes the column to max(widest cell, width) + 1.
	 */
	private int width = -1;
	protected FcgTableModel model = null;

	public AbstractField() {
		super();
	}

	public void setModel(FcgTableModel pModel) {
		this.model = pModel;
	}
	public AbstractField(String pName) {
		super();
		this.name = pName;
	}
	public TableCellEditor getCellEditor() {
		return null;
	}
	public TableCellRenderer getCellRenderer() {
		return null;
	}
	public TableCellRenderer getHeaderRenderer() { return null; }
	public boolean isEditable(Object pRecord) {
		return true;
	}
	public String getName() {
		return this.name;
	}
	public int getWidth() {
		return width;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setWidth(int width) {
		this.width = width;
	}
}
