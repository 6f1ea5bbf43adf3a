/*
 * A vertex view that adopts the cell's attributes and fills in defaults for background, border
 * colour, opacity, autosize and resize only where they are unset, while always making the cell
 * non-editable and removing bold from its font. getPerimeterPoint finds where a ray from the box
 * centre toward a given point crosses the box border, so edges end on the outline rather than at
 * the centre.
 */
package net.dratetor.ebase.fcg.ui.graph;

import java.awt.Color;
import java.awt.Font;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.jgraph.graph.AttributeMap;
import org.jgraph.graph.EdgeView;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.VertexView;

public class FcgVertexView extends VertexView
{
    private static final long serialVersionUID = 1L;

    protected transient Rectangle2D bounds;

    public FcgVertexView(Object cell)
    {
        super(cell);

        // The cell must be an FcgDefaultCell; any other cell type throws ClassCastException here.
        FcgDefaultCell defcell = (FcgDefaultCell) cell;
        setAttributes(defcell.getAttributes());

        AttributeMap attr = getAttributes();

        // Set defaults
        Color bg = FcgGraphConstants.getBackground(attr);
        if (bg == null)
        {
            FcgGraphConstants.setBackground(attr, new Color(0xFFFFCC));
        }
        // Always overrides any editable flag the cell carried.
        FcgGraphConstants.setEditable(attr, false);
        Color bcol = FcgGraphConstants.getBorderColor(attr);
        if (bcol == null)
        {
            FcgGraphConstants.setBorderColor(attr, Color.red);
        }
        Object opaque = attr.get(GraphConstants.OPAQUE);
        if (opaque == null)
        {
            FcgGraphConstants.setOpaque(attr, true);
        }

        Font font = FcgGraphConstants.getFont(attr);
        
        // Clears only the BOLD bit and keeps italic, e.g. BOLD|ITALIC (3) becomes ITALIC (2).
        font = font.deriveFont(font.getStyle() & ~Font.BOLD);        
        
        FcgGraphConstants.setFont(attr, font);

        Object autosize = attr.get(GraphConstants.AUTOSIZE);
        if (autosize == null)
        {
            FcgGraphConstants.setAutoSize(attr, true);
        }

        // Resize is looked up by the literal key "resize" and enabled only when no value is
        // stored.
        Object resize = attr.get("resize");
        if (resize == null)
        {
            FcgGraphConstants.setResize(attr, true);
        }
    }
    // Overrides Superclass Method
    public Point2D getPerimeterPoint(EdgeView edge, Point2D source,
        Point2D p)
    {
        // The result depends only on these bounds and on p; edge and source are not read.
        Rectangle2D bounds = getBounds();
        
            double x = bounds.getX();
            double y = bounds.getY();
            double w = bounds.getWidth();
            double h = bounds.getHeight();
            
            // r means rectangle
            int rcx = (int) (x + w / 2);
            // The centre is truncated to whole pixels, e.g. bounds x=0, w=101 give rcx=50.
            int rcy = (int) (y + h / 2);
            
            // n means vector
            double nx = p.getX() - rcx;
            double ny = p.getY() - rcy;
            
            // alpha is p's angle around the centre in (-pi, pi]; because screen y grows downward,
            // negative alpha points up.
            double alpha = Math.atan2(ny, nx);
            double xout = 0;
            double yout = 0;
            double pi = Math.PI;
            double pid2 = Math.PI / 2;
            double beta = pid2 - alpha;
            // t is the angle from the centre to the lower-right corner; the bands split at ±t and
            // ±(pi-t) pick which side the ray leaves through.
            double t = Math.atan2(h, w);
            
            if (alpha < -pi + t || alpha > pi - t)
            {
                // Left edge
                xout = x;
                // The ray meets x = rcx - w/2, where y = rcy - (w/2)·tan(alpha); e.g. bounds
                // (0,0,100,50) and p=(-50,25) give alpha=pi and the point (0,25).
                yout = rcy - (int) (w * Math.tan(alpha) / 2);
            }
            else if (alpha < -t)
            {
                // Top Edge
                yout = y;
                // tan(beta) equals cot(alpha), so this is where the ray meets y = rcy - h/2; e.g.
                // p=(50,-100) gives alpha=-pi/2 and the point (50,0).
                xout = rcx - (int) (h * Math.tan(beta) / 2);
            }
            else if (alpha < t)
            {
                // Right Edge
                xout = x + w;
                // E.g. bounds (0,0,100,50) and p=(150,25) give alpha=0, which is below t≈0.46, so
                // the point is (100,25).
                yout = rcy + (int) (w * Math.tan(alpha) / 2);
            }
            else
            {
                // Bottom Edge
                yout = y + h;
                xout = rcx + (int) (h * Math.tan(beta) / 2);
            }
            
            // The offsets are truncated to int before being added, so the point can sit up to a
            // pixel from the exact border.
            return new Point2D.Double(xout, yout);        
    }    
}
