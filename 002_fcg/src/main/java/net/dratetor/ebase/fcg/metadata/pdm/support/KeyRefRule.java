/*
 * Adds to the Key at the top of the stack the column whose oid matches the Ref attribute. The
 * column is looked up in the enclosing Table.
 */
package net.dratetor.ebase.fcg.metadata.pdm.support;

import net.dratetor.ebase.fcg.metadata.Key;
import net.dratetor.ebase.fcg.metadata.Table;
import net.dratetor.ebase.fcg.util.Assert;

import org.apache.commons.digester.Rule;
import org.xml.sax.Attributes;

/**
 * 关键字列引用规则
 *
 */
public class KeyRefRule extends Rule {

	public void begin(String namespace, String name, Attributes attributes) throws Exception {
		super.begin(namespace, name, attributes);
		String columnId = attributes.getValue("Ref");
		Assert.notNull(columnId, "columnId不能为空null");
		Key key = (Key)digester.peek(0);
		// Only columns already added to the table at their end tags can be found, so columns must
		// come before keys in the file.
		Table table = (Table)digester.peek(1);
		key.addColumn(table.getColumn(columnId));
	}
}
