/*
 * Concrete composite generator that inherits child management and sequential generation unchanged.
 */
package net.dratetor.ebase.fcg.generator;

public class DefaultFrameGenerator extends FrameGeneratorSupport {


	public DefaultFrameGenerator() {
		super();
	}


}
