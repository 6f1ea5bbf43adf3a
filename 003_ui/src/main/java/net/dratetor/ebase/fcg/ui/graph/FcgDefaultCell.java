/*
 * A jgraph vertex cell that gives itself one DefaultPort child at construction, so edges have a
 * point to attach to, and keeps two free strings, stereoType and visibility, beside its user
 * object.
 */
package net.dratetor.ebase.fcg.ui.graph;

import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.DefaultPort;

/**
 *  几种基本的图形的元素
 */
public class FcgDefaultCell extends DefaultGraphCell
{
    private static final long serialVersionUID = 1L;

    /**
     *  还需要记录下stereoType, visibility
     */
    private String stereoType = null;
    private String visibility = null;

    protected DefaultPort defaultPort = null;

    public FcgDefaultCell()
    {
        this(null);
    }

    public FcgDefaultCell(Object pUserObject)
    {
        super(pUserObject);

        // setDefaultPort later only reassigns this field; the port added here stays among the
        // cell's children.
        this.defaultPort = new DefaultPort();
        this.add(defaultPort);
    }

    public DefaultPort getDefaultPort()
    {
        return defaultPort;
    }

    public void setDefaultPort(DefaultPort defaultPort)
    {
        this.defaultPort = defaultPort;
    }

    public String getStereoType()
    {
        return stereoType;
    }

    public String getVisibility()
    {
        return visibility;
    }

    public void setStereoType(String stereoType)
    {
        this.stereoType = stereoType;
    }

    public void setVisibility(String visibility)
    {
        this.visibility = visibility;
    }
}
