package com.incors.plaf.alloy;

/**
 * Stand-in for the Alloy look and feel's font theme interface, which is not published. The program
 * only implements it (ui.util.FcgAlloyFontTheme) and hands it to DefaultAlloyTheme.
 */
public interface AlloyFontTheme {
}
