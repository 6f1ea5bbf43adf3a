/*
 * Drives one generator through its lifecycle: init with the context, then generateBefore, generate
 * and generateAfter in that order.
 */
package net.dratetor.ebase.fcg.generator;

import net.dratetor.ebase.commons.elog.Log;
import net.dratetor.ebase.commons.elog.LogFactory;
import net.dratetor.ebase.fcg.FcgException;
import net.dratetor.ebase.fcg.engine.Context;

/**
 * 模板生成处理类<br>
 * 
 * 这个类为生成过程提供入口处
 */
public final class GeneratorManager {

    private static Log log = LogFactory.getInstance(GeneratorManager.class);

    public final static void generate(Generator pGenerator, Context pContext)
            throws FcgException {
        // A null generator raises FcgException. An exception from any step stops the later ones,
        // so after-scripts do not run when generation fails.
        if (pGenerator == null) {
            log.error("生成器对象为空null");
            throw new FcgException("生成器对象为空null");
        }
        // 初始化context
        pGenerator.init(pContext);
        // 生成处理之前的方法
        pGenerator.generateBefore();
        // 生成处理方法
        pGenerator.generate();
        // 生成处理之后的方法
        pGenerator.generateAfter();
    }

}
