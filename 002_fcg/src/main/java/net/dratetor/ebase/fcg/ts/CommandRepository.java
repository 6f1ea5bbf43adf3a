/*
 * Builds a registry of commands keyed by id from XML definitions, read either from a classpath
 * resource or from a string. Both loaders parse with a reader that has external entities turned
 * off. addDocument then walks every commands/command element, creates its action and interpreter
 * through ObjectFactory, and registers the result with addCommond. All lookups read the same
 * commandMap.
 */
package net.dratetor.ebase.fcg.ts;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.dratetor.ebase.commons.elang.base.BaseObject;
import net.dratetor.ebase.commons.elang.bean.ObjectFactory;
import net.dratetor.ebase.commons.elog.Log;
import net.dratetor.ebase.commons.elog.LogFactory;

import org.apache.commons.lang.StringUtils;
import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class CommandRepository extends BaseObject {

    private static final long serialVersionUID = (1L);

    private final Log log = LogFactory.getInstance(CommandRepository.class);

    /**
     * Maps each command id to its Command; entries are added only through addCommond.
     */
    private Map commandMap;

    public CommandRepository() {
        commandMap = new HashMap();
    }

    /**
     * A duplicate id is logged as a warning and then replaces the earlier command, so the last
     * definition read wins.
     */
    public void addCommond(Command pCommand) {
        String tType = pCommand.getId();
        if (isExistCommand(tType)) {
            log.warn(new StringBuffer("命令:").append(pCommand)
                    .append("已经注册").toString());
        }
        commandMap.put(pCommand.getId(), pCommand);
    }

    public boolean isExistCommand(String pId) {
        return commandMap.containsKey(pId);
    }

    /**
     * Throws IllegalArgumentException for an unknown id rather than returning null; callers can
     * check isExistCommand first.
     */
    public Command getCommand(String pId) {
        if (!isExistCommand(pId)) {
            throw new IllegalArgumentException(new StringBuffer("命令ID为:").append(
                    pId).append("的命令不存在").toString());
        }
        return (Command) commandMap.get(pId);
    }

    /**
     * Returns a new array in HashMap order, which need not match the order of definition.
     */
    public Command[] getAllCommands() {
        return (Command[]) commandMap.values().toArray(new Command[0]);
    }

    public void addResource(String pResource) throws TSException {
        // Resolved by the class loader, so the path takes no leading slash, for example
        // "net/dratetor/ebase/fcg/ts/Commands.xml".
        InputStream tIS = CommandRepository.class.getClassLoader()
                .getResourceAsStream(pResource);
        SAXReader tSaxReader = createSaxReader();
        try {
            Document tDoc = tSaxReader.read(tIS);
            this.addDocument(tDoc);
            // Clearing the tree after registration is possible because the commands keep only
            // strings and created objects, not nodes.
            tDoc.clearContent();
        } catch (DocumentException e) {
            // Parse errors are logged and rethrown as TSException with the cause attached.
            final String MSG = "读取命令定义文件出错";
            log.error(MSG);
            throw new TSException(MSG, e);
        } finally {
            // The stream is closed whether parsing succeeded or failed; an error on close is only
            // logged.
            try {
                if (tIS != null) {
                    tIS.close();
                }
            } catch (IOException e) {
                log.error("关闭输入流出错");
            }
        }
    }

    public void addXML(String pXML) throws TSException {
        try {

            Document tDoc = createSaxReader().read(new StringReader(pXML));
            this.addDocument(tDoc);
            tDoc.clearContent();
        } catch (DocumentException e) {
            final String MSG = "读取命令定义文件出错";
            log.error(MSG);
            throw new TSException(MSG, e);
        }
    }

    /** 创建不解析外部实体的 SAXReader */
    private SAXReader createSaxReader() {
        SAXReader tSaxReader = new SAXReader();
        try {
            // If the parser rejects the first feature, the second is skipped; either way a warning
            // is logged and the reader is still returned.
            tSaxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            tSaxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXException e) {
            log.warn("无法禁用外部实体");
        }
        return tSaxReader;
    }

    private void addDocument(Document pDoc) throws TSException {
        Element tRootElm = pDoc.getRootElement();
        // The XPath begins with //, so command elements under a commands element match anywhere in
        // the document, e.g. <commands><command id="setTV" interpreter="..."/></commands>.
        List tCommmandElms = tRootElm
                .selectNodes("//commands/command");
        Iterator i = tCommmandElms.iterator();
        while (i.hasNext()) {
            Command tCmd = new Command();
            Element cmdElm = (Element) i.next();
            // id and interpreter are required. selectSingleNode returns null when either is
            // missing, and getStringValue then throws NullPointerException.
            Node tIdNode = cmdElm.selectSingleNode("./@id");
            String tId = tIdNode.getStringValue();

            String tActionClass = null;
            Attribute tActionAttribute = (Attribute) cmdElm.selectSingleNode("./@action");
            if (tActionAttribute != null) {
                tActionClass = tActionAttribute.getStringValue();
            }
            // An absent or empty action attribute falls back to DefaultAction.
            if (StringUtils.isEmpty(tActionClass)) {
                tActionClass = DefaultAction.class.getName();
            }

            Node tInterpreterNode = cmdElm.selectSingleNode("./@interpreter");
            String tInterpreterClass = tInterpreterNode.getStringValue();

            tCmd.setId(tId);
            // The created objects are cast to Action and Interpreter, so a named class that does
            // not implement them fails with ClassCastException.
            tCmd.setAction((Action) ObjectFactory
                    .getInstance(tActionClass));
            tCmd
                    .setInterpreter((Interpreter) ObjectFactory
                            .getInstance(tInterpreterClass));
            this.addCommond(tCmd);

        }

    }

}
