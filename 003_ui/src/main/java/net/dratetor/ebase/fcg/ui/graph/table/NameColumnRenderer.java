/*
 * Renders a column's name cell from the Column record that the FcgTableModel holds at that row.
 * The cell value becomes the text, key columns get their icon and red text, and mandatory columns
 * use the bold italic font.
 */
package net.dratetor.ebase.fcg.ui.graph.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import net.dratetor.ebase.commons.swing.icon.CompoundIcon;
import net.dratetor.ebase.fcg.metadata.Column;
import net.dratetor.ebase.fcg.ui.resources.IconFactory;
import net.dratetor.ebase.fcg.ui.table.FcgTableModel;

public class NameColumnRenderer extends DefaultTableCellRenderer {

	private final Font _normalFont = new Font("宋体",Font.PLAIN,14);
	private final Font _italicFont = new Font("宋体",Font.BOLD|Font.ITALIC,14);
	
	
	private static final Icon PKCOLUMN_ICON = IconFactory.getIcon("PKColumn.gif");
	private static final Icon FKCOLUMN_ICON = IconFactory.getIcon("FKColumn.gif");
	private static final Icon Blank_ICON = IconFactory.getIcon("Blank.gif");
	
	
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus,
                                                   int row, int column) {

       	setOpaque(false);
    	
    	FcgTableModel model = (FcgTableModel)table.getModel();
        String title = (String) value;
       	Column cln = (Column)model.getRecord(row);
       	cln.isUndefined();
     
       	// A column that is both primary and foreign key gets a CompoundIcon of both icons, which
       	// is built anew on each call.
       	if(cln.isPK() && cln.isFK()){
       		setIcon(new CompoundIcon(PKCOLUMN_ICON, FKCOLUMN_ICON));
       	}else if(cln.isPK()){
       		setIcon(PKCOLUMN_ICON);
       	}else if(cln.isFK()){
       		setIcon(FKCOLUMN_ICON);
       	}else{
       		setIcon(Blank_ICON);
       	}
       	
       	// The foreground is set on every call because one renderer instance paints all cells;
       	// without this reset, red from a key row would carry into later rows.
       	if(!cln.isPK() && !cln.isFK())
       		setForeground(Color.BLACK);
       	else
       		setForeground(Color.RED);
       	setFont(cln.isMandatory() ? _italicFont:_normalFont);

       	setText(title);
        return this;
    }
}
