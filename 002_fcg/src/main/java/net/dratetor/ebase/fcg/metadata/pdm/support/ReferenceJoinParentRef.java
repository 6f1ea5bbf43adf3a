/*
 * Sets the parent column of a reference join by looking up the Ref attribute among the columns of
 * the parent table held by the Reference just below the join.
 */
package net.dratetor.ebase.fcg.metadata.pdm.support;

import net.dratetor.ebase.fcg.metadata.Reference;
import net.dratetor.ebase.fcg.metadata.ReferenceJoin;
import net.dratetor.ebase.fcg.metadata.Table;
import net.dratetor.ebase.fcg.util.Assert;

import org.apache.commons.digester.Rule;
import org.xml.sax.Attributes;

/**
 * 
 * 引用的父表列引用规则
 *
 */
public class ReferenceJoinParentRef extends Rule {
	
	public void begin(String namespace, String name, Attributes attributes) throws Exception {
		super.begin(namespace, name, attributes);
		String columnId = attributes.getValue("Ref");
		Assert.notNull(columnId, "columnId不能为空null");
		ReferenceJoin refJoin = (ReferenceJoin)digester.peek(0);
		Reference ref = (Reference)digester.peek(1);
		// The parent table comes from getParent, so the reference's parent table must already be
		// set when the join element is reached.
		Table table = ref.getParent();
		refJoin.setParentColumn(table.getColumn(columnId));
	}

}
