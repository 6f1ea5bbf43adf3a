/*
 * Debug command that reads the msg property from the request, renders it as a template against the
 * context, and prints it to standard error with a fixed prefix.
 */
package net.dratetor.ebase.fcg.ts.debug;

import net.dratetor.ebase.fcg.engine.Context;
import net.dratetor.ebase.fcg.generator.TemplateUtil;
import net.dratetor.ebase.fcg.ts.AbstractInterpreter;
import net.dratetor.ebase.fcg.ts.DefaultRequest;
import net.dratetor.ebase.fcg.ts.InterpretCommandException;

/**
 * 打印配置消息，将消息直接输出到控制台即可
 */
public class PrintInterpreter extends AbstractInterpreter
{
    /**
     输出到控制台
     */
    public void doPerform(DefaultRequest request, Context pContext) throws InterpretCommandException
    {
        final String msgKey = "msg";
        String msg = request.getProperty(msgKey);

        TemplateUtil templateUtil = TemplateUtil.getInstance();
        // The output goes to System.err, not System.out, so it interleaves with error output.
        System.err.println("调试信息:" + templateUtil.getRealText(msg, pContext));
    }
}
