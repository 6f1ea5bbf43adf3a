/*
 * Gives callers one shared ParallelEdgeRouter subclass instance through getSharedInstance;
 * setModel accepts a model and ignores it.
 */
package net.dratetor.ebase.fcg.ui.graph;

import org.jgraph.graph.GraphModel;
import org.jgraph.util.ParallelEdgeRouter;

/**
 * 关系线路由: 两表间的多条关系线平行分开, 由jgraph的{@link ParallelEdgeRouter}完成.
 */
public class FcgParallelRouter extends ParallelEdgeRouter
{
    private static final long serialVersionUID = 1L;

    /**
     * Created eagerly when the class loads, so every call returns this same object.
     */
    private static final FcgParallelRouter me = new FcgParallelRouter();

    public static FcgParallelRouter getSharedInstance()
    {
        return me;
    }

    /**
     * 设置图形模型. jgraph 5.13在路由时从传入的GraphLayoutCache取模型(其
     * ParallelEdgeRouter.setGraph同样为空), 故这里无需保存.
     */
    public void setModel(GraphModel pModel)
    {
    }
}
