/*
 * Switches StringEditor to a multi-line text area inside a scroll pane. Loading and saving stay
 * the same.
 */
package net.dratetor.ebase.fcg.ui.properties.support;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.JTextComponent;

import net.dratetor.ebase.fcg.ui.panels.FcgTextArea;

/**
 * <p>Title       : TextEditor 文本项的编辑器 </p>
 * <p>Description : 多行文本域编辑<code>StringData</code>的值 </p>
 */
public class TextEditor extends StringEditor {
    private static final long serialVersionUID = 1L;

    protected JTextComponent createValueText() {
        // The area is 12 rows tall and 20 columns wide.
        return new FcgTextArea(12, 20);
    }

    protected JPanel createValuePanel(JComponent pValueComponent) {
        // Wraps the area in a scroll pane before the base panel labels it, so the whole scroll
        // pane becomes the labelled item.
        return super.createValuePanel(new JScrollPane(pValueComponent));
    }
}
