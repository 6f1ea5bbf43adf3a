/*
 * Reads a copy-tag command element and packs its five text values into a CopyTagRequest. The
 * source file, begin marker and end marker are looked up first under a src child and then under a
 * source child. The destination file and tag are read only under dest.
 */
package net.dratetor.ebase.fcg.ts.tag.copyTag;

import net.dratetor.ebase.commons.elog.Log;
import net.dratetor.ebase.commons.elog.LogFactory;
import net.dratetor.ebase.fcg.ts.Action;
import net.dratetor.ebase.fcg.ts.Request;

import org.dom4j.Element;
import org.dom4j.Node;

public class CopyTagAction implements Action {
	private Log log = LogFactory.getInstance(CopyTagAction.class);

	public Request perform(Element pElement) {
		// parse file name
		Node node = pElement.selectSingleNode("./src/file");
		if (node == null) {
			node = pElement.selectSingleNode("./source/file");
		}
		// If neither path matches, node is null here and getStringValue throws
		// NullPointerException; each lookup below behaves the same way.
		String srcFile = node.getStringValue();

		// parse begin tag
		node = pElement.selectSingleNode("./src/begin");
		if (node == null) {
			node = pElement.selectSingleNode("./source/begin");
		}
		String begin = node.getStringValue();

		// parse end tag
		node = pElement.selectSingleNode("./src/end");
		if (node == null) {
			node = pElement.selectSingleNode("./source/end");
		}
		String end = node.getStringValue();

		// parse dest file name
		node = pElement.selectSingleNode("./dest/file");
		String destFile = node.getStringValue();

		// parse dest tag
		node = pElement.selectSingleNode("./dest/tag");

		String tag = node.getStringValue();

		CopyTagRequest event = new CopyTagRequest();
		event.setBeginTag(begin);
		event.setEndTag(end);
		event.setSrcFile(srcFile);
		event.setDestFile(destFile);
		event.setTag(tag);

		return event;
	}
}
