/*
 * Renders each Column in a JList as "name : type". It uses the same key icons and font rule as the
 * table renderers: the PK icon wins over FK, other columns get the blank icon, and mandatory
 * columns are bold italic.
 */
package net.dratetor.ebase.fcg.ui.graph.table;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;

import net.dratetor.ebase.fcg.metadata.Column;
import net.dratetor.ebase.fcg.ui.resources.IconFactory;

/**
 * 列表中显示字段（名称与类型）的渲染器
 */
class ColumnListCellRenderer extends DefaultListCellRenderer {

	private final Font _normalFont = new Font("宋体",Font.PLAIN,14);
	private final Font _italicFont = new Font("宋体",Font.BOLD|Font.ITALIC,14);
	
	private static final Icon PKCOLUMN_ICON = IconFactory.getIcon("PKColumn.gif");
	private static final Icon FKCOLUMN_ICON = IconFactory.getIcon("FKColumn.gif");
	private static final Icon Blank_ICON = IconFactory.getIcon("Blank.gif");
	
	/**
    * 返回一个组件，该组件显示指定值
    *
    * @param aJList 正在绘制的JList.
    * @param value 单元格的值.
    * @param index 被选单元格的索引.
    * @param isSelected 如果被选则为true.
    * @param cellHasFocus 如果有焦点则为true.
    * @return 返回一个组件，该组件显示指定值
    */
    public Component getListCellRendererComponent(JList aJList, Object value,
        int index, boolean isSelected, boolean cellHasFocus) {
    	
        setOpaque(false);
    	
        // The list model must hold Column objects; any other element type fails here with a
        // ClassCastException.
        Column cln = (Column)value;
       	cln.isUndefined();
     
       	if(cln.isPK()){
       		setIcon(PKCOLUMN_ICON);
       	}else if(cln.isFK()){
       		setIcon(FKCOLUMN_ICON);
       	}else{
       		setIcon(Blank_ICON);
       	}
       	
       	setFont(cln.isMandatory() ? _italicFont:_normalFont);
		
       	// String.valueOf turns a null name into "null"; a column named ID of type NUMBER reads "ID
       	// : NUMBER".
       	setText(new StringBuffer(String.valueOf(cln.getName())).append(" : ").append(cln.getType()).toString());
		
        return this;
    }
}
