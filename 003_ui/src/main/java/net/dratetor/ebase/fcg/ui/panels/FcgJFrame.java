package net.dratetor.ebase.fcg.ui.panels;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * Frame base, the non-modal counterpart of FcgDialog. Subclasses supply content through
 * setContentPane and override the do* and isShow* hooks.
 */
public class FcgJFrame extends JFrame {

    private static final int COMPONENT_SPACING = 10;

    private Container userContextPanel;

    public FcgJFrame() {
        init();
    }

    public FcgJFrame(String title) {
        super(title);
        init();
    }

    Action okAction = null;

    Action cancelAction = null;

    /**
     * Runs inside the constructor, so overridden isShow* hooks run before subclass fields are
     * initialised and must not depend on them.
     */
    private void init() {
        // Closing from the title bar only disposes the frame; doCancel is not called.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        JPanel internalContentPane = new JPanel();
        internalContentPane.setLayout(new BorderLayout(COMPONENT_SPACING,
                COMPONENT_SPACING));
        internalContentPane.setBorder(BorderFactory.createEmptyBorder(
                COMPONENT_SPACING, COMPONENT_SPACING, COMPONENT_SPACING,
                COMPONENT_SPACING));

        okAction = new AbstractAction("确定") {
            public void actionPerformed(ActionEvent actionEvent) {
                // If validation fails, the frame stays open.
                if (isValidData()) {
                    doOk();
                    dispose();
                }
            }
        };

        cancelAction = new AbstractAction("取消") {
            public void actionPerformed(ActionEvent actionEvent) {
                doCancel();
                dispose();
            }
        };

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

        if (isShowOk()) {
            buttonPanel.add(new JButton(okAction));
        }

        if (isShowCancel()) {
            buttonPanel.add(new JButton(cancelAction));
        }

        internalContentPane.add(buttonPanel, BorderLayout.SOUTH);

        // From here super.getContentPane returns internalContentPane, so setContentPane puts the
        // user container in its CENTER, above the buttons.
        super.setContentPane(internalContentPane);

        setContentPane(new JPanel(new BorderLayout()));
    }

    protected void doOk() {
    }

    protected void doCancel() {
    }

    protected boolean isShowOk() {
        return true;
    }

    protected boolean isShowCancel() {
        return true;
    }

    protected boolean isValidData() {
        return true;
    }

    /**
     * Returns the container last passed to setContentPane, not the pane that holds the buttons.
     */
    public Container getContentPane() {
        return userContextPanel;
    }

    /**
     * Replaces the previous user container.
     */
    public void setContentPane(Container contentPane) {
        if (userContextPanel != null) {
            super.getContentPane().remove(userContextPanel);
        }
        userContextPanel = contentPane;
        super.getContentPane().add(userContextPanel, BorderLayout.CENTER);
    }
}
