/*
 * Builds the request for a TV command. Without a parameters child it defers to DefaultAction.
 * Otherwise it reads the TVName and TValue children under parameters and stores them as request
 * properties of the same names.
 */
package net.dratetor.ebase.fcg.ts.tv;

import net.dratetor.ebase.commons.elog.Log;
import net.dratetor.ebase.commons.elog.LogFactory;
import net.dratetor.ebase.fcg.ts.DefaultAction;
import net.dratetor.ebase.fcg.ts.DefaultRequest;
import net.dratetor.ebase.fcg.ts.Request;

import org.dom4j.Element;
import org.dom4j.Node;

public class TVAction extends DefaultAction {
	private Log log = LogFactory.getInstance(TVAction.class);

	public TVAction() {
	}

	public Request perform(Element pElement) {
		Node node = pElement.selectSingleNode("./parameters");
		if (node == null) {
			return super.perform(pElement);
		} else {
			DefaultRequest actionRequest = new DefaultRequest();
			// parse TVName
			String TVName = node.selectSingleNode("./TVName").getStringValue();
			// parse TValue
			String TValue = node.selectSingleNode("./TValue").getStringValue();

			// These keys match the TVName and TValue property names of TVInterpreter's setters.
			actionRequest.addProperty("TVName", TVName);
			actionRequest.addProperty("TValue", TValue);

			return actionRequest;
		}
	}
}
