/*
 * A JList whose cells are all drawn by one ColumnListCellRenderer that every instance shares. Its
 * model must therefore supply Column elements, such as those from TableListModel.
 */
package net.dratetor.ebase.fcg.ui.graph.table;

import javax.swing.JList;

import org.apache.log4j.Category;

public class JTableList extends JList {
                                                                               
	private static ColumnListCellRenderer _renderer = new ColumnListCellRenderer();                                                                           
	private static Category _log =  Category.getInstance(JTableList.class.getName());
    public JTableList(){
       
        setCellRenderer(_renderer);
    }
                                                                            
    
}
