/*
 * Turns a remove-tag command element into a RemoveTagRequest by reading the text of its file,
 * begin and end children.
 */
package net.dratetor.ebase.fcg.ts.tag.removeTag;

import net.dratetor.ebase.commons.elog.Log;
import net.dratetor.ebase.commons.elog.LogFactory;
import net.dratetor.ebase.fcg.ts.Action;
import net.dratetor.ebase.fcg.ts.Request;

import org.dom4j.Element;

public class RemoveTagAction implements Action {
	private Log log = LogFactory.getInstance(RemoveTagAction.class);

	public RemoveTagAction() {
	}

	/**
	 * There is no fallback path here; a missing child makes selectSingleNode return null, and the
	 * chained getStringValue then throws NullPointerException.
	 */
	public Request perform(Element pElement) {
		// parse file name
		String fileName = pElement.selectSingleNode("./file").getStringValue();

		// parse begin tag
		String begin = pElement.selectSingleNode("./begin").getStringValue();

		// parse end tag
		String end = pElement.selectSingleNode("./end").getStringValue();
		RemoveTagRequest event = new RemoveTagRequest();
		event.setFileName(fileName);
		event.setBeginTag(begin);
		event.setEndTag(end);
		return event;
	}
}
