/*
 * Sets the reference's child table from the Ref attribute and registers the reference on that
 * table as one of its parent references. The Reference is on top of the stack, with the
 * EntityModel right below.
 */
package net.dratetor.ebase.fcg.metadata.pdm.support;

import net.dratetor.ebase.fcg.metadata.EntityModel;
import net.dratetor.ebase.fcg.metadata.Reference;
import net.dratetor.ebase.fcg.metadata.Table;
import net.dratetor.ebase.fcg.util.Assert;

import org.apache.commons.digester.Rule;
import org.xml.sax.Attributes;

/**
 * 
 * 引用的子表引用规则
 *
 */
public class ReferenceChildRef extends Rule {

	
	public void begin(String namespace, String name, Attributes attributes) throws Exception {
		super.begin(namespace, name, attributes);
		String tableId = attributes.getValue("Ref");
		Assert.notNull(tableId, "tableId不能为空null");
		Reference ref = (Reference)digester.peek(0);
		EntityModel entityModel = (EntityModel)digester.peek(1);
		Table table = entityModel.getTable(tableId);
		ref.setChild(table);
		// Calls addParentReference on the table returned by getTable. That table must have been
		// added to the model by an earlier end tag.
		table.addParentReference(ref);
	}
}
