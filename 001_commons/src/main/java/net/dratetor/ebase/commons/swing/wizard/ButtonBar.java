/*
 * The wizard's bottom row of buttons. Each button wraps one of the Wizard's shared Action objects,
 * so its text and enabled state follow that action. At construction the buttons are first given
 * one common width and then laid out left to right, and both steps are protected hooks that
 * subclasses may override. A listener on the close button's enabled state swaps it with the cancel
 * button, so at most one of the two is visible.
 */
package net.dratetor.ebase.commons.swing.wizard;

import java.awt.Component;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * 向导按钮条.<br>
 * 子类可以重写layoutButtons和equalizeButtonWidths改变排列。帮助按钮不显示；“关闭”按钮只在
 * 完成后（EXIT_ON_CLOSE时）出现，同时隐藏“取消”。
 */
public class ButtonBar extends JPanel {

    private static final long serialVersionUID = 1L;

    protected Wizard wizard;

    protected JButton helpButton;

    protected JButton previousButton;

    protected JButton nextButton;

    protected JButton lastButton;

    protected JButton finishButton;

    protected JButton cancelButton;

    protected JButton closeButton;

    /**
     * The spacers are kept in fields, unlike the 4-pixel struts, so other code can reach them
     * after layout.
     */
    protected Component helpButtonGap = Box.createHorizontalStrut(8);

    protected Component lastButtonGap = Box.createHorizontalStrut(8);

    public ButtonBar(Wizard pWizard) {
        wizard = pWizard;
        // The buttons share their Action with the Wizard. Enabling an action there enables each
        // button built on it.
        helpButton = new JButton(pWizard.helpAction);
        previousButton = new JButton(pWizard.previousAction);
        nextButton = new JButton(pWizard.nextAction);
        lastButton = new JButton(pWizard.lastAction);
        finishButton = new JButton(pWizard.finishAction);
        cancelButton = new JButton(pWizard.cancelAction);
        closeButton = new JButton(pWizard.closeAction);
        // The help button is built and sized, but it stays hidden.
        helpButton.setVisible(false);
        closeButton.setVisible(false);
        // Close becomes enabled only on the Wizard's finish path under EXIT_ON_CLOSE. At that
        // moment close is shown and cancel is hidden, and the swap reverses if close is disabled
        // again.
        closeButton.addPropertyChangeListener("enabled", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent pEvent) {
                closeButton.setVisible(closeButton.isEnabled());
                cancelButton.setVisible(!closeButton.isEnabled());
            }
        });
        setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        // Sizing must run before layout because layout adds the buttons with the sizes set here.
        // Both hooks run inside this constructor, so an override runs before the subclass's own
        // field initializers have run.
        equalizeButtonWidths(helpButton, previousButton, nextButton, lastButton, finishButton, cancelButton, closeButton);
        layoutButtons(helpButton, previousButton, nextButton, lastButton, finishButton, cancelButton, closeButton);
    }

    protected void layoutButtons(JButton helpButton, JButton previousButton, JButton nextButton, JButton lastButton,
            JButton finishButton, JButton cancelButton, JButton closeButton) {
        // The parameters shadow the fields with the same names, so this method lays out whatever
        // buttons it is passed.
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        add(helpButton);
        add(helpButtonGap);
        // The glue takes all spare width, which keeps the help button on the left and pushes the
        // other buttons to the right edge.
        add(Box.createHorizontalGlue());
        add(previousButton);
        add(Box.createHorizontalStrut(4));
        add(nextButton);
        add(lastButtonGap);
        add(lastButton);
        add(Box.createHorizontalStrut(4));
        add(finishButton);
        add(Box.createHorizontalStrut(4));
        add(cancelButton);
        // Cancel and close share the last slot. The enabled listener keeps only one of them
        // visible.
        add(closeButton);
    }

    /**
     * 所有按钮取最宽者的宽度.
     */
    protected void equalizeButtonWidths(JButton helpButton, JButton previousButton, JButton nextButton,
            JButton lastButton, JButton finishButton, JButton cancelButton, JButton closeButton) {
        JButton[] buttons = {helpButton, previousButton, nextButton, lastButton, finishButton, cancelButton, closeButton};
        int width = 0;
        for (int i = 0; i < buttons.length; i++) {
            // Hidden buttons count too. With preferred widths of 60, 80 and 95, every button
            // becomes 95 wide and keeps its own height.
            width = Math.max(width, buttons[i].getPreferredSize().width);
        }
        for (int i = 0; i < buttons.length; i++) {
            Dimension size = new Dimension(width, buttons[i].getPreferredSize().height);
            buttons[i].setPreferredSize(size);
            // Setting the maximum size as well stops BoxLayout from stretching a button past the
            // common width.
            buttons[i].setMaximumSize(size);
        }
    }
}
