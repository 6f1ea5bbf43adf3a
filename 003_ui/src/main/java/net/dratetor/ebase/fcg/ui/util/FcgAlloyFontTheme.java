/*
 * Supplies the Alloy look-and-feel with a font for each text role. Every role uses the same plain
 * face at 12 points, except sub-text, which is 10 points. Each getter creates its FontUIResource
 * on the first call and keeps it in its field, so later calls return that same instance. Wrapping
 * the font in FontUIResource marks it as a look-and-feel default rather than a font set by the
 * application.
 */
package net.dratetor.ebase.fcg.ui.util;

import com.incors.plaf.alloy.AlloyFontTheme;

import java.awt.Font;

import javax.swing.plaf.FontUIResource;

public class FcgAlloyFontTheme implements AlloyFontTheme {
    /**
     * Each of these fields stays null until its getter first runs, then holds that font for the
     * life of the theme object.
     */
    private FontUIResource controlTextFont;
    private FontUIResource systemTextFont;
    private FontUIResource menuTextFont;
    private FontUIResource userTextFont;
    private FontUIResource windowTitleFont;
    private FontUIResource subTextFont;

    public FcgAlloyFontTheme() {
    }

    public FontUIResource getControlTextFont() {
        if (controlTextFont == null)
            controlTextFont = new FontUIResource(new Font("宋体", Font.PLAIN, 12));
        return controlTextFont;
    }

    public FontUIResource getSystemTextFont() {
        if (systemTextFont == null)
          systemTextFont = new FontUIResource(new Font("宋体", Font.PLAIN, 12));
        return systemTextFont;
    }

    public FontUIResource getMenuTextFont() {
        if (menuTextFont == null)
          menuTextFont = new FontUIResource(new Font("宋体", Font.PLAIN, 12));
        return menuTextFont;
    }

    public FontUIResource getUserTextFont() {
        if (userTextFont == null) {
            userTextFont = new FontUIResource(new Font("宋体", Font.PLAIN, 12));
        }
        return userTextFont;
    }

    public FontUIResource getWindowTitleFont() {
        if (windowTitleFont == null) {
            windowTitleFont = new FontUIResource(new Font("宋体", Font.PLAIN, 12));
        }
        return windowTitleFont;
    }

    /**
     * Sub-text is the one role that gets a smaller size, 10 points instead of 12.
     */
    public FontUIResource getSubTextFont() {
        if (subTextFont == null) {
            subTextFont = new FontUIResource(new Font("宋体", Font.PLAIN, 10));
        }
        return subTextFont;
  }
}
