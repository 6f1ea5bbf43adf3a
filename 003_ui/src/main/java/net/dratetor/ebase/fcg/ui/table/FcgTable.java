package net.dratetor.ebase.fcg.ui.table;

import java.awt.Component;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * 这里需要说的是，该类的作用主要用于重写JTable 的setModel 方法，因为如果一个TableModel 是AbstractTableModel 的子
 * 类，那么默认列的长度是75。所以重写 setModel 方法以达到设置单元格显示宽度的目的，分成两步：<br>
 * (1) 检查 TableField 设置的宽度。<br>
 * (2) 检查该列的单元格中的最大宽度，如果单元格的宽度大于前面得到的列宽度，那么以该单元的宽度为最终列宽度。<br>
 */
public class FcgTable extends JTable {
	/**
	 * setModel below sizes each column from its field and its widest cell.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * JTable's constructor calls setModel with a DefaultTableModel, so that call returns early
	 * below.
	 */
	public FcgTable() {
		super();
	}

	/**
	 * Calls super() first so that the overridden setModel runs with the FcgTableModel and sizes
	 * the columns.
	 */
	public FcgTable(FcgTableModel dm) {
		super();
		setModel(dm);
	}

	public void setModel(TableModel pModel) {
		super.setModel(pModel);
		// Any other model keeps JTable's default renderers and widths.
		if (!(pModel instanceof FcgTableModel))
			return;
		FcgTableModel dm = (FcgTableModel) pModel;
		List fields = dm.getTableFields();
		// With auto-resize on, JTable would redistribute widths and ignore the preferred widths
		// set below.
		this.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		for (int i = 0; i < fields.size(); i++) {
			FcgTableField columnField = (FcgTableField) fields.get(i);
			TableCellEditor editor = columnField.getCellEditor();
			TableCellRenderer renderer = columnField.getCellRenderer();
			TableCellRenderer headerRenderer = columnField.getHeaderRenderer();
			// super.setModel created the columns in model order, so column i belongs to field i.
			TableColumn column = getColumnModel().getColumn(i);
			if (editor != null)
				column.setCellEditor(editor);
			TableCellRenderer headRender = column.getHeaderRenderer();
			if (renderer != null)
				column.setCellRenderer(renderer);
			if (headerRenderer != null)
				column.setHeaderRenderer(headerRenderer);
			int width = columnField.getWidth();
			int maxSize = 0;
			// TableColumn returns null unless a renderer was set. Fields without their own
			// renderer are measured with the table's default renderer for the column's class.
			TableCellRenderer cellRenderer = column.getCellRenderer();
			for (int j = 0; j < dm.getRowCount(); j++) {
				Object value = dm.getValueAt(j, i);
				if(cellRenderer == null) cellRenderer = getCellRenderer(j, i);
				Component comp = cellRenderer.getTableCellRendererComponent(this, value, false, false, j, i);
				if (comp != null) {
					int size = comp.getPreferredSize().width;
					if (size > maxSize)
						maxSize = size;
				}
			}
			// Field width 150 and widest cell 120 give 151. With no rows and width -1 this gives 1.
			column.setPreferredWidth(Math.max(maxSize, width) + 1);
			
		}
	}
}
