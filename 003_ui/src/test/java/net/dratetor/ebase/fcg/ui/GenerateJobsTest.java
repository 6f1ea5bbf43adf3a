/*
 * GUI tests of code generation for a module of the plugin net.dratetor.fcg.common. setUp builds,
 * on the event thread, a project from the Demo.pdm resource, a plugin node, and a new module bound
 * to the model's last table with its field lists filled. It keeps that module and its node. The
 * tests click the node's popup items and answer the dialogs. The private helpers post clicks with
 * invokeLater, find dialogs by polling the window list and answer message boxes, so the test
 * thread keeps running while dialogs are showing.
 */
package net.dratetor.ebase.fcg.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import junit.framework.TestCase;
import net.dratetor.ebase.fcg.metadata.Module;
import net.dratetor.ebase.fcg.metadata.Table;
import net.dratetor.ebase.fcg.ui.plugin.UIPluginContext;
import net.dratetor.ebase.fcg.ui.plugin.UIPluginManager;
import net.dratetor.ebase.fcg.ui.plugin.common.node.ModuleNode;
import net.dratetor.ebase.fcg.ui.plugin.common.node.PluginNode;
import net.dratetor.ebase.fcg.ui.plugin.common.util.FieldsUtil;
import net.dratetor.ebase.fcg.util.FileUtil;

/**
 * Generating and regenerating a module of the shipped plugin from its node's menu.
 */
public class GenerateJobsTest extends TestCase {

    /**
     * Plugin id, used with version 1.0 for both the context and the plugin.
     */
    private static final String ID = "net.dratetor.fcg.common";

    private Module module;

    private ModuleNode node;

    /**
     * Expected bean source under dir/src; deleted in setUp so each test sees only its own output.
     */
    private File bean;

    /**
     * Expected modules.xml under dir/src; like bean, it is deleted in setUp.
     */
    private File modules;

    protected void setUp() throws Exception {
        final File dir = new File("generateJobs").getAbsoluteFile();
        dir.mkdirs();
        final File pdm = new File(dir, "Demo.pdm");
        InputStream in = getClass().getResourceAsStream("/net/dratetor/ebase/fcg/metadata/pdm/support/Demo.pdm");
        FileOutputStream out = new FileOutputStream(pdm);
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        in.close();
        out.close();
        // Removes a project file left by an earlier run.
        new File(dir, "gen.fcg").delete();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    // a tree another test set would outlive the project switch
                    FcgMain.getInstance().setProjectPropertyTree(null);
                    FcgService.getInstance().createProject(new File(dir, "gen.fcg").getPath());
                    FcgService.getInstance().loadPDM(pdm.getPath());
                    // as SelectPluginAction, then PluginNode's new module and the module wizard
                    UIPluginContext ctx = UIPluginManager.getInstance().getUIPluginContext(ID, "1.0");
                    UIPluginManager.getInstance().getUIPlugin(ID, "1.0").createPlugin(ctx);
                    // The new plugin node is the last child of the business model node, and the
                    // new module's node is the plugin's last child.
                    PluginNode plugin = (PluginNode) ctx.getBusinessModelNode().getLastChild();
                    module = plugin.createNewModule("bean");
                    Table[] tables = FcgMain.getInstance().getProject().getEntityModel().getTables();
                    // Binds the module to the last table of the imported model.
                    module.setEntityOID(tables[tables.length - 1].getOid());
                    FieldsUtil.initAllFields(module);
                    FieldsUtil.initListFields(module);
                    FieldsUtil.initEditFields(module);
                    node = (ModuleNode) plugin.getLastChild();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        File src = new File(dir, "src");
        // Path of the bean: under src, the path of the module's package, then Module1.java.
        bean = new File(src, FileUtil.package2Path(module.getInPackage()) + "/Module1.java");
        modules = new File(src, "modules.xml");
        bean.delete();
        modules.delete();
    }

    /** 生成代码: every generator of the style writes its file; the module is flagged. */
    public void testGenerate() throws Exception {
        // Item 0 of the module node's menu is 生成代码.
        menu(0);
        assertEquals("生成代码成功.", closeMessage());
        String text = new String(Files.readAllBytes(bean.toPath()), "UTF-8");
        assertTrue(text, text.indexOf("package " + module.getInPackage() + ";") >= 0);
        assertTrue(text, text.indexOf("public class Module1 ") >= 0);
        // the plugin's mappings turn the FCG types into Java types
        assertTrue(text, text.indexOf("private java.math.BigDecimal EMP_ID;") >= 0);
        assertTrue(text, text.indexOf("private java.util.Date HIRED;") >= 0);
        text = new String(Files.readAllBytes(modules.toPath()), "UTF-8");
        assertTrue(text, text.indexOf("<module code=\"module1\"") >= 0);
        // Lets queued event work finish before the flag is read.
        flush();
        // After generation the module's fcg_module_flag reads 2.
        assertEquals("2", module.getExtendedAttributes().getStringValue("fcg_module_flag"));
    }

