/*
 * Generator that keeps its merged template output in memory instead of writing it to a file, so a
 * parent can insert it under this generator's tag. generate() merges the template with the context
 * into a StringWriter and stores it. getOutput returns that writer, or null before generate has
 * run.
 */
package net.dratetor.ebase.fcg.generator;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

import net.dratetor.ebase.commons.elog.Log;
import net.dratetor.ebase.commons.elog.LogFactory;
import net.dratetor.ebase.fcg.FcgException;
import net.dratetor.ebase.fcg.engine.TemplateEngine;
import net.dratetor.ebase.fcg.engine.TemplateEngineFactory;

/**
 * 嵌套的生成器
 */
public class NestGenerator extends GeneratorSupport {

    private Log log = LogFactory.getInstance(NestGenerator.class);

    // 输出流
    private Writer writer;

    private String tag;

    public NestGenerator() {
        super();
    }

    /**
     * @return the tag
     */
    public String getTag() {
        return tag;
    }

    /**
     * @param pTag the tag to set
     */
    public void setTag(String pTag) {
        tag = pTag;
    }
    
    /**
     * 生成模板
     */
    public void generate() {
        TemplateEngine engine = TemplateEngineFactory.getInstance(this.template.getType());
        // 合并模板和上下文变量，生成文件
        StringWriter writer = new StringWriter();
        // 生成内容
        engine.mergeTemplate(this.template, this.context, writer);

        // 保存输出内容
        handleWriter(writer);

        // 关闭写入缓存
        try {
			// Closing a StringWriter has no effect, so the stored writer's toString still returns
			// the merged text afterwards.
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
        // Each generate call replaces the previous output.
        this.writer = pWriter;
    }
    
    public Writer getOutput(){
    	return this.writer;
    }
    
}
