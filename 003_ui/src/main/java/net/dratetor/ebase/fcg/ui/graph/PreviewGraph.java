/*
 * A JGraph subclass whose constructors only forward to JGraph's matching ones; unlike FcgGraph, it
 * sets no FcgCellViewFactory and no custom UI.
 */
package net.dratetor.ebase.fcg.ui.graph;

import org.jgraph.JGraph;
import org.jgraph.graph.BasicMarqueeHandler;
import org.jgraph.graph.GraphLayoutCache;
import org.jgraph.graph.GraphModel;

public class PreviewGraph extends JGraph {

	/**
	 * Uses JGraph's own default model and layout cache.
	 */
	public PreviewGraph() {
		super();
	}

	public PreviewGraph(GraphLayoutCache view) {
		super(view);
	}

	public PreviewGraph(GraphModel model, BasicMarqueeHandler mh) {
		super(model, mh);
	}

	public PreviewGraph(GraphModel model, GraphLayoutCache view, BasicMarqueeHandler mh) {
		super(model, view, mh);
	}

	public PreviewGraph(GraphModel model, GraphLayoutCache view) {
		super(model, view);
	}

	public PreviewGraph(GraphModel model) {
		super(model);
	}

}
