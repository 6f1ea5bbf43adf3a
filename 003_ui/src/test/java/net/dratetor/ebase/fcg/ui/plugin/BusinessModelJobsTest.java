/*
 * Exercises the business model part of the window. It adds the plugin registered as ID, edits its
 * properties, creates modules from the tree menu and the plugin diagram, runs the module wizard,
 * and deletes modules and then the plugin. setUp copies Demo.pdm from the classpath, makes a fresh
 * bm.fcg and loads the PDM into it, so the wizard has tables to choose from; tearDown destroys the
 * open editors. Popup menu items are reached by their position. An action that opens a modal
 * dialog is posted with later, and the dialog is then found by title and answered. The local find,
 * collect and click match only components that are showing.
 */
package net.dratetor.ebase.fcg.ui.plugin;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.tree.TreeNode;

import static net.dratetor.ebase.fcg.ui.GuiTests.answer;
import static net.dratetor.ebase.fcg.ui.GuiTests.children;
import static net.dratetor.ebase.fcg.ui.GuiTests.edt;
import static net.dratetor.ebase.fcg.ui.GuiTests.frame;
import static net.dratetor.ebase.fcg.ui.GuiTests.later;
import static net.dratetor.ebase.fcg.ui.GuiTests.setText;
import static net.dratetor.ebase.fcg.ui.GuiTests.window;

import junit.framework.TestCase;
import net.dratetor.ebase.fcg.metadata.Module;
import net.dratetor.ebase.fcg.metadata.Plugin;
import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.FcgService;
import net.dratetor.ebase.fcg.ui.actions.SelectPluginAction;
import net.dratetor.ebase.fcg.ui.editor.DefaultEditorManager;
import net.dratetor.ebase.fcg.ui.plugin.common.Fields;
import net.dratetor.ebase.fcg.ui.plugin.common.editor.PluginEditor;
import net.dratetor.ebase.fcg.ui.plugin.common.editor.PluginGraph;
import net.dratetor.ebase.fcg.ui.plugin.common.node.ModuleNode;
import net.dratetor.ebase.fcg.ui.plugin.common.node.PluginMainNode;
import net.dratetor.ebase.fcg.ui.plugin.common.node.PluginNode;
import net.dratetor.ebase.fcg.ui.plugin.common.properties.BasicInfoData;
import net.dratetor.ebase.fcg.ui.plugin.common.properties.PluginCatalog2AttributeConverterMapper;
import net.dratetor.ebase.fcg.ui.plugin.common.util.FieldsUtil;
import net.dratetor.ebase.fcg.ui.properties.PropertyTree;

/**
 * The business model jobs: add the shipped plugin, its properties, new modules from the tree and
 * the diagram, the edit-module wizard, and deleting modules and the plugin.
 */
public class BusinessModelJobsTest extends TestCase {

    /**
     * Id of the plugin shipped with the program; every lookup here pairs it with version 1.0.
     */
    private static final String ID = "net.dratetor.fcg.common";

    /**
     * Project path, set by setUp and reused by reopen to save and open the same file.
     */
    private String prj;

    protected void setUp() throws Exception {
        File dir = new File("businessModelJobs").getAbsoluteFile();
        dir.mkdirs();
        final File pdm = new File(dir, "Demo.pdm");
        // The PDM is copied out of the test resources, so loadPDM gets a real file path.
        InputStream in = getClass().getResourceAsStream("/net/dratetor/ebase/fcg/metadata/pdm/support/Demo.pdm");
        FileOutputStream out = new FileOutputStream(pdm);
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        in.close();
        out.close();
        prj = new File(dir, "bm.fcg").getPath();
        // Deleted first, so createProject starts from nothing left behind by an earlier test.
        new File(prj).delete();
        // Both steps change the tree and the model, so they run on the event thread, and setUp
        // waits for them.
        edt(new Runnable() {
            public void run() {
                FcgService.getInstance().createProject(prj);
                FcgService.getInstance().loadPDM(pdm.getPath());
            }
        });
    }

