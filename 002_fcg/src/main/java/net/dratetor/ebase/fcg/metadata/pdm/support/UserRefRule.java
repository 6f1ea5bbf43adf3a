/*
 * Digester rule that sets a Table's owner. The Ref attribute names a user, looked up in the
 * EntityModel one level below the Table on the stack. Without Ref, the owner stays unchanged.
 */
package net.dratetor.ebase.fcg.metadata.pdm.support;

import net.dratetor.ebase.fcg.metadata.EntityModel;
import net.dratetor.ebase.fcg.metadata.Table;
import net.dratetor.ebase.fcg.metadata.User;

import org.apache.commons.digester.Rule;
import org.xml.sax.Attributes;

public class UserRefRule extends Rule {
	@Override
	public void begin(String namespace, String name, Attributes attributes)
			throws Exception {
		super.begin(namespace, name, attributes);
		String userId = 		attributes.getValue("Ref");
		if (userId == null) {
			return;
		} 
		Table table = (Table) digester.peek(0);
		EntityModel entityModel = (EntityModel) digester.peek(1);

		User user = entityModel.getUser(userId);
		table.setOwner(user);
	}
}
