/*
 * A graph cell, with or without a user object, whose bounds attribute starts as an empty rectangle
 * at the origin; each constructor merges this bounds into the cell's attributes with applyMap.
 */
package net.dratetor.ebase.fcg.ui.graph.test;

import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Map;

import net.dratetor.ebase.fcg.ui.graph.FcgDefaultCell;

import org.jgraph.graph.GraphConstants;

public class ColumnCell extends FcgDefaultCell {
    public ColumnCell() {
		
		Map _attrs =  new HashMap();
		GraphConstants.setBounds(_attrs,new Rectangle(0, 0, 0, 0));
		getAttributes().applyMap(_attrs);
    }
	
    public ColumnCell(Object pUserObject) {
	    super(pUserObject);
	    
		Map _attrs =  new HashMap();
		GraphConstants.setBounds(_attrs,new Rectangle(0, 0, 0, 0));
		getAttributes().applyMap(_attrs);

	}
}
