/*
 * A JComboBox subclass whose four constructors pass their arguments straight to the matching
 * JComboBox constructors, adding nothing else.
 */
package net.dratetor.ebase.fcg.ui.panels;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

public class FcgComboBox extends JComboBox {
    public FcgComboBox(ComboBoxModel aModel) {
        super(aModel);
    }

    public FcgComboBox(Object[] items) {
        super(items);
    }

    public FcgComboBox(Vector items) {
        super(items);
    }

    public FcgComboBox() {
        super();
    }

}
