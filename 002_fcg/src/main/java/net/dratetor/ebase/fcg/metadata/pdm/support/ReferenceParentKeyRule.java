/*
 * Digester rule that, when its element opens, reads the Ref attribute as a key id and finds that
 * key in the parent table of the Reference on top of the stack.
 */
package net.dratetor.ebase.fcg.metadata.pdm.support;

import net.dratetor.ebase.fcg.metadata.Key;
import net.dratetor.ebase.fcg.metadata.Reference;
import net.dratetor.ebase.fcg.util.Assert;

import org.apache.commons.digester.Rule;
import org.xml.sax.Attributes;

public class ReferenceParentKeyRule extends Rule {
	@Override
	public void begin(String namespace, String name, Attributes attributes)
			throws Exception {
		super.begin(namespace, name, attributes);
		
		String keyId = 		attributes.getValue("Ref");
		Assert.notNull(keyId, "keyId不能为空null");
		Reference ref = (Reference) digester.peek(0);
	
		Key parentKey = ref.getParent().getKey(keyId);
		
		// The parent must already be set, as ReferenceParentRef does.
		ref.setParentKey(parentKey);
	}
}