    protected void tearDown() throws Exception {
        edt(new Runnable() {
            public void run() {
                try {
                    // An exception is rethrown unchecked; invokeAndWait then hands it to the test
                    // thread wrapped in an InvocationTargetException, which fails tearDown.
                    DefaultEditorManager.getInstance().destroy();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /** Add: the plugin node with its main node and default properties; kept over save and reopen. */
    public void testAddPlugin() throws Exception {
        PluginNode node = addPlugin();
        // Adding the plugin marks the project as changed.
        assertTrue(frame().modified);
        assertEquals("通用插件[1.0]", node.toString());
        assertEquals("[main]", children(node));
        PropertyTree tree = tree();
        BasicInfoData basicInfo = (BasicInfoData) tree.getPropertyByPath("//basicInfo").getData();
        assertEquals("net.dratetor", basicInfo.getPackagePrefix());
        assertEquals("fcg", basicInfo.getPrjCode());
        // The default source directory is src beside the project file.
        String srcDir = new File(prj).getParent() + "/src";
        assertEquals(srcDir, tree.getStringValue("//userAttrs/srcDir"));
        // Saves and opens the file again, so the checks below read the plugin back from disk.
        reopen();
        assertEquals("通用插件[1.0]", pluginNode().toString());
        assertEquals(srcDir, tree().getStringValue("//userAttrs/srcDir"));
    }

    /** Properties: a new package prefix is stored on OK, and the next module takes it. */
    public void testPluginProperties() throws Exception {
        final PluginNode node = addPlugin();
        // Popup item 3 opens the properties window, which is modal, so it is posted with later.
        later(new Runnable() {
            public void run() {
                ((JMenuItem) node.getPopupMenu().getComponent(3)).doClick();
            }
        });
        final Window frame = window("插件属性 - 通用插件");
        edt(new Runnable() {
            public void run() {
                // Every showing text field that holds the default prefix is changed, so the test
                // does not depend on the field's position.
                List fields = new ArrayList();
                collect(frame, JTextField.class, fields);
                for (int i = 0; i < fields.size(); i++) {
                    JTextField field = (JTextField) fields.get(i);
                    if ("net.dratetor".equals(field.getText())) {
                        field.setText("com.acme");
                    }
                }
            }
        });
        click(frame, "确定");
        // OK writes the new prefix into the property tree and marks the project as changed.
        assertEquals("com.acme", ((BasicInfoData) tree().getPropertyByPath("//basicInfo").getData()).getPackagePrefix());
        assertTrue(frame().modified);
        // A module made afterwards takes its package from prefix, project code and module name:
        // com.acme + fcg + module1.
        assertEquals("com.acme.fcg.module1", newModule(node).getInPackage());
    }

    /** New module: module1 and module2 from the tree, module3 from the diagram's palette. */
    public void testNewModules() throws Exception {
        final PluginNode node = addPlugin();
        // Each call adds a module named by its order, module1 and then module2, appended last.
        newModule(node);
        newModule(node);
        assertEquals("[main, module1, module2]", children(node));
        // Double-clicking the main node opens the plugin diagram in the frame's content pane,
        // where the showing PluginGraph is then found.
        edt(new Runnable() {
            public void run() {
                ((PluginMainNode) node.getChildAt(0)).onDblClick();
            }
        });
        final PluginGraph graph = (PluginGraph) find(frame().getContentPane(), PluginGraph.class);
        edt(new Runnable() {
            public void run() {
                ((AbstractButton) find(frame().getContentPane(), PluginEditor.ModuleButton.class)).doClick();
                // The ModuleButton arms the palette, and a left press at (40, 50) in the graph
                // places a new module there, which becomes module3.
                graph.getMarqueeHandler().mousePressed(new MouseEvent(graph, MouseEvent.MOUSE_PRESSED,
                        0, InputEvent.BUTTON1_MASK, 40, 50, 1, false, MouseEvent.BUTTON1));
            }
        });
        assertEquals("[main, module1, module2, module3]", children(node));
        Object[] cells = graph.getRoots();
        // Only the palette module gets a diagram cell and a symbol; modules made from the tree add
        // neither.
        assertEquals(1, cells.length);
        assertEquals("module3", cells[0].toString());
        assertEquals(1, node.getPlugin().getModuleSymbols().length);
    }

    /** Edit wizard: a table's columns become the fields, list and edit fields are chosen; reopened. */
    public void testEditModule() throws Exception {
        final PluginNode node = addPlugin();
        newModule(node);
        later(new Runnable() {
            // Item 4 of the module's popup opens the modal edit wizard titled after the module.
            public void run() {
                ((JMenuItem) ((ModuleNode) node.getChildAt(1)).getPopupMenu().getComponent(4)).doClick();
            }
        });
        final Window d = window("模块属性 - module1");
        edt(new Runnable() {
            public void run() {
                // The first showing combo box lists the entities; Employee is chosen from it if it
                // is listed.
                JComboBox entity = (JComboBox) find(d, JComboBox.class);
                for (int i = 0; i < entity.getItemCount(); i++) {
                    if ("Employee".equals(String.valueOf(entity.getItemAt(i)))) {
                        entity.setSelectedIndex(i);
                    }
                }
            }
        });
        // 模块名称里有&，保存的项目还能打开
        setText(d, 1, "员工&部门");
        click(d, "下一步 >");
        click(d, "下一步 >");
        // 列表字段只留EMP_ID
        click(d, "<<");
        edt(new Runnable() {
            public void run() {
                ((JList) find(d, JList.class)).setSelectedIndex(1);
            }
        });
        click(d, ">");
        click(d, "下一步 >");
        click(d, "完成");
        // An empty task waits for the events queued by Finish, so the dialog is closed before the
        // checks.
        edt(new Runnable() {
            public void run() {
            }
        });
        assertFalse(d.isShowing());
        Module module = (Module) ((ModuleNode) node.getChildAt(1)).getUserObject();
        // The wizard marks the finished module with fcg_module_flag "1".
        assertEquals("1", module.getExtendedAttributes().getStringValue("fcg_module_flag"));
        assertFields(module);
        reopen();
        module = (Module) ((ModuleNode) pluginNode().getChildAt(1)).getUserObject();
        assertEquals("员工&部门", module.getModuleName());
        assertFields(module);
    }

    /**
     * From Employee: four fields, EMP_ID with length 10 and precision 2, only EMP_ID as a list
     * field, and all four as edit fields.
     */
    private void assertFields(Module pModule) {
        Fields all = FieldsUtil.getAllFields(pModule);
        assertEquals(4, all.size());
        assertEquals(10, all.getField("EMP_ID").getLength());
        assertEquals(2, all.getField("EMP_ID").getPrecision());
        assertEquals("[EMP_ID : Emp id]", FieldsUtil.getListFields(pModule).getFields().toString());
        assertEquals(4, FieldsUtil.getEditFields(pModule).size());
    }

    /** Delete: a module leaves tree, diagram and model after OK; then the plugin after OK. */
    public void testDeleteModuleAndPlugin() throws Exception {
        final PluginNode node = addPlugin();
        edt(new Runnable() {
            public void run() {
                ((PluginMainNode) node.getChildAt(0)).onDblClick();
            }
        });
        final PluginGraph graph = (PluginGraph) find(frame().getContentPane(), PluginGraph.class);
        edt(new Runnable() {
            public void run() {
                ((AbstractButton) find(frame().getContentPane(), PluginEditor.ModuleButton.class)).doClick();
                graph.getMarqueeHandler().mousePressed(new MouseEvent(graph, MouseEvent.MOUSE_PRESSED,
                        0, InputEvent.BUTTON1_MASK, 40, 50, 1, false, MouseEvent.BUTTON1));
            }
        });
        // Child 1 is the module placed on the diagram; being the only module, it is named module1.
        final ModuleNode moduleNode = (ModuleNode) node.getChildAt(1);
        later(new Runnable() {
            public void run() {
                ((JMenuItem) moduleNode.getPopupMenu().getComponent(3)).doClick();
            }
        });
        // Popup item 3 of the module node asks for confirmation; OK removes the module from the
        // tree, the model's modules and symbols, and the diagram.
        assertEquals("你确定删除模块 \"module1\" 吗？", answer(JOptionPane.OK_OPTION));
        assertEquals("[main]", children(node));
        assertEquals(0, node.getPlugin().getModules().length);
        assertEquals(0, node.getPlugin().getModuleSymbols().length);
        assertEquals(0, graph.getRoots().length);

        later(new Runnable() {
            public void run() {
                ((JMenuItem) node.getPopupMenu().getComponent(2)).doClick();
            }
        });
        // Item 2 of the plugin's popup asks the same question; Cancel leaves the same node in
        // place.
        answer(JOptionPane.CANCEL_OPTION);
        assertSame(node, pluginNode());
        later(new Runnable() {
            public void run() {
                ((JMenuItem) node.getPopupMenu().getComponent(2)).doClick();
            }
        });
        assertEquals("你确定删除业务插件 \"通用插件[1.0]\" 吗？", answer(JOptionPane.OK_OPTION));
        // After OK, the node is gone from the tree, and the business model has no plugins left.
        assertNull(pluginNode());
        assertEquals(0, FcgMain.getInstance().getProject().getBusinessModel().getPlugins().length);
        // Still absent after save and reopen, so the deletion reached the file.
        reopen();
        assertNull(pluginNode());
    }

    // ---- helpers

    private PluginNode addPlugin() throws Exception {
        // The selection dialog is modal, so the action is posted with later and the dialog is then
        // found by its title.
        later(new Runnable() {
            public void run() {
                SelectPluginAction.getInstance().actionPerformed(null);
            }
        });
        // OK takes the dialog's default choice; pluginNode then returns the node it added.
        click(window("选择业务插件"), "确定");
        return pluginNode();
    }

    private static Module newModule(final PluginNode pNode) throws Exception {
        edt(new Runnable() {
            public void run() {
                // Item 0 of the submenu that is the popup's first entry creates a module without a
                // dialog, so it runs inside edt and the new ModuleNode is already the last child
                // on return.
                JMenu newItem = (JMenu) pNode.getPopupMenu().getComponent(0);
                newItem.getItem(0).doClick();
            }
        });
        return (Module) ((ModuleNode) pNode.getLastChild()).getUserObject();
    }

    private static PluginNode pluginNode() {
        // Returns the first PluginNode under the business model node, or null when there is none;
        // other children are skipped by type.
        TreeNode bm = frame().getBusinessModelNode();
        for (int i = 0; i < bm.getChildCount(); i++) {
            if (bm.getChildAt(i) instanceof PluginNode) {
                return (PluginNode) bm.getChildAt(i);
            }
        }
        return null;
    }

    private static PropertyTree tree() {
        // Fails early if the project no longer holds the plugin; the property tree comes from
        // PluginPropertiesManager, keyed by id and version.
        Plugin plugin = FcgMain.getInstance().getProject().getBusinessModel().getPlugin(ID, "1.0");
        assertNotNull(plugin);
        return PluginPropertiesManager.getInstance().getPropertyTree(ID, "1.0", new PluginCatalog2AttributeConverterMapper());
    }

    private void reopen() throws Exception {
        edt(new Runnable() {
            public void run() {
                // Save and open run in one event task, so the test sees the model as read back
                // from the file.
                FcgService.getInstance().saveProject();
                FcgService.getInstance().openProject(prj);
            }
        });
    }

    private static Component find(Container pIn, Class pClass) {
        List found = new ArrayList();
        collect(pIn, pClass, found);
        // The first showing match in depth-first order, or null.
        return found.isEmpty() ? null : (Component) found.get(0);
    }

    private static void collect(Container pIn, Class pClass, List pFound) {
        Component[] cs = pIn.getComponents();
        for (int i = 0; i < cs.length; i++) {
            // Only components that are showing are matched; hidden containers are still searched,
            // but their children fail the isShowing test.
            if (pClass.isInstance(cs[i]) && cs[i].isShowing()) {
                pFound.add(cs[i]);
            }
            if (cs[i] instanceof Container) {
                collect((Container) cs[i], pClass, pFound);
            }
        }
    }

    private static void click(final Window pIn, final String pText) throws Exception {
        // The first showing button whose text equals pText is clicked; posting with later keeps a
        // modal dialog opened by the click from blocking the test thread.
        later(new Runnable() {
            public void run() {
                List buttons = new ArrayList();
                collect(pIn, AbstractButton.class, buttons);
                for (int i = 0; i < buttons.size(); i++) {
                    AbstractButton button = (AbstractButton) buttons.get(i);
                    if (pText.equals(button.getText())) {
                        button.doClick();
                        return;
                    }
                }
                fail("no button " + pText);
            }
        });
        // An empty task waits for the events that the click queued.
        edt(new Runnable() {
            public void run() {
            }
        });
    }
}
