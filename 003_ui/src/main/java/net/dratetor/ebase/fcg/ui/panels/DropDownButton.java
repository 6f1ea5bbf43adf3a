/*
 * Wraps a caller's button with a downward arrow button on its right. Clicking the arrow pops up
 * the menu's items just under the whole panel. Callers fill the menu through getMenu, and enabling
 * or disabling the panel reaches both buttons.
 */
package net.dratetor.ebase.fcg.ui.panels;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * 下拉按钮：左边是原来的按钮，右边的箭头弹出菜单{@link #getMenu()}的项.
 */
public class DropDownButton extends JPanel {

    private static final long serialVersionUID = 1L;

    private JButton mainButton;

    private JButton arrowButton = new BasicArrowButton(SwingConstants.SOUTH);

    private JMenu menu = new JMenu();

    public DropDownButton(JButton pButton) {
        super(new BorderLayout());
        mainButton = pButton;
        add(mainButton, BorderLayout.CENTER);
        add(arrowButton, BorderLayout.EAST);
        // Caps the size at the preferred size of the two buttons, so a stretching layout does not
        // widen it. This is a fixed Dimension taken once, so later text changes on the main button
        // do not update it.
        setMaximumSize(getPreferredSize());
        arrowButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent pEvent) {
                // Here getHeight is the panel's height, so the popup opens at x 0 and y equal to
                // that height, at the panel's bottom-left corner.
                menu.getPopupMenu().show(DropDownButton.this, 0, getHeight());
            }
        });
    }

    /**
     * @return 菜单，弹出的是它的PopupMenu
     */
    public JMenu getMenu() {
        return menu;
    }

    public void setEnabled(boolean pEnabled) {
        super.setEnabled(pEnabled);
        // Both child buttons are set too, since disabling the panel alone would leave them
        // clickable.
        mainButton.setEnabled(pEnabled);
        arrowButton.setEnabled(pEnabled);
    }
}
