/*
 * Defines an engine class with only an empty constructor and no state or behaviour.
 */
package net.dratetor.ebase.fcg.engine.jbyte;

public class JByteTemplateEngine   {
	
	public JByteTemplateEngine(){

	}
}
