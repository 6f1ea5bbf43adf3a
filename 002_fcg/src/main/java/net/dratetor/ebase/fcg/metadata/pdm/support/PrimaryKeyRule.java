/*
 * Resolves the Ref attribute of the key nested under c:PrimaryKey to a Key of the enclosing Table
 * and sets it on the PrimaryKey at the top of the stack.
 */
package net.dratetor.ebase.fcg.metadata.pdm.support;

import net.dratetor.ebase.fcg.metadata.Key;
import net.dratetor.ebase.fcg.metadata.PrimaryKey;
import net.dratetor.ebase.fcg.metadata.Table;
import net.dratetor.ebase.fcg.util.Assert;

import org.apache.commons.digester.Rule;
import org.xml.sax.Attributes;

/**
 * 
 * 主键引用规则
 *
 */
public class PrimaryKeyRule extends Rule {

	public void begin(String namespace, String name, Attributes attributes) throws Exception {
		super.begin(namespace, name, attributes);
		String keyId = attributes.getValue("Ref");
		Assert.notNull(keyId, "columnId不能为空null");
		PrimaryKey pk = (PrimaryKey)digester.peek(0);
		Table table = (Table)digester.peek(1);
		// Only keys already added to the table can be found, so keys must come before the primary
		// key element.
		Key key = table.getKey(keyId);
		pk.setKey(key);
	}
}
