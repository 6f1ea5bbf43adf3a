/*
 * Vertex view that adds nothing to FcgVertexView, handing its cell straight to it.
 */
package net.dratetor.ebase.fcg.ui.graph.test;

import net.dratetor.ebase.fcg.ui.graph.FcgVertexView;

/**
 * {@link UMLClassCell}的视图.
 */
public class UMLClassView extends FcgVertexView {
    public UMLClassView(Object pCell) {
        super(pCell);
    }
}
