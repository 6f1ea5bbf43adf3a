/*
 * Extends jgraph's GraphConstants with guillemet symbols and four boolean attribute keys, each
 * with a static getter and setter that work on a cell's attribute map. Every getter returns false
 * when its key is absent or holds something other than a Boolean, so an empty map reads as all
 * options off. Setters overwrite any earlier value under the same key.
 */
package net.dratetor.ebase.fcg.ui.graph;

import java.util.Map;

import org.jgraph.graph.GraphConstants;

/**
 * 扩展GraphConstants
 */
public class FcgGraphConstants extends GraphConstants
{
    /**
     * U+00AB and U+00BB are the left and right double angle quotation marks; the char and String
     * forms hold the same symbol.
     */
    public static final char GUILLEMOT_OPEN_CHAR = '\u00AB';
    public static final String GUILLEMOT_OPEN = "\u00AB";

    public static final char GUILLEMOT_CLOSE_CHAR = '\u00BB';
    public static final String GUILLEMOT_CLOSE = "\u00BB";

    /**
     * Key strings for label positions; this class stores and reads no values under them.
     */
    public static final String STEREO_TYPE_LABEL_POSITION = "stereoTypeLabelPosition";
    public static final String BEGIN_MULTIPLICITY_LABEL_POSITION = "beginMultiplicityLabelPosition";

    public static final String SHOW_VISIBILITY = "showVisibility";

    public static final String SHOW_STEREO_TYPE = "showStereoType";

    public static final String SUPPRESS_ATTRIBUTE = "suppressAttribute";

    public static final String SUPPRESS_OPERATION = "suppressOperation";

    /**
     * 获取显示 Visibility属性
     * @param pAttributeMap
     * @return
     */
    public static final boolean getShowVisibility(Map pAttributeMap)
    {
    	// A missing key gives null, and null is not an instance of Boolean, so absence reads as
    	// false; a non-Boolean value such as the String "true" also reads false.
    	Object obj = pAttributeMap.get(SHOW_VISIBILITY);
    	if ( obj instanceof Boolean ) return ((Boolean)obj).booleanValue();
    	return false;
    }

    /**
     * 设置显示 Visibility属性
     * @param pAttributeMap
     * @param showVisibility
     */
    public static final void setShowVisibility(Map pAttributeMap, boolean showVisibility)
    {
        // Boxes the flag so getShowVisibility's instanceof Boolean check succeeds when it reads
        // the value back.
        pAttributeMap.put(SHOW_VISIBILITY, new Boolean(showVisibility));
    }

    /**
     * 获取是否显示stereoType属性
     * @param pAttributeMap
     * @return
     */
    public static final boolean getShowStereoType(Map pAttributeMap)
    {
    	// Same rule as getShowVisibility: true only when a Boolean true is stored under this key.
    	Object obj = pAttributeMap.get(FcgGraphConstants.SHOW_STEREO_TYPE);
    	if (obj instanceof Boolean) return ((Boolean)obj).booleanValue();
        return false;
    }

    /**
     * 设置是否显示stereoType属性
     * @param pAttributeMap
     * @param showStereoType
     */
    public static final void setShowStereoType(Map pAttributeMap, boolean showStereoType)
    {
        // Writes into the given map, so the change shows only where this map is later applied to a
        // cell.
        pAttributeMap.put(FcgGraphConstants.SHOW_STEREO_TYPE, new Boolean(showStereoType));
    }

    /**
     * 获取是否抑制Attribute
     * @param pAttributeMap
     * @return
     */
    public static final boolean getSuppressAttribute(Map pAttributeMap)
    {
        // A map that never had setSuppressAttribute called returns false here.
        Object obj = pAttributeMap.get(FcgGraphConstants.SUPPRESS_ATTRIBUTE);
        if (obj instanceof Boolean) return ((Boolean)obj).booleanValue();
        return false;
    }

    /**
     * 设置是否抑制Attribute
     * @param pAttributeMap
     * @param suppressAttribute
     */
    public static final void setSuppressAttribute(Map pAttributeMap, boolean suppressAttribute)
    {
        // Stored as a Boolean so getSuppressAttribute reads it back.
        pAttributeMap.put(FcgGraphConstants.SUPPRESS_ATTRIBUTE, new Boolean(suppressAttribute));
    }

    /**
     * 获取是否抑制Operation
     * @param pAttributeMap
     * @return
     */
    public static final boolean getSuppressOperation(Map pAttributeMap)
    {
        // A missing or non-Boolean entry returns false.
        Object obj = pAttributeMap.get(FcgGraphConstants.SUPPRESS_OPERATION);
        if (obj instanceof Boolean) return ((Boolean)obj).booleanValue();
        return false;
    }

    /**
     * 设置是否抑制Operation
     * @param pAttributeMap
     * @param suppressOperation
     */
    public static final void setSuppressOperation(Map pAttributeMap, boolean suppressOperation)
    {
        // Replaces any earlier value under this key.
        pAttributeMap.put(FcgGraphConstants.SUPPRESS_OPERATION, new Boolean(suppressOperation));
    }
}
