/*
 * Chooses the view object JGraph uses for each cell. TableCell, UMLClassCell and ColumnCell
 * vertices get their own view classes, and ReferenceCell edges get a plain EdgeView. Every other
 * cell is left to DefaultCellViewFactory.
 */
package net.dratetor.ebase.fcg.ui.graph;

import net.dratetor.ebase.fcg.ui.graph.test.ColumnCell;
import net.dratetor.ebase.fcg.ui.graph.test.ColumnView;
import net.dratetor.ebase.fcg.ui.graph.test.UMLClassCell;
import net.dratetor.ebase.fcg.ui.graph.test.UMLClassView;

import org.jgraph.graph.DefaultCellViewFactory;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.EdgeView;
import org.jgraph.graph.VertexView;

/**
 * CellView工厂.
 * 
 * 创建{@link TableView },{@link UMLClassView },{@link ColumnView }等视图.
 * 
 */
public class FcgCellViewFactory extends DefaultCellViewFactory {

  /**
   * GraphModel结点创建,在此只处理{@link TableCell },{@link UMLClassCell }和
   * {@link ColumnCell }三种类型,其它类型交由父类创建CellView.
   * 
   * @see org.jgraph.graph.DefaultCellViewFactory#createVertexView(java.lang.Object)
   */
  protected VertexView createVertexView(Object pCell) {
    // Every vertex passed here must be a DefaultGraphCell, because the cast comes before the type
    // checks.
    DefaultGraphCell cell = (DefaultGraphCell) pCell;
    VertexView result = null;
    if (pCell instanceof TableCell) {
      result = new TableView(cell);
    } else if (pCell instanceof UMLClassCell) {
      result = new UMLClassView(cell);
    } else if (pCell instanceof ColumnCell) {
      result = new ColumnView(cell);
    } else {
      result = super.createVertexView(pCell);
    }
    return result;
  }

  /**
   * @see org.jgraph.graph.DefaultCellViewFactory#createEdgeView(java.lang.Object)
   */
  protected EdgeView createEdgeView(Object pCell) {
    EdgeView result = null;
    // A ReferenceCell gets an EdgeView built directly here instead of through the parent factory.
    if (pCell instanceof ReferenceCell) {
      result = new EdgeView(pCell);
    } else {
      result = super.createEdgeView(pCell);
    }
    return result;
  }

}
