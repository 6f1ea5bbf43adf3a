package com.incors.plaf.alloy;

/**
 * Stand-in for the Alloy look and feel's default theme, which is not published. It only keeps the
 * font theme it is built with.
 */
public class DefaultAlloyTheme {
    private AlloyFontTheme fontTheme;

    public DefaultAlloyTheme(AlloyFontTheme pFontTheme) {
        fontTheme = pFontTheme;
    }
}
