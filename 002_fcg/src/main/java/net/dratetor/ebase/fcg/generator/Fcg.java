/*
 * Single entry point that runs one generator's full init, before, generate and after cycle with
 * the given context.
 */
package net.dratetor.ebase.fcg.generator;

import net.dratetor.ebase.fcg.FcgException;
import net.dratetor.ebase.fcg.engine.Context;

/**
 * 代码生成器总入口程序
 */
public class Fcg {
    public static void execute(Context pContext, Generator pGenerator) throws FcgException {
        // 由生成器进行生成
        GeneratorManager.generate(pGenerator, pContext);
    }

}
