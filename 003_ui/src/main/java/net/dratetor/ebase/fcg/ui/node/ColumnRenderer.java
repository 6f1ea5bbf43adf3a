/*
 * Chooses the tree icon and tooltip for ColumnNode values. A primary-key column gets the PK icon,
 * a foreign-key column the FK icon, and any other column the plain column icon. When the column is
 * undefined, that icon is drawn together with the error icon in a CompoundIcon. Values that are
 * not a ColumnNode get the default DefaultTreeCellRenderer look, and the four icons are loaded
 * once, when the class is initialised.
 */
package net.dratetor.ebase.fcg.ui.node;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import net.dratetor.ebase.commons.swing.icon.CompoundIcon;
import net.dratetor.ebase.fcg.metadata.Column;
import net.dratetor.ebase.fcg.ui.resources.IconFactory;

/**
 * @project fcg_jcreate
 * @package net.dratetor.ebase.fcg.ui.node
 * @class ColumnRenderer
 * @interface 无
 *
 */
public class ColumnRenderer extends DefaultTreeCellRenderer {
	private static final long serialVersionUID = 1L;
	/**
	 * @uml.property  name="eRROR_ICON"
	 */
	private static final Icon ERROR_ICON;
	/**
	 * @uml.property  name="pKCOLUMN_ICON"
	 */
	private static final Icon PKCOLUMN_ICON;
	/**
	 * @uml.property  name="fKCOLUMN_ICON"
	 */
	private static final Icon FKCOLUMN_ICON;
	/**
	 * @uml.property  name="cOLUMN_ICON"
	 */
	private static final Icon COLUMN_ICON;

	static{
		// These are loaded once per class, so every renderer instance and every row reuse the same
		// Icon objects.
		ERROR_ICON=IconFactory.getIcon("Error.gif");
		PKCOLUMN_ICON=IconFactory.getIcon("PKColumn.gif");
		FKCOLUMN_ICON=IconFactory.getIcon("FKColumn.gif");
		COLUMN_ICON=IconFactory.getIcon("Column.gif");
	}
	/**
	 * Constructs a new ColumnRenderer
	 */
	public ColumnRenderer() {
		super();
	}

	/* (no JavaDoc)
	 * @see javax.swing.tree.TreeCellRenderer#getTreeCellRendererComponent(javax.swing.JTree, java.lang.Object, boolean, boolean, boolean, int, boolean)
	 */
	public Component getTreeCellRendererComponent(
		JTree tree,
		Object value,
		boolean sel,
		boolean expanded,
		boolean leaf,
		int row,
		boolean hasFocus) {
		// Any other node type gets the stock label and icon unchanged.
		if(!(value instanceof ColumnNode)){
			return super.getTreeCellRendererComponent(tree,
													  value,
													  sel,
													  expanded,
													  leaf,
													  row,
													  hasFocus);
		}
		// The superclass sets the text, colours and selection state first; its return value is
		// this same component, so it can be ignored.
		super.getTreeCellRendererComponent(tree,value,sel,expanded,leaf,row,hasFocus);
		ColumnNode node=(ColumnNode)value;
		Column cln=(Column)node.getUserObject();
		boolean undefined=cln.isUndefined();
		// PK is checked before FK, so a column that reports both (say, isPK and isFK both true)
		// shows only the PK icon.
		if(cln.isPK()){
			if(undefined){
				// A new CompoundIcon is built on every paint of an undefined column, while the
				// defined cases reuse the static icons.
				setIcon(new CompoundIcon(ERROR_ICON,PKCOLUMN_ICON));
			} else{
				setIcon(PKCOLUMN_ICON);
			}
		} else if(cln.isFK()){
			if(undefined){
				setIcon(new CompoundIcon(ERROR_ICON, FKCOLUMN_ICON));
			} else {
				setIcon(FKCOLUMN_ICON);
			}
		} else {
			if(undefined){
				setIcon(new CompoundIcon(ERROR_ICON,COLUMN_ICON));
			} else{
				setIcon(COLUMN_ICON);
			}
		}
		// The tooltip is set again on each call, because Swing reuses this one component for every
		// row.
		setToolTipText(cln.getName());
		return this;
	}



}
