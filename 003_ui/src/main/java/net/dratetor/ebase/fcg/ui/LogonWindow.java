/*
 * Undecorated splash window with the logo and a please-wait message. The constructor builds and
 * packs it, run centres and shows it, and setNotVisible hides it and releases its native
 * resources.
 */
package net.dratetor.ebase.fcg.ui;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;

import net.dratetor.ebase.fcg.ui.resources.IconFactory;
import net.dratetor.ebase.fcg.ui.util.SwingUtil;

/**
 * 启动画面，主窗口准备好之前显示。
 */
public class LogonWindow extends JWindow {
    private static final long serialVersionUID = 1L;

    public LogonWindow() {
        JPanel panel = new JPanel(new BorderLayout(10, 10));
        // A raised bevel edge outside, with 10 pixels of padding inside it.
        panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(),
                BorderFactory.createEmptyBorder(10, 10, 10, 10)));
        panel.add(new JLabel(IconFactory.getIcon("Logo.gif")), BorderLayout.WEST);
        panel.add(new JLabel("FCG 正在启动，请稍候..."), BorderLayout.CENTER);
        getContentPane().add(panel);
        // Packing in the constructor fixes the size before run centres the window, so centring
        // uses the final size.
        pack();
    }

    /**
     * 显示启动画面
     */
    public void run() {
        SwingUtil.centerComponent(this);
        setVisible(true);
    }

    /**
     * 关闭启动画面
     */
    public void setNotVisible() {
        setVisible(false);
        // dispose frees the window's native resources after it is hidden.
        dispose();
    }
}
