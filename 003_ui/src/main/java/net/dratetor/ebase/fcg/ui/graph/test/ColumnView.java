/*
 * Vertex view that adds nothing to FcgVertexView and passes its cell straight up.
 */
package net.dratetor.ebase.fcg.ui.graph.test;

import net.dratetor.ebase.fcg.ui.graph.FcgVertexView;

/**
 * {@link ColumnCell}的视图.
 */
public class ColumnView extends FcgVertexView {
    public ColumnView(Object pCell) {
        super(pCell);
    }
}
