package net.dratetor.ebase.fcg.ui.editor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.dratetor.ebase.fcg.ui.graph.PreviewGraph;

import org.jgraph.JGraph;
import org.jgraph.event.GraphModelEvent;
import org.jgraph.event.GraphModelListener;
import org.jgraph.graph.AbstractCellView;

/**
 * Thumbnail of another JGraph that shares its model and layout cache; it rescales when the model
 * changes and when the original graph is resized.
 */
public class PreviewPanel extends JPanel implements ComponentListener, GraphModelListener {
  
  private static final long serialVersionUID = 1L;
  /**
   * Defines the previewGraph component that displays the thumbnail.
   */
  protected PreviewGraph graph;
  /**
   * Defines the graph to be previewed.
   */
  protected JGraph origGraph;
  
  JScrollPane jScrollPane1 = new JScrollPane();
  
  static class PreviewMouseListener extends MouseAdapter
  {
    final PreviewPanel previewPanel;
    
    PreviewMouseListener(PreviewPanel panel)
    {
      previewPanel = panel;
    }

    // Centers the visible area of the original graph
    // on the clicked point.
    public void mouseClicked(MouseEvent evt)
    {
      Rectangle origVis = previewPanel.origGraph.getVisibleRect();
      Dimension ovDdim = previewPanel.getPreferredSize();
      // Maps preview pixels to original-graph pixels; a 6144-wide graph in a 300-wide preview
      // gives mul 20.48.
      double mul = previewPanel.origGraph.getWidth() / ovDdim.getWidth();
      int x = evt.getX();
      int y = evt.getY();
      double halfH = origVis.getHeight() / 2;
      double halfW = origVis.getWidth() / 2;
      double oldMiddleX = origVis.getX() + halfW;
      double oldMiddleY = origVis.getY() + halfH; 
      double scale = previewPanel.getScale();
      double realScale = previewPanel.getRealScale();
      // Corrects for the preview being scaled to fit the cells rather than the whole graph.
      double scaleMul = scale / realScale;
      // Must multiply by mul after scale  
      double newMiddleX = (x * mul) / scaleMul;
      double newMiddleY = (y * mul) / scaleMul;
      // Offset that moves the old centre onto the clicked point; translate keeps the visible
      // rectangle's size.
      int newX = (int) (newMiddleX - oldMiddleX);
      int newY = (int) (newMiddleY - oldMiddleY);
      origVis.translate(newX, newY);
      previewPanel.origGraph.scrollRectToVisible(origVis);
    }
  };
  
  /**
   * Constructs a new preview instance for the given graph component.
   */
  public PreviewPanel(JGraph g)
  {
    origGraph = g;
    // Shares model and layout cache, so edits in the original show here without copying.
    graph = new PreviewGraph(g.getModel(), g.getGraphLayoutCache());
    graph.setAntiAliased(true);
    setBorder(BorderFactory.createEtchedBorder());
    // Listening on the shared model triggers a rescale whenever cells change.
    graph.getModel().addGraphModelListener(this);
    // Disabled so the thumbnail itself cannot be edited.
    graph.setEnabled(false);
    // Resizes of the original graph also rescale the preview.
    g.addComponentListener(this);
    this.setLayout(new BorderLayout());
    
    // No scrollbars; the view is positioned by scrollRectToVisible in componentResized.
    jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);    
    this.add(jScrollPane1, BorderLayout.CENTER);
    jScrollPane1.getViewport().add(graph, null);
    
    // Sends the viewport of the graph to the point clicked.
    graph.addMouseListener(new PreviewMouseListener(this));
  }
 
  /**
   * Returns the preview graph.
   */
  public JGraph getGraph()
  {
    return graph;
  }
  
  /** 
   * Callback to update the scale.
   */
  public void graphChanged(GraphModelEvent e)
  {
    // Model changes reuse the resize path; componentResized never reads its event, so null is
    // accepted.
    componentResized(null);
  }
  
  /**
   * Returns the real scale.
   */
  private double getRealScale ()
  {
    Dimension  s = getSize();
    // Fits the whole unscaled graph into the inner area on the tighter axis; a 290x190 inner area
    // over 6144x4608 gives min(0.047, 0.041) = 0.041.
    double sx = (s.getWidth() - getInsets().left - getInsets().right) / (origGraph.getWidth() / origGraph.getScale());
    double sy = (s.getHeight() - getInsets().top - getInsets().bottom) / (origGraph.getHeight() / origGraph.getScale());
   return Math.min(sx, sy);    
  }
  
  /**
   * Returns the scale.
   */
  private double getScale ()
  {
    Rectangle r = null;
    if (AbstractCellView.getBounds(origGraph.getGraphLayoutCache().getRoots()) != null)
    {
    	r = AbstractCellView
      	.getBounds(origGraph.getGraphLayoutCache().getRoots()).getBounds();
    }

    // Used when the graph has no cells to measure.
    double scale = 0.5;
    if (r != null)
    {
      Dimension d = new Dimension((int) r.getWidth(), (int) r.getHeight());
      Dimension s = new Dimension(
          (int) (getSize().getWidth() - getInsets().left - getInsets().right),
          (int) (getSize().getHeight() - getInsets().top - getInsets().bottom));
  
      // Fits the cells' bounding box into 95% of the inner area to leave a margin; a zero-size
      // axis gives an infinite ratio, so the other axis decides.
      double sx = (s.getWidth() * 0.95) / d.getWidth();
      double sy = (s.getHeight() * 0.95) / d.getHeight();
      scale = Math.min(sx, sy);
    }
  
    return scale;
  }
  
  /**
   * Returns the space inside the border of the panel.
   */
  public Insets getInsets ()
  {
    // Fixed 5-pixel margin used by both scale calculations, whatever the border.
    return new Insets(5, 5, 5, 5);
  }
  
  /**
   * Callback to update the scale and viewport on a resize event.
   */
  public void componentResized(ComponentEvent e)
  {
    double scale = getScale();
    
    // Scroll the preview to the scaled bounds of the cells
    Rectangle r = null;
    if (AbstractCellView.getBounds(graph.getGraphLayoutCache().getRoots()) != null)
    {
    	r = AbstractCellView.getBounds(
          graph.getGraphLayoutCache().getRoots()).getBounds();
    	
    	// Cell bounds are multiplied by the new scale by hand, because setScale is applied only
    	// after the scroll.
    	Rectangle origVis = new Rectangle((int) (r.getX() * scale),
          (int) (r.getY() * scale), (int) (r.getWidth() * scale),
          (int) (r.getHeight() * scale));
    	graph.scrollRectToVisible(origVis);
    }
    
    graph.setScale(scale);
    
    repaint();
  }
  
  /**
   * Callback if the panel is redisplayed.
   */
  public void componentShown(ComponentEvent e)
  {
    componentResized(e);
  }
  
  /**
   * Unimplemented. 
   */
  public void componentHidden(ComponentEvent e)
  {
    // do nothing
  }
 
  /**
   * Unimplemented. 
   */
  public void componentMoved(ComponentEvent e)
  {
    // do nothing
  }

}
