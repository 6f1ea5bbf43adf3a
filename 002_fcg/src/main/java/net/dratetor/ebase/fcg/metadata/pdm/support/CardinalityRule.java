/*
 * Turns the body text of a reference's cardinality element into a Multiplicity with
 * Multiplicity.valueOf and stores it on the Reference at the top of the digester stack, in place
 * of setting a plain bean property.
 */
package net.dratetor.ebase.fcg.metadata.pdm.support;

import net.dratetor.ebase.fcg.metadata.Multiplicity;
import net.dratetor.ebase.fcg.metadata.Reference;

import org.apache.commons.digester.BeanPropertySetterRule;

/**
 * 
 * 关系模型基数处理规则
 *
 */
public class CardinalityRule extends BeanPropertySetterRule {
	
	public void end(String namespace, String name) throws Exception {
		String cardinality = bodyText;
		Multiplicity multiplicity = Multiplicity.valueOf(cardinality);
		Reference ref = (Reference)digester.peek(0);
		ref.setMultiplicity(multiplicity);
	}
}
