/*
 * An edge cell that carries a ReferenceSymbol as its user object. At construction it takes its
 * arrow style and line colour from the symbol and routes through the shared FcgParallelRouter.
 * Hash and equality follow the user object, so two edges wrapping equal symbols count as one key
 * in sets and maps.
 */
package net.dratetor.ebase.fcg.ui.graph;

import net.dratetor.ebase.fcg.metadata.ReferenceSymbol;

import org.jgraph.graph.AttributeMap;
import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.GraphConstants;

/**
 *  ReferenceCell是JGraph的边Cell, ReferenceSymbol是它的UserObject
 */
public class ReferenceCell extends DefaultEdge
{
    private static final long serialVersionUID = 1L;

    public ReferenceCell(ReferenceSymbol pReferenceSymbol)
    {
    	super(pReferenceSymbol);
        // Every ReferenceCell gets the same router instance rather than one of its own.
        FcgParallelRouter router = FcgParallelRouter.getSharedInstance();        
        AttributeMap map = getAttributes();
        GraphConstants.setRouting(map, router);
        // pReferenceSymbol must be non-null, since its getters are called here.
        GraphConstants.setLineEnd(map, pReferenceSymbol.getArrowStyle());
        // With end fill on, the arrow head at the target end is drawn filled.
        GraphConstants.setEndFill(map, true);
        GraphConstants.setLineColor(map, pReferenceSymbol.getLineColor());        
    }

    public String toString()
    {
        // An empty string gives the edge an empty text wherever its toString is used as its label.
        return "";
    }

    public ReferenceSymbol getReferenceSymbol()
    {
        // Returns null when the user object has been replaced by something that is not a
        // ReferenceSymbol.
        Object o = getUserObject();
        if (!(o instanceof ReferenceSymbol))
        {
            return null;
        }
        else
        {
            return (ReferenceSymbol) o;
        }
    }

    public int hashCode()
    {
        Object o = getUserObject();
        if (o == null)
        {
            return super.hashCode();
        }
        else
        {
            // Equal symbols give equal hashes, which matches equals below.
            return o.hashCode();
        }
    }

    public boolean equals(Object obj)
    {
        if (!(obj instanceof ReferenceCell))
        {
            return false;
        }
        ReferenceCell ckc = (ReferenceCell) obj;
        Object o1 = ckc.getUserObject();
        if (o1 == null)
        {
            return false;
        }
        else
        {
            // Compares by the other cell's user object, using its equals method.
            return o1.equals(getUserObject());
        }
    }
}