    /** 重新生成代码...: only the ticked group is written again; cancel writes nothing. */
    public void testRegenerate() throws Exception {
        // Item 1 opens 重新生成代码; after clicking the boxes of rows 0 and 1, the bean is written and
        // modules.xml is not.
        menu(1);
        Window d = window("重新生成代码");
        tick(d, 0);
        tick(d, 1);
        click(d, "确定");
        assertEquals("生成代码成功.", closeMessage());
        assertTrue(bean.exists());
        assertFalse(modules.exists());
        // DEPT_ID, as the plugin's mapping converts it
        assertEquals("int", module.getExtendedAttributes().getExtendedAttribute("_allFields")
                .getExtendedAttributes()[1].getStringValue("javaType"));

        // Deleted so the cancel case can show that nothing is written.
        bean.delete();
        menu(1);
        click(window("重新生成代码"), "取消");
        flush();
        assertFalse(bean.exists());
    }

    /**
     * An empty task run with invokeAndWait returns only after every event queued before it has
     * been handled.
     */
    private static void flush() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
    }

    private void menu(final int pIndex) {
        // invokeLater returns at once, so the test thread can go on to find the dialog that the
        // item opens.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ((JMenuItem) node.getPopupMenu().getComponent(pIndex)).doClick();
            }
        });
    }

    /** Clicks the check box of a row of the dialog's tree. */
    private static void tick(Window pIn, final int pRow) throws Exception {
        final JTree tree = (JTree) find(pIn, JTree.class);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Clicks 5 pixels into the row at its vertical middle, where the row's check box
                // sits.
                Rectangle b = tree.getRowBounds(pRow);
                tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, 0, 0, b.x + 5,
                        b.y + b.height / 2, 1, false, MouseEvent.BUTTON1));
            }
        });
    }

    private static void click(final Window pIn, final String pText) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                Component[] buttons = all(pIn, AbstractButton.class);
                // Clicks every button with that text, not only the first.
                for (int i = 0; i < buttons.length; i++) {
                    if (pText.equals(((AbstractButton) buttons[i]).getText())) {
                        ((AbstractButton) buttons[i]).doClick();
                    }
                }
            }
        });
    }

    /** Closes the showing message box and returns its message. */
    private static String closeMessage() throws Exception {
        final JOptionPane pane = (JOptionPane) find(window(null), JOptionPane.class);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Setting a value on the pane closes its dialog; the message is read afterwards.
                pane.setValue(new Integer(JOptionPane.OK_OPTION));
            }
        });
        return String.valueOf(pane.getMessage());
    }

    /** The showing dialog with this title (null: a message box), waited for up to 20 seconds. */
    private static Window window(String pTitle) throws Exception {
        // 200 tries, 100 ms apart: about 20 seconds before the test fails.
        for (int i = 0; i < 200; i++) {
            Window[] windows = Window.getWindows();
            for (int j = 0; j < windows.length; j++) {
                // A null title matches any showing dialog that contains a JOptionPane.
                if (windows[j] instanceof Dialog && windows[j].isShowing() && (pTitle == null
                        ? all(windows[j], JOptionPane.class).length > 0
                        : pTitle.equals(((Dialog) windows[j]).getTitle()))) {
                    return windows[j];
                }
            }
            Thread.sleep(100);
        }
        fail("no dialog " + pTitle);
        return null;
    }

    private static Component find(Container pIn, Class pClass) {
        // Returns the first match in depth-first order; with no match the array access throws
        // ArrayIndexOutOfBoundsException.
        return all(pIn, pClass)[0];
    }

    private static Component[] all(Container pIn, Class pClass) {
        List found = new ArrayList();
        Component[] cs = pIn.getComponents();
        for (int i = 0; i < cs.length; i++) {
            if (pClass.isInstance(cs[i])) {
                found.add(cs[i]);
            }
            // A match that is also a Container is still searched, so matches nested in it follow
            // it in the list.
            if (cs[i] instanceof Container) {
                found.addAll(Arrays.asList(all((Container) cs[i], pClass)));
            }
        }
        return (Component[]) found.toArray(new Component[0]);
    }
}
