/*
 * Renders a template against the generator's context and writes the result to a file whose
 * directory and name are themselves templated strings. generate() picks the engine by the
 * template's type, merges into an in-memory StringWriter, and hands the result to handleWriter.
 * Subclasses override handleWriter to change where the output goes. The base handleWriter resolves
 * the target through getOutputFile, opens it in the template's output encoding and writes the
 * buffered text. init and setTemplate must run first, because generate and the path helpers read
 * the context and template fields.
 */
package net.dratetor.ebase.fcg.generator;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

import net.dratetor.ebase.commons.elog.Log;
import net.dratetor.ebase.commons.elog.LogFactory;
import net.dratetor.ebase.fcg.FcgException;
import net.dratetor.ebase.fcg.engine.Context;
import net.dratetor.ebase.fcg.engine.TemplateEngine;
import net.dratetor.ebase.fcg.engine.TemplateEngineFactory;
import net.dratetor.ebase.fcg.util.FileUtil;

public class DefaultGenerator extends GeneratorSupport {

    private Log log = LogFactory.getInstance(DefaultGenerator.class);

    protected String path;

    protected String file;

    public DefaultGenerator() {
        super();
    }

    /**
     * @return the file
     */
    public String getFile() {
        return file;
    }

    /**
     * @param pFile the file to set
     */
    public void setFile(String pFile) {
        file = pFile;
    }

    /**
     * @return the path
     */
    public String getPath() {
        return path;
    }

    /**
     * @param pPath the path to set
     */
    public void setPath(String pPath) {
        path = pPath;
    }

    /**
     * 获得真实的输出路径
     */
    public String getRealPath() {
        return super.getRealText(path);
    }

    /**
     * 获得真实的文件名称
     */
    public String getRealFile() {
        return super.getRealText(file);
    }

    /**
     * Resolves path and file through the context, creates the directory and joins the two with a
     * slash; for example, a path rendering to "out/src" and a file rendering to "A.java" give
     * "out/src/A.java".
     */
    protected String getOutputFile(Context pContext) {

        String strPath = getRealPath();
        log.debug(new StringBuffer("输出路径为:").append(strPath).toString());

        // 创建输出目录
        FileUtil.makeDirs(strPath);

        // 输出文件全路径
        String result = new StringBuffer(String.valueOf(strPath)).append("/").append(getRealFile()).toString();
        log.debug(new StringBuffer("输出文件为:").append(result).toString());
        return result;
    }

	/* (non-Javadoc)
	 * @see net.dratetor.ebase.fcg.generator.Generator#generate()
	 */
	public void generate() {
        TemplateEngine engine = TemplateEngineFactory.getInstance(this.template.getType());
        // 合并模板和上下文变量，生成文件
        StringWriter writer = new StringWriter();
        // 生成内容
        engine.mergeTemplate(this.template, this.context, writer);

        // 保持到文件
        handleWriter(writer);

        // 关闭写入缓存
        try {
			writer.close();
		} catch (IOException e) {
			log.error("关闭writer出错!", e);
			throw new FcgException("关闭writer出错", e);
		}
	}
	
    /**
     * 输出处理
     * @param pWriter
     */
    protected void handleWriter(Writer pWriter) {
        // 文件全路径
        String strOutFile = getOutputFile(context);

        Writer fileWriter = null;
        FileOutputStream fileStream = null;
        try {
            // Opening the stream truncates any existing file, so earlier content is replaced
            // rather than appended.
            fileStream = new FileOutputStream(strOutFile);
            fileWriter = new OutputStreamWriter(fileStream, this.template
                    .getOutputEncoding());
        }
        catch (FileNotFoundException e) {
            log.error("创建输出文件出错", e);
            throw new FcgException("创建输出文件出错", e);
        }
        catch (UnsupportedEncodingException e) {
            log.error("不支持的编码方式");
            // Only the encoding step failed here, so the stream that is already open is closed
            // before rethrowing.
            try {
                fileStream.close();
            } catch (IOException closeError) {
                log.error("关闭输出文件出错", closeError);
            }
            throw new FcgException("不支持的编码方式", e);

        }
        PrintWriter out = new PrintWriter(fileWriter, true);
        // println adds a line separator after the merged text, so the file ends with one extra
        // newline.
        out.println(pWriter.toString());
        out.flush();
        out.close();
        // PrintWriter swallows IOExceptions, so write and close failures show up only through
        // checkError, which is read after closing.
        if (out.checkError()) {
            log.error("写入输出文件出错");
            throw new FcgException("写入输出文件出错", new IOException(strOutFile));
        }
    }
}
