/*
 * A single shared panel with a centred placeholder label inside an etched border, for editors that
 * have no preview of their own.
 */
package net.dratetor.ebase.fcg.ui.panels;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * 没有预览的编辑器使用的预览面板.
 */
public class DefaultPreviewPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    /**
     * Created eagerly. Because a Swing component has one parent at a time, adding it elsewhere
     * removes it from its previous container.
     */
    private static final DefaultPreviewPanel me = new DefaultPreviewPanel();

    public static DefaultPreviewPanel getInstance() {
        return me;
    }

    private DefaultPreviewPanel() {
        super(new BorderLayout());
        setBorder(BorderFactory.createEtchedBorder());
        add(new JLabel("无预览", SwingConstants.CENTER), BorderLayout.CENTER);
    }
}
