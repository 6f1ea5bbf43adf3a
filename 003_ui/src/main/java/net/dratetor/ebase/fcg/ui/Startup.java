/*
 * Installs the Alloy look and feel in a static initializer, which runs once when the class is
 * first used and so before start builds any window; start then hands over to the shared FcgMain.
 */
package net.dratetor.ebase.fcg.ui;

import com.incors.plaf.alloy.AlloyLookAndFeel;
import com.incors.plaf.alloy.DefaultAlloyTheme;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import net.dratetor.ebase.fcg.ui.util.FcgAlloyFontTheme;

public class Startup {

    static {
        AlloyLookAndFeel.setProperty("alloy.licenseCode", "ALLOY_LICENSE_CODE_PLACEHOLDER");
        AlloyLookAndFeel.setProperty("alloy.isLookAndFeelFrameDecoration", "true");
        AlloyLookAndFeel.setProperty("alloy.titlePaneTextAlignment", "left");

        FcgAlloyFontTheme fontTheme = new FcgAlloyFontTheme();

        DefaultAlloyTheme glassTheme = new DefaultAlloyTheme(fontTheme);
        AlloyLookAndFeel laf = new AlloyLookAndFeel(glassTheme);
        try {
            // If the look and feel is rejected, the stack trace is printed and the current look
            // and feel stays in place.
            UIManager.setLookAndFeel(laf);
        } catch (UnsupportedLookAndFeelException e) {
            e.printStackTrace();
        }


    }

    public void start() {
        FcgMain.getInstance().start();
    }


}
