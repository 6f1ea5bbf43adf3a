package net.dratetor.ebase.fcg.generator;

import net.dratetor.ebase.fcg.engine.Context;
import net.dratetor.ebase.fcg.engine.Template;

/**
 * 代码生成器的基类
 */

public interface Generator {
    /**
     * 初始化生成器
     * @param pContext 生成器环境
     */
    public void init(Context pContext);

    /**
     * 设置模板信息
     * @param pTemplate 模板信息
     */
    public void setTemplate(Template pTemplate);


    /**
     * 或得模板信息
     */
    public Template getTemplate();

    /**
     * 生成代码前的方法
     */
    public void generateBefore();

    /**
     * 产生代码的方法
     */
    public void generate();

    /**
     * 生成代码后的方法
     */
    public void generateAfter();
}
