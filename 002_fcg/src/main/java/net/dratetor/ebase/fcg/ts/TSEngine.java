/*
 * Runs XML command scripts. Each run method turns a file, classpath resource, stream or reader
 * into a dom4j document, using a reader with external entities switched off, and hands it to
 * executeScript. For each command element, the script's own commandDef entries are checked first,
 * then the engine-wide repository. That repository is loaded once from Commands.xml when the
 * singleton is built. The matched command's action turns the element into a Request, which its
 * interpreter then carries out. Script-local definitions live only for one run.
 */
package net.dratetor.ebase.fcg.ts;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.Iterator;
import java.util.List;

import net.dratetor.ebase.commons.elang.bean.ObjectFactory;
import net.dratetor.ebase.fcg.engine.Context;
import net.dratetor.ebase.fcg.generator.ContextHolder;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class TSEngine
{
    /**
     * Engine-wide commands, filled once in the constructor and consulted only after a script's own
     * commandDef entries.
     */
    private CommandRepository commandRepository = null;
    /**
     * Built eagerly when the class loads, so Commands.xml has been read before getInstance first
     * returns.
     */
    private final static TSEngine me = new TSEngine();

    private final Log log;

    private TSEngine()
    {
        log = LogFactory.getLog(TSEngine.class);
        this.commandRepository = new CommandRepository();
        commandRepository.addResource("net/dratetor/ebase/fcg/ts/Commands.xml");
    }

    public CommandRepository getCommandRepository()
    {
        return this.commandRepository;
    }

    public static TSEngine getInstance()
    {
        // Every caller shares this one engine and its repository.
        return me;
    }

    /**
     * 创建不解析外部实体的读取器
     */
    private SAXReader createReader()
    {
        SAXReader reader = new SAXReader();
        try
        {
            // All three features are set inside one try, so if the parser rejects the first, the
            // later ones are not attempted and the reader is still returned.
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        }
        catch (SAXException e)
        {
            log.warn("禁用外部实体失败", e);
        }
        return reader;
    }

    public void runFile(String pScripFile) throws ExecuteCommandException
    {
        // A null path is rejected here, before new File would throw a NullPointerException.
        if (pScripFile == null)
        {
            final String MSG = "脚本文件为null";
            log.error(MSG);
            throw new ExecuteCommandException(MSG);
        }
        if (log.isInfoEnabled())
        {
            log.info("执行脚本:" + pScripFile);
        }

        SAXReader reader = createReader();
        Document scriptDoc;
        try
        {
            scriptDoc = reader.read(new File(pScripFile));
        }
        catch (DocumentException e)
        {
            final String MSG = "执行脚本文件:" + String.valueOf(pScripFile) + "失败";
            log.error(MSG, e);
            throw new ExecuteCommandException(MSG, e);
        }
        this.executeScript(scriptDoc);
    }

    public void runResource(String pResource) throws ExecuteCommandException
    {
        if (pResource == null)
        {
            final String MSG = "输入流为null";
            log.error(MSG);
            throw new ExecuteCommandException(MSG);
        }

        SAXReader reader = new SAXReader();
        // getResourceAsStream yields null for an unknown resource; runInputStream then throws, and
        // the finally block skips the close.
        InputStream is = TSEngine.class.getClassLoader().getResourceAsStream(pResource);

        try
        {
            runInputStream(is);
        }
        finally
        {
            // A close failure is only logged, so it never replaces an exception already thrown by
            // runInputStream.
            try
            {
                if (is != null) is.close();
            }
            catch (IOException ex)
            {
                final String MSG = "关闭输入流出错!";
                log.error(MSG, ex);
            }
        }
    }

    public void runInputStream(InputStream pInStream) throws ExecuteCommandException
    {
        if (pInStream == null)
        {
            final String MSG = "输入流为null";
            log.error(MSG);
            throw new ExecuteCommandException(MSG);
        }

        SAXReader reader = createReader();
        Document scriptDoc;
        try
        {
            scriptDoc = reader.read(pInStream);
        }
        catch (DocumentException e)
        {
            final String MSG = "执行脚本输入流:" + String.valueOf(pInStream) + "失败";
            log.error(MSG, e);
            throw new ExecuteCommandException(MSG, e);
        }
        executeScript(scriptDoc);
    }

    public void runReader(Reader pReader) throws ExecuteCommandException
    {
        if (pReader == null)
        {
            final String MSG = "输入流为null";
            log.error(MSG);
            throw new ExecuteCommandException(MSG);
        }

        SAXReader reader = createReader();
        Document scriptDoc;
        try
        {
            scriptDoc = reader.read(pReader);
        }
        catch (DocumentException e)
        {
            final String MSG = "执行脚本输入流:" + String.valueOf(pReader) + "失败";
            log.error(MSG, e);
            throw new ExecuteCommandException(MSG, e);
        }
        executeScript(scriptDoc);
    }

    private void executeScript(Document pDoc) throws ExecuteCommandException
    {
        if (pDoc == null)
        {
            log.error("脚本文档为空null");
            throw new ExecuteCommandException("脚本文档为空null");
        }

        Element root = pDoc.getRootElement();
        if (root == null)
        {
            log.error("没有跟元素");
            throw new ExecuteCommandException("没有跟元素");
        }

        // Script-local definitions are built before the loop so the lookups below can prefer them
        // over the engine-wide repository.
        CommandRepository tmpCommandRepository = getTempCommands(root);

        // The leading // matches commands/command at any depth in the document, not only under the
        // root, and the commands run in document order.
        List commandList = root.selectNodes("//commands/command");
        Iterator i = commandList.iterator();
        while (i.hasNext())
        {
            Element cmdElm = (Element) i.next();

            // The lookup key comes from the id attribute, falling back to type; with neither, the
            // rest of the script is abandoned.
            Node idNode = cmdElm.selectSingleNode("./@id");
            if (idNode == null)
            {
                idNode = cmdElm.selectSingleNode("./@type");
                if (idNode == null)
                {
                    throw new ExecuteCommandException("命令不存在ID属性值");
                }
            }
            String id = idNode.getStringValue();

            Command cmd = null;
            // A local definition with the same id shadows the engine-wide one.
            if (tmpCommandRepository.isExistCommand(id))
            {
                cmd = tmpCommandRepository.getCommand(id);
            }
            if (cmd == null)
            {
                cmd = commandRepository.getCommand(id);
            }
            if (cmd == null)
            {
                final String MSG = "ID为:" + id + "的命令不存在";
                log.error(MSG);
                throw new ExecuteCommandException(MSG);
            }
            //准备参数
            Request req = cmd.getAction().perform(cmdElm);

            //执行命令
            try
            {
                // Only interpreter failures are caught: they are logged and the loop moves on to
                // the next command. An exception from the action above, a missing id or an unknown
                // command stops the whole run.
                cmd.getInterpreter().perform(req);
            }
            catch (Exception ex)
            {
                log.warn("执行命令出错" + cmd, ex);
            }
        }
    }

    private CommandRepository getTempCommands(Element pRoot)
    {
        // A fresh repository per call, so a script's definitions never reach the singleton or
        // later runs.
        CommandRepository result = new CommandRepository();

        List commandDefs = pRoot.selectNodes("//commands/commandDefs/commandDef");
        Iterator i = commandDefs.iterator();
        while (i.hasNext())
        {
            Element cmdElm = (Element) i.next();

            Command cmd = new Command();

            // The id and interpreter attributes are required; if either is absent,
            // selectSingleNode returns null and getStringValue throws a NullPointerException.
            String id = cmdElm.selectSingleNode("./@id").getStringValue();

            Attribute actionElm = (Attribute) cmdElm.selectSingleNode("./@action");
            String action = null;
            if (actionElm != null)
            {
                action = actionElm.getStringValue();
            }
            // An absent or empty action attribute falls back to DefaultAction, e.g. a commandDef
            // with only id and interpreter gets DefaultAction.
            if (StringUtils.isEmpty(action))
            {
                action = DefaultAction.class.getName();
            }

            String interpreter = cmdElm.selectSingleNode("./@interpreter").getStringValue();

            cmd.setId(id);
            // Both strings go to ObjectFactory.getInstance and the results are cast, so an object
            // of the wrong type fails here with a ClassCastException.
            cmd.setAction((Action) ObjectFactory.getInstance(action));
            cmd.setInterpreter((Interpreter) ObjectFactory.getInstance(interpreter));
            result.addCommond(cmd);
        }
        return result;
    }

    public static void main(String[] args)
    {
        // A Context is put in ContextHolder before any script runs; main then runs the bundled
        // Script.xml resource.
        ContextHolder.setContext(new Context());

        TSEngine engine = getInstance();
        engine.runResource("net/dratetor/ebase/fcg/ts/Script.xml");

    }
}
