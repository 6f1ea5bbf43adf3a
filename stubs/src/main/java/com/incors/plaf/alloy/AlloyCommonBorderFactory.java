package com.incors.plaf.alloy;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * Stand-in for the Alloy look and feel's border factory, which is not published: it hands out a
 * plain Swing border.
 */
public class AlloyCommonBorderFactory {

    private AlloyCommonBorderFactory() {
    }

    public static Border createSmallButtonBorder() {
        return BorderFactory.createEmptyBorder(2, 2, 2, 2);
    }
}
