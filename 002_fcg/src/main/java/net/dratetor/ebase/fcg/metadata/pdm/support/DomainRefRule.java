/*
 * Links a column to a physical domain through the element's Ref attribute. The stack holds model,
 * table, column. Domain lookup goes through the root EntityModel, so it finds only domains added
 * before this point.
 */
package net.dratetor.ebase.fcg.metadata.pdm.support;

import net.dratetor.ebase.fcg.metadata.Column;
import net.dratetor.ebase.fcg.metadata.Domain;
import net.dratetor.ebase.fcg.metadata.EntityModel;
import net.dratetor.ebase.fcg.util.Assert;

import org.apache.commons.digester.Rule;
import org.xml.sax.Attributes;

/**
 * 
 * 数据域引用规则
 *
 */
public class DomainRefRule extends Rule {

	
	public void begin(String namespace, String name, Attributes attributes) throws Exception {
		super.begin(namespace, name, attributes);
		String domainId = attributes.getValue("Ref");
		Assert.notNull(domainId, "domainId不能为空null");
		Column cln = (Column)digester.peek(0);
		// Depth 2 assumes the model, table, column nesting, with no other object pushed in
		// between.
		EntityModel entityModel = (EntityModel)digester.peek(2);
		Domain domain = entityModel.getDomain(domainId);
		cln.setDomain(domain);
	}
}
