/*
 * Attach to each input. On Enter, keyPressed moves focus onward from the event's source but skips
 * any JTextArea, so it keeps its newline.
 */
package net.dratetor.ebase.fcg.ui.panels;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextArea;

/**
 * 回车把焦点移到下一个输入项；多行文本里回车仍是换行。
 */
public class FcgKeyListener extends KeyAdapter {

    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER && !(e.getComponent() instanceof JTextArea)) {
            e.getComponent().transferFocus();
        }
    }
}
