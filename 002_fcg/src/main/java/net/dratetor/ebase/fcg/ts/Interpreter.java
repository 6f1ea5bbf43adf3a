/*
 * Runs a command using the Request that the command's Action built.
 */
package net.dratetor.ebase.fcg.ts;

public interface Interpreter {
	void perform(Request pRequest) throws ExecuteCommandException;

}
