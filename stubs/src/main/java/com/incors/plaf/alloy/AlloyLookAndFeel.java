package com.incors.plaf.alloy;

import java.util.Properties;

import javax.swing.LookAndFeel;

/**
 * Stand-in for the Alloy look and feel, which is not published and needs a purchased licence code.
 * The licence check stays in force: this stand-in cannot verify any code, so it never reports
 * itself as supported and UIManager.setLookAndFeel refuses it; the program then keeps Swing's
 * default look and feel.
 */
public class AlloyLookAndFeel extends LookAndFeel {
    private static final Properties PROPERTIES = new Properties();

    private DefaultAlloyTheme theme;

    public AlloyLookAndFeel(DefaultAlloyTheme pTheme) {
        theme = pTheme;
    }

    public static void setProperty(String pKey, String pValue) {
        PROPERTIES.setProperty(pKey, pValue);
    }

    public String getName() {
        return "Alloy";
    }

    public String getID() {
        return "Alloy";
    }

    public String getDescription() {
        return "Alloy look and feel (stand-in, licence not verifiable)";
    }

    public boolean isNativeLookAndFeel() {
        return false;
    }

    /**
     * The licence code set with setProperty("alloy.licenseCode", ...) cannot be verified here,
     * whatever it is.
     */
    public boolean isSupportedLookAndFeel() {
        return false;
    }
}
