/*
 * Digester rule that links a Reference to its parent table. It reads the Ref attribute as a table
 * id and resolves it through the EntityModel one level below the Reference on the stack. It then
 * sets that table as the reference's parent and registers the reference on the table.
 */
package net.dratetor.ebase.fcg.metadata.pdm.support;

import net.dratetor.ebase.fcg.metadata.EntityModel;
import net.dratetor.ebase.fcg.metadata.Reference;
import net.dratetor.ebase.fcg.metadata.Table;
import net.dratetor.ebase.fcg.util.Assert;

import org.apache.commons.digester.Rule;
import org.xml.sax.Attributes;

public class ReferenceParentRef extends Rule {
	@Override
	public void begin(String namespace, String name, Attributes attributes)
			throws Exception {
		super.begin(namespace, name, attributes);
		
		String tableId = 		attributes.getValue("Ref");
		Assert.notNull(tableId, "tableId不能为空null");
		Reference ref = (Reference) digester.peek(0);
		EntityModel entityModel = (EntityModel) digester.peek(1);
		Table table = entityModel.getTable(tableId);
		 ref.setParent(table);
		 table.addReference(ref);
	}
}
