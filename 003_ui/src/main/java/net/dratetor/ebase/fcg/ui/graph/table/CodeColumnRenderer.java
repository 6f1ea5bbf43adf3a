/*
 * Renders a table cell for a column's code. The cell value becomes the text, while the icon and
 * font come from the Column record that the FcgTableModel holds for that row. A primary key shows
 * the PK icon, otherwise a foreign key shows the FK icon, otherwise a blank icon, and mandatory
 * columns use the bold italic font.
 */
package net.dratetor.ebase.fcg.ui.graph.table;

import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import net.dratetor.ebase.fcg.metadata.Column;
import net.dratetor.ebase.fcg.ui.resources.IconFactory;
import net.dratetor.ebase.fcg.ui.table.FcgTableModel;

public class CodeColumnRenderer extends DefaultTableCellRenderer {

	private final Font _normalFont = new Font("宋体",Font.PLAIN,14);
	private final Font _italicFont = new Font("宋体",Font.BOLD|Font.ITALIC,14);
	
	
	private static final Icon PKCOLUMN_ICON = IconFactory.getIcon("PKColumn.gif");
	private static final Icon FKCOLUMN_ICON = IconFactory.getIcon("FKColumn.gif");
	private static final Icon Blank_ICON = IconFactory.getIcon("Blank.gif");
	
	
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus,
                                                   int row, int column) {

       	// The superclass method is never called, so selection and focus colours are not applied
       	// here, and the transparent label lets the table background show through.
       	setOpaque(false);
    	
    	FcgTableModel model = (FcgTableModel)table.getModel();
        String title = (String) value;
       	Column cln = (Column)model.getRecord(row);
       	cln.isUndefined();
     
       	if(cln.isPK()){
       		setIcon(PKCOLUMN_ICON);
       	}else if(cln.isFK()){
       		setIcon(FKCOLUMN_ICON);
       	}else{
       		setIcon(Blank_ICON);
       	}
       	
       	setFont(cln.isMandatory() ? _italicFont:_normalFont);

       	setText(title);
        return this;
    }
}
