package net.dratetor.ebase.fcg.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;

import junit.framework.Assert;

/**
 * What the window tests share to drive the program's own dialogs as a user does.
 */
public class GuiTests {

    public static FcgFrame frame() {
        return FcgMain.getInstance().getMainFrame();
    }

    public static String children(TreeNode pNode) {
        List result = new ArrayList();
        for (int i = 0; i < pNode.getChildCount(); i++) {
            result.add(String.valueOf(pNode.getChildAt(i)));
        }
        return result.toString();
    }

    /** Runs on the event thread and waits; null only waits for the events queued before. */
    public static void edt(Runnable pRun) throws Exception {
        SwingUtilities.invokeAndWait(pRun == null ? new Runnable() {
            public void run() {
            }
        } : pRun);
    }

    public static void later(Runnable pRun) {
        SwingUtilities.invokeLater(pRun);
    }

    /**
     * The showing dialog or frame (not the main window) with this title, null: the dialog holding
     * a file chooser; waited for up to 10 seconds.
     */
    public static Window window(String pTitle) throws Exception {
        for (int i = 0; i < 100; i++) {
            Window[] windows = Window.getWindows();
            for (int j = 0; j < windows.length; j++) {
                String title = windows[j] instanceof Dialog ? ((Dialog) windows[j]).getTitle()
                        : windows[j] instanceof Frame && !(windows[j] instanceof FcgFrame)
                        ? ((Frame) windows[j]).getTitle() : null;
                if (windows[j].isShowing() && (pTitle == null
                        ? windows[j] instanceof Dialog && find(windows[j], JFileChooser.class, null, 0) != null
                        : pTitle.equals(title))) {
                    return windows[j];
                }
            }
            Thread.sleep(100);
        }
        Assert.fail("no window " + pTitle);
        return null;
    }

    /** Answers the showing "FCG" message box and returns its message. */
    public static String answer(final int pOption) throws Exception {
        final Window w = window("FCG");
        final String[] result = new String[1];
        edt(new Runnable() {
            public void run() {
                JOptionPane pane = (JOptionPane) find(w, JOptionPane.class, null, 0);
                result[0] = String.valueOf(pane.getMessage());
                pane.setValue(new Integer(pOption));
            }
        });
        edt(null);
        return result[0];
    }

    public static String closeMessage() throws Exception {
        return answer(JOptionPane.OK_OPTION);
    }

    /** The pIndex-th component of this class (and button text, when given), or null. */
    public static Component find(Container pIn, Class pClass, String pText, int pIndex) {
        List found = new ArrayList();
        collect(pIn, pClass, pText, found);
        return found.size() > pIndex ? (Component) found.get(pIndex) : null;
    }

    public static void collect(Container pIn, Class pClass, String pText, List pFound) {
        Component[] cs = pIn.getComponents();
        for (int i = 0; i < cs.length; i++) {
            if (pClass.isInstance(cs[i]) && (pText == null
                    || pText.equals(((AbstractButton) cs[i]).getText()))) {
                pFound.add(cs[i]);
            }
            if (cs[i] instanceof Container) {
                collect((Container) cs[i], pClass, pText, pFound);
            }
        }
    }

    public static void setText(final Window pIn, final int pIndex, final String pText) throws Exception {
        edt(new Runnable() {
            public void run() {
                ((JTextField) find(pIn, JTextField.class, null, pIndex)).setText(pText);
            }
        });
    }

    public static String text(final Window pIn, final int pIndex) throws Exception {
        final String[] result = new String[1];
        edt(new Runnable() {
            public void run() {
                result[0] = ((JTextField) find(pIn, JTextField.class, null, pIndex)).getText();
            }
        });
        return result[0];
    }

    /** Clicks the button with this text; a modal dialog it opens does not block the caller. */
    public static void click(final Container pIn, final String pText) throws Exception {
        later(new Runnable() {
            public void run() {
                AbstractButton button = (AbstractButton) find(pIn, AbstractButton.class, pText, 0);
                Assert.assertNotNull("no button " + pText, button);
                button.doClick();
            }
        });
        edt(null);
    }
}
