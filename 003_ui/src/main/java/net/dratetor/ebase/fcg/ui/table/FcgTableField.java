package net.dratetor.ebase.fcg.ui.table;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * One column of an FcgTableModel. It reads and writes one property of each record object.
 */
public interface FcgTableField {
	/**
	 * 返回的是值对象的值对应的单元对象所使用的编辑器。如果返回null，那么使用缺省的编辑器。
	 */
	public TableCellEditor getCellEditor();
	/**
	 * 返回的该字段对应的列所使用的渲染器。如果返回null，那么使用缺省的渲染器。
	 */
	public TableCellRenderer getCellRenderer();
	/**
	 * 返回的该字段对应列的标题的渲染器。如果返回null，那么使用缺省的渲染器。
	 */
	public TableCellRenderer getHeaderRenderer();
	
	/** 为指定记录对这个记录对应的字段赋值
	* @param value 值
	* @param pRecord 记录
	*/
	public void setValue(Object pRecord, Object value);
	/** 读取指定记录的这个字段的值。
	* @param pRecord 记录
	*/
	public Object getValue(Object pRecord);
	/** 返回字段的名称
	*/
	public String getName();
	/** 返回该字段对应的列的宽度
	* @return the width of the column
	*/
	public int getWidth();
	
	/**
	 * Asked per row: FcgTableModel.isCellEditable passes that row's record.
	 */
	public boolean isEditable(Object pRecord);
	/**
	 * 设置对应的FcgTableModel
	 * @param pModel
	 */
	public void setModel(FcgTableModel pModel);

}
