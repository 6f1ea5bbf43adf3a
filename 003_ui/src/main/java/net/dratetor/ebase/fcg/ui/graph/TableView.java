/*
 * A vertex view for table cells. Every instance hands out the same static TableRenderer, so each
 * getRendererComponent call resets that panel's state.
 */
package net.dratetor.ebase.fcg.ui.graph;

import org.jgraph.graph.CellViewRenderer;

/**
 * 元素的视图，从JGraph来看是一个MVC结构，所以数据与显示是分离的，View就是它的元素的多少，
 * Render就是具体的显示问题，两个中的 MVC又做了进一步的概括，所以显得有些乱
 */
public class TableView extends FcgVertexView
{
    /**
     * A public mutable field: assigning a new renderer changes it for every TableView.
     */
    public static TableRenderer renderer = new TableRenderer();

    private static final long serialVersionUID = 1L;

	public TableView(Object cell) {
		super(cell);
	}

	/**
	 * 返回View的显示Renderer
	 * @see org.jgraph.graph.CellView#getRenderer()
	 */
	public CellViewRenderer getRenderer() {
		return renderer;
	}

}
