/*
 * Builds a Swing panel that shows an empty table inside a titled scroll pane, which sits in a
 * padded inner panel filling this panel's centre. The field initializers create every component
 * before the constructor body runs, so jbInit only has to configure and connect them. Any
 * exception raised while setting up the layout is printed rather than passed to the caller.
 */
package net.dratetor.ebase.fcg.ui.test;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;

public class UpdateFieldsPanel extends JPanel {
    public UpdateFieldsPanel() {
        try {
            jbInit();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }
    private static final int COMPONENT_SPACING = 10;

    private void jbInit() throws Exception {
        this.setLayout(borderLayout2);
        bodyPanel.setBorder(BorderFactory.createEmptyBorder(COMPONENT_SPACING,
                COMPONENT_SPACING, COMPONENT_SPACING, COMPONENT_SPACING));
        bodyPanel.setLayout(borderLayout3);
        jScrollPane1.setBorder(titledBorder2);
        jScrollPane1.setPreferredSize(new Dimension(300, 320));
        // Clears the 10-pixel gaps set when the layout was created, so the outer layout adds no
        // spacing and all padding comes from the inner panel's empty border.
        borderLayout2.setHgap(0);
        borderLayout2.setVgap(0);

        this.add(bodyPanel, BorderLayout.CENTER);
        // Adding the table to the viewport makes it the scroll pane's view, so it scrolls within
        // the 300x320 preferred size.
        jScrollPane1.getViewport().add(updateFieldsTable, null);
        bodyPanel.add(jScrollPane1, BorderLayout.CENTER);
    }

    TitledBorder titledBorder2 = new TitledBorder("");
    JPanel bodyPanel = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout(COMPONENT_SPACING,
            COMPONENT_SPACING);
    BorderLayout borderLayout3 = new BorderLayout();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTable updateFieldsTable = new JTable();
    TitledBorder titledBorder5 = new TitledBorder("");

}
