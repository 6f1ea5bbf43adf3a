/*
 * An unchecked exception built from a message, a cause or both, so callers need not declare it.
 */
package net.dratetor.ebase.fcg.metadata.mapping;

/**
 * Symbolizes an error in the mapping structure
 */
public class MappingsException extends RuntimeException {
	public MappingsException(Throwable parent) {
		super(parent);
	}
	
	public MappingsException(String message) {
		super(message);
	}
	
	public MappingsException(String message, Throwable parent) {
		super(message, parent);
	}
}
