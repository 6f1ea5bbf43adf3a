/*
 * Splits a table code on a separator: once the code has more than firstLevel segments, getValue
 * gives the part after the last separator and getParent a new TableSn for the part before it,
 * carrying the same separator and first level so parents can be chained.
 */
package net.dratetor.ebase.fcg.ui.service;

import java.util.StringTokenizer;

/**
 * @see #firstLevel 以后的层级进行切分。中间以split分开
 */
public class TableSn {
    private String split = "_";
    private String name;

    /**
     * @return Returns the firstLevel.
     */
    public int getFirstLevel() {
        return firstLevel;
    }

    /**
     * @param firstLevel The firstLevel to set.
     */
    public void setFirstLevel(int firstLevel) {
        if ( firstLevel < 1 )
            throw new IllegalArgumentException("第一层级必须等于或者大于1");
        this.firstLevel = firstLevel;
    }

    private int firstLevel = 1;
    
    public static final String DEFAULT_SPLIT = "_";

    public TableSn(String pName) {
        this.name = pName;
    }

    public TableSn(String pName, String pSplit) {
        this.name = pName;
        this.split = pSplit;
    }

    public String getValue() {
        // E.g. "a_b_c" with first level 1 gives "c"; with first level 3 it gives the whole name.
        if ( getUnitNum() <= firstLevel )
            return name;
        int index = name.lastIndexOf(split);
        // StringTokenizer treats split as a set of single delimiter characters and skips empty
        // tokens, while lastIndexOf looks for the whole string, so with a multi-character split
        // the two can disagree; these guards then keep the whole name.
        if ( index == -1 )
            return name;
        if ( index == 0 )
            return name;
        return name.substring(index + split.length());
    }

    private int getUnitNum() {
        StringTokenizer st = new StringTokenizer(name, split);
        int result = 0;
        while (st.hasMoreTokens()) {
            st.nextToken();
            result++;
        }
        return result;
    }

    public TableSn getParent() {
        if ( getUnitNum() <= firstLevel )
            return null;
        int index = name.lastIndexOf(split);
        if ( index == -1 )
            return null;
        if ( index == 0 )
            return null;
        TableSn result = new TableSn(name.substring(0, index), split);
        result.setFirstLevel(firstLevel);
        return result;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSplit() {
        return split;
    }

    public void setSplit(String split) {
        this.split = split;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return getValue();
    }
}
