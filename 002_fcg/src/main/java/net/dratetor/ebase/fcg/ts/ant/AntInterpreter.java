/*
 * Runs an Ant build file as a command. The script path is rendered against the context through
 * TemplateUtil, and a fresh Ant project gets the context's String parameters as user properties,
 * plus console logging. The project's default target is then executed. Build failures are reported
 * to the listener and rethrown as InterpretCommandException.
 */
package net.dratetor.ebase.fcg.ts.ant;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.dratetor.ebase.fcg.engine.Context;
import net.dratetor.ebase.fcg.generator.TemplateUtil;
import net.dratetor.ebase.fcg.ts.AbstractInterpreter;
import net.dratetor.ebase.fcg.ts.DefaultRequest;
import net.dratetor.ebase.fcg.ts.InterpretCommandException;
import net.dratetor.ebase.fcg.util.StringUtils;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DefaultLogger;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;

/**
 * Ant 构建脚本的解释器
 */
public class AntInterpreter extends AbstractInterpreter
{
    /**
     * Path of the build file, possibly containing template text; it is resolved against the
     * context on every doPerform call.
     */
    private String script;

    public AntInterpreter()
    {
    }

    public void doPerform(DefaultRequest pRequest, Context pContext)
            throws InterpretCommandException
    {
        // A null or empty script is treated as a configuration error and reported with
        // IllegalArgumentException rather than InterpretCommandException.
        if (StringUtils.isEmpty(script))
        {
            throw new IllegalArgumentException("脚本文件路径不能为空");
        }

        TemplateUtil templateUtil = TemplateUtil.getInstance();
        File buildFile = new File(templateUtil.getRealText(script, pContext));

        Project prj = new Project();

        // User properties are set before parsing, so the build file's own property definitions
        // cannot override them.
        addProperties(prj, pContext);

        DefaultLogger consoleLogger = new DefaultLogger();
        consoleLogger.setErrorPrintStream(System.err);
        consoleLogger.setOutputPrintStream(System.out);
        consoleLogger.setMessageOutputLevel(Project.MSG_INFO);
        prj.addBuildListener(consoleLogger);

        try
        {
            // fireBuildStarted comes before init and parse so the logger sees the whole build; on
            // success the build is closed with a null error.
            prj.fireBuildStarted();
            prj.init();
            ProjectHelper helper = ProjectHelper.getProjectHelper();
            helper.parse(prj, buildFile);
            prj.executeTarget(prj.getDefaultTarget());
            prj.fireBuildFinished(null);
        }
        catch (BuildException e)
        {
            prj.fireBuildFinished(e);
            throw new InterpretCommandException("执行命令失败", e);
        }
    }

    /**
     * 添加上下文中属性值
     */
    private void addProperties(Project pPrj, Context context)
    {
        Map params = context.getParameters();
        Set keys = params.keySet();
        Iterator i = keys.iterator();
        while (i.hasNext())
        {
            String key = (String) i.next();
            Object value = params.get(key);
            // Non-String values are skipped, e.g. a parameter holding a List never reaches Ant, so
            // String.valueOf below only passes strings through.
            if (!(value instanceof String)) continue;
            pPrj.setUserProperty(key, String.valueOf(value));
        }
    }

    public String getScript()
    {
        return script;
    }

    /**
     * Ant 脚本
     */
    public void setScript(String script)
    {
        this.script = script;
    }
}
