/*
 * String helpers: merging a string template through the shared Velocity engine, empty checks,
 * literal replacement and path separator normalisation.
 */
package net.dratetor.ebase.fcg.util;

import java.io.StringWriter;

import net.dratetor.ebase.fcg.FcgException;
import net.dratetor.ebase.fcg.engine.velocity.VelocityHelper;

import org.apache.velocity.VelocityContext;

/**
 * 字符串工具.
 */
public class StringUtils {

    private StringUtils() {
        super();
    }

    /**
     * 用Velocity合并字符串模板.
     * @param pContext Velocity上下文
     * @param pTemplate 模板字符串
     * @return 合并后的文本
     */
    public static String getText(VelocityContext pContext, String pTemplate) {
        StringWriter writer = new StringWriter();
        try {
            // The text is rendered into the StringWriter; the tag names this call in Velocity's
            // log and error messages.
            VelocityHelper.getVeocityEngine().evaluate(pContext, writer, "StringUtils.getText", pTemplate);
        } catch (Exception e) {
            // Every failure, in parsing or rendering, comes out as FcgException; getText declares
            // no exception, so FcgException is unchecked.
            throw new FcgException("合并字符串模板失败!", e);
        }
        return writer.toString();
    }

    /**
     * 是否为null或空串.
     */
    public static boolean isEmpty(String pStr) {
        return pStr == null || pStr.length() == 0;
    }

    /**
     * 替换所有出现的字符串(不是正则表达式).
     * @param pText 文本
     * @param pFind 要查找的串
     * @param pReplace 替换成的串
     * @return 替换后的文本
     */
    public static String replace(String pText, String pFind, String pReplace) {
        // Commons Lang returns a null text as null and leaves the text unchanged when the search
        // string is null or empty or the replacement is null.
        return org.apache.commons.lang.StringUtils.replace(pText, pFind, pReplace);
    }

    /**
     * 把路径中的"\"换成"/".<br>
     * 如"d:\prj\demo.fcg"换成"d:/prj/demo.fcg"。
     */
    public static String replaceSeparator(String pPath) {
        if (pPath == null) return null;
        return pPath.replace('\\', '/');
    }
}
