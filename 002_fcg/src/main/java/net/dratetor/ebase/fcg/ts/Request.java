/*
 * Marker type for what an Action hands to an Interpreter; it declares no members.
 */
package net.dratetor.ebase.fcg.ts;

public interface Request {

}
