/*
 * Default Action that turns each direct child element of a command element into a request
 * property. The property is named after the element and takes its trimmed text as the value.
 */
package net.dratetor.ebase.fcg.ts;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Element;
import org.dom4j.Node;

public class DefaultAction implements Action {
    final Log log;

    public DefaultAction() {
        log = LogFactory.getLog(DefaultAction.class);
    }

    /**
     * For <command><channel> 5 </channel></command> the request gets channel=5. A repeated child
     * name keeps only its last value in the first position, because properties live in a map.
     */
    public Request perform(Element pElement) {
        DefaultRequest tRequest = new DefaultRequest();
        List childrenElms = pElement.selectNodes("./*");
        if (childrenElms == null && log.isWarnEnabled()) {
            log.warn("不存在任何子元素!");
        }
        for (int i = 0; i < childrenElms.size(); i++) {
            Node childNode = (Node) childrenElms.get(i);
            if (childNode.getNodeType() == Node.ELEMENT_NODE) {
                String tName = childNode.getName();
                String tValue = childNode.getStringValue().trim();
                tRequest.addProperty(tName, tValue);
            }
        }
        return tRequest;
    }

}
