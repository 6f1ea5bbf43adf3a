/*
 * A JGraph subclass whose constructors forward to JGraph. The model-only constructor builds its
 * layout cache with an FcgCellViewFactory, and updateUI installs an FcgGraphUI.
 */
package net.dratetor.ebase.fcg.ui.graph;

import org.jgraph.JGraph;
import org.jgraph.graph.BasicMarqueeHandler;
import org.jgraph.graph.GraphLayoutCache;
import org.jgraph.graph.GraphModel;

/**
 *  整个JGraph的组件+模型+视图都在这里
 */
public class FcgGraph extends JGraph
{
    public FcgGraph()
    {
    }

    public FcgGraph(GraphModel pModel)
    {
        // Only this constructor creates the layout cache itself; the others take whatever cache
        // and handler the caller passes.
        super(pModel, new GraphLayoutCache(pModel, new FcgCellViewFactory()));
    }

    public FcgGraph(GraphLayoutCache pLayoutCache)
    {
        super(pLayoutCache);
    }

    public FcgGraph(GraphModel pModel, GraphLayoutCache pLayoutCache)
    {
        super(pModel, pLayoutCache);
    }

    public FcgGraph(GraphModel pModel, BasicMarqueeHandler pMarqueeHandler)
    {
        super(pModel, pMarqueeHandler);
    }

    public FcgGraph(GraphModel pModel, GraphLayoutCache pLayoutCache, BasicMarqueeHandler pMarqueeHandler)
    {
        super(pModel, pLayoutCache, pMarqueeHandler);
    }

    public void updateUI()
    {
        // Swing calls updateUI when the look and feel changes, so setting the UI here keeps
        // FcgGraphUI installed after such a change.
        setUI(new FcgGraphUI());
        invalidate();
    }
}
