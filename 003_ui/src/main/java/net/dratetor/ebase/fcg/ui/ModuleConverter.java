package net.dratetor.ebase.fcg.ui;

import net.dratetor.ebase.fcg.engine.Context;
import net.dratetor.ebase.fcg.metadata.Module;

/**
 * 模型图元到我们项目的元素之间的转换接口。本接口具体负责将包含有模型配置元素的
 * toModule属性的graph转换为module，并且对其应用各种wizard参数，然后加入到我们的
 * 节点树之中。
 */
public interface ModuleConverter {
    /**
     * 将模型图元转换为应用模块。
     *
     * @param moduleType Module
     */
    public void convert(Module moduleType, Context pContext);
}
