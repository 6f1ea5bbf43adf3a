/*
 * A string editor that adds a "..." button beside the text field. The button opens a file chooser
 * that accepts files and directories and copies the chosen absolute path into the field.
 */
package net.dratetor.ebase.fcg.ui.properties.support;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

/**
 * <p>Title       : PathEditor 文件路径项的编辑器 </p>
 * <p>Description : 文本框加"..."按钮选择文件或目录 </p>
 */
public class PathEditor extends StringEditor {
    private static final long serialVersionUID = 1L;

    protected JPanel createValuePanel(JComponent pValueComponent) {
        JButton pathDialog = new JButton("...");
        pathDialog.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Only an approved choice overwrites the field.
                JFileChooser fc = new JFileChooser(valueText.getText());
                fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
                // Cancelling or closing the chooser leaves the field text unchanged.
                if (fc.showOpenDialog(PathEditor.this) == JFileChooser.APPROVE_OPTION) {
                    valueText.setText(fc.getSelectedFile().getAbsolutePath());
                }
            }
        });
        // The text component sits in the centre and the button on its right. The base panel then
        // wraps the pair as one labelled item.
        JPanel pathPanel = new JPanel(new BorderLayout());
        pathPanel.add(pValueComponent, BorderLayout.CENTER);
        pathPanel.add(pathDialog, BorderLayout.EAST);
        return super.createValuePanel(pathPanel);
    }
}
