/*
 * Turns a command's XML element into a Request for the command's interpreter.
 */
package net.dratetor.ebase.fcg.ts;

import org.dom4j.Element;

public interface Action {
	Request perform(Element pElement);

}
