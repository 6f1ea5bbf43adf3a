/*
 * Renders a column's type in the plain font, appending the length and precision from the row's
 * Column record in the FcgTableModel.
 */
package net.dratetor.ebase.fcg.ui.graph.table;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import net.dratetor.ebase.fcg.metadata.Column;
import net.dratetor.ebase.fcg.ui.table.FcgTableModel;

public class TypeColumnRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;
	private final Font _normalFont = new Font("宋体",Font.PLAIN,14);
	private final Font _italicFont = new Font("宋体",Font.BOLD|Font.ITALIC,14);

    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus,
                                                   int row, int column) {

    	setOpaque(false);
    	setFont(_normalFont);
    	
    	FcgTableModel model = (FcgTableModel)table.getModel();
       	Column cln = (Column)model.getRecord(row);

       	String type = cln.getType();
       	int len = cln.getLen();
       	int precision = cln.getPrecision();
       	String title = null;
       	
       	// With zero precision the length is shown only when non-zero: VARCHAR with length 20 gives
       	// "VARCHAR(20)", and DATE with length 0 gives "DATE". Any non-zero precision shows both
       	// numbers, so NUMBER 10,2 gives "NUMBER(10,2)" and a zero length still appears, as in
       	// "(0,2)".
       	if(precision == 0){
       		if(len != 0){
           		title = type + "(" + len + ")" ;
           	}else{
           		title = type;
           	}
       	}else{
       		title = type + "(" + len + "," + precision + ")" ; 
       	}
       	setText(title);
        return this;
    }
}
