/*
 * The wizard's title area. It shows a bold step name above a read-only text area holding the
 * step's summary, both refreshed whenever the model fires activeStep. The background is plain
 * white by default, or a horizontal gradient when that option is turned on.
 */
package net.dratetor.ebase.commons.swing.wizard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * 向导标题：当前步骤的名称和说明.
 */
public class DefaultTitleComponent extends JPanel {

    private static final long serialVersionUID = 1L;

    private JLabel title = new JLabel();

    private JTextArea summary = new JTextArea();

    private boolean gradientBackground = false;

    /**
     * The listener goes on the model. Wizard builds this component before calling model.reset(),
     * so the first activeStep event already fills in the title and summary.
     */
    protected DefaultTitleComponent(Wizard pWizard) {
        super(new BorderLayout(0, 4));
        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.GRAY),
                BorderFactory.createEmptyBorder(8, 8, 8, 8)));
        setBackground(Color.WHITE);
        title.setFont(title.getFont().deriveFont(Font.BOLD));
        summary.setEditable(false);
        summary.setOpaque(false);
        summary.setFocusable(false);
        // The summary uses the same family and size as the title, with the bold style removed.
        summary.setFont(title.getFont().deriveFont(Font.PLAIN));
        add(title, BorderLayout.NORTH);
        add(summary, BorderLayout.CENTER);
        pWizard.getModel().addPropertyChangeListener("activeStep", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent pEvent) {
                // The new value is cast to PanelWizardStep. A model that fires activeStep with
                // null would fail here, but StaticModel only fires for an index within range.
                PanelWizardStep step = (PanelWizardStep) pEvent.getNewValue();
                title.setText(step.getName());
                summary.setText(step.getSummary());
            }
        });
    }

    /**
     * @param pGradient 为true时背景从左边的浅蓝渐变到右边的白色
     */
    public void setGradientBackground(boolean pGradient) {
        gradientBackground = pGradient;
        repaint();
    }

    protected void paintComponent(Graphics pGraphics) {
        // Without the gradient, normal opaque painting fills the panel with the white background
        // set in the constructor.
        if (!gradientBackground) {
            super.paintComponent(pGraphics);
            return;
        }
        Graphics2D g = (Graphics2D) pGraphics;
        // The gradient runs from the start colour at x = 0 to white at the right edge, and is
        // constant down the height. super.paintComponent is skipped so the plain white fill does
        // not cover it, and the child components paint on top afterwards.
        g.setPaint(new GradientPaint(0, 0, new Color(0xC8D8F0), getWidth(), 0, Color.WHITE));
        g.fillRect(0, 0, getWidth(), getHeight());
    }
}
