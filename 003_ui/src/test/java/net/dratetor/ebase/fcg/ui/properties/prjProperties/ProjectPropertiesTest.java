/*
 * Drives the project properties window through Swing as a user would and checks what ends up in
 * the project. Each test opens the window from the project node's popup menu, picks an editor with
 * activate, edits on the event thread, then presses 确定. stored() rebuilds a PropertyTree from the
 * project's "prjAttrs" attribute, so the checks read what was written back and not the window's
 * own tree. Buttons that raise a modal dialog or file chooser are pressed with later, which leaves
 * the test thread free to deal with them through answer or choose.
 */
package net.dratetor.ebase.fcg.ui.properties.prjProperties;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import static net.dratetor.ebase.fcg.ui.GuiTests.answer;
import static net.dratetor.ebase.fcg.ui.GuiTests.click;
import static net.dratetor.ebase.fcg.ui.GuiTests.edt;
import static net.dratetor.ebase.fcg.ui.GuiTests.find;
import static net.dratetor.ebase.fcg.ui.GuiTests.window;

import junit.framework.TestCase;
import net.dratetor.ebase.fcg.metadata.converter.DataType;
import net.dratetor.ebase.fcg.metadata.converter.TypeConverter;
import net.dratetor.ebase.fcg.metadata.converter.TypeConverterFactory;
import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.FcgService;
import net.dratetor.ebase.fcg.ui.properties.PropertyNode;
import net.dratetor.ebase.fcg.ui.properties.PropertyPanel;
import net.dratetor.ebase.fcg.ui.properties.PropertyTree;
import net.dratetor.ebase.fcg.ui.properties.bak.ImportException;
import net.dratetor.ebase.fcg.ui.properties.bak.Importer;
import net.dratetor.ebase.fcg.ui.properties.support.EditorPanel;
import net.dratetor.ebase.fcg.ui.properties.util.PropertyUtil;

/**
 * 项目属性: "项目属性..." on the project node, edited and confirmed; 导出全部 and 导入.
 */
public class ProjectPropertiesTest extends TestCase {

    private File dir = new File("projectProperties").getAbsoluteFile();

    private String prj;

    protected void setUp() throws Exception {
        dir.mkdirs();
        prj = new File(dir, "props.fcg").getPath();
        // Deleted first so createProject starts from a new file rather than one left by an earlier
        // run.
        new File(prj).delete();
        edt(new Runnable() {
            public void run() {
                FcgService.getInstance().createProject(prj);
            }
        });
    }

    /** Author and the int row of FCG->Java changed, OK; kept after save and reopen; 导入默认值. */
    public void testEditProperties() throws Exception {
        // converted once before, so OK must reset the converter
        DataType type = new DataType();
        type.setType("INT");
        // INT is looked up through the row keyed "int". It gives "int" here, and after the edit
        // below and OK it must give "Integer".
        assertEquals("int", TypeConverterFactory.getTypeConverter(TypeConverter.FCG2JAVA).convert(type).getType());
        ProjectPropertyFrame f = open();
        final BasicInfoEditor basicInfo = (BasicInfoEditor) activate(f, "/basicInfo");
        final JTable table = (JTable) find(activate(f, "/typeConverters/fcg2Java"), JTable.class, null, 0);
        edt(new Runnable() {
            public void run() {
                ((BasicInfoEditor.TextPanel) basicInfo.getBodyPanel()).setAuthor("tester");
                // typed into the cell, OK pressed while the cell is still being edited
                for (int i = 0; i < table.getRowCount(); i++) {
                    // Column 0 holds the FCG type key and column 1 the Java type, which is what
                    // assertStored reads back with get("int").
                    if ("int".equals(table.getValueAt(i, 0))) {
                        table.editCellAt(i, 1);
                        ((JTextField) table.getEditorComponent()).setText("Integer");
                    }
                }
            }
        });
        click(f, "确定");
        // Reads the project attribute, not the frame, so this shows that OK wrote the values of
        // both editors back into the project.
        assertStored("tester", "Integer");
        assertEquals("Integer", TypeConverterFactory.getTypeConverter(TypeConverter.FCG2JAVA).convert(type).getType());

        // Saving and then reopening the same path reloads the attributes from the file, so the
        // next check covers persistence as well as the in-memory write.
        edt(new Runnable() {
            public void run() {
                FcgService.getInstance().saveProject();
                FcgService.getInstance().openProject(prj);
            }
        });
        assertStored("tester", "Integer");

        f = open();
        final EditorPanel fcg2Java = activate(f, "/typeConverters/fcg2Java");
        // The button opens a YES/NO confirmation, so it is pressed with later. answer then presses
        // YES and returns the dialog's message.
        later(fcg2Java, "导入默认值...");
        assertEquals("导入默认值会覆盖现在的值，您确定导入吗？", answer(JOptionPane.YES_OPTION));
        click(f, "确定");
        // After the import the whole fcg2Java map must equal the bundled Fcg2Java.xml, so the
        // edited Integer row is gone.
        assertEquals(KeyValuesLoader.getInstance().loader(
                "net/dratetor/ebase/fcg/ui/properties/prjProperties/Fcg2Java.xml"),
                stored().getMapValue("//typeConverters/fcg2Java"));
    }

    /** A project opened by its bare file name lies in the working directory: 项目路径 ".". */
    public void testOpenByFileName() throws Exception {
        // Moved into the working directory so it can be opened by its name alone. The assertion
        // fails if the rename is refused.
        final File bare = new File("props.fcg");
        bare.delete();
        assertTrue(new File(prj).renameTo(bare));
        edt(new Runnable() {
            public void run() {
                FcgService.getInstance().openProject(bare.getName());
            }
        });
        ProjectPropertyFrame f = open();
        EditorPanel basicInfo = activate(f, "/basicInfo");
        // Index 4 is the fifth JLabel in the basic info body, the one read here as the project
        // path. A project opened by a bare name must show ".".
        assertEquals(".", ((JLabel) find(basicInfo.getBodyPanel(), JLabel.class, null, 4)).getText());
        click(f, "确定");
    }

    /** 导出全部, the author changed, 导入 the file: the author is back; a non-.fpt file is refused. */
    public void testExportImport() throws Exception {
        File fpt = new File(dir, "all.fpt");
        fpt.delete();
        ProjectPropertyFrame f = open();
        // Export and import each open a modal file chooser and then a modal message box, hence
        // later followed by choose and answer.
        later(f, "导出全部");
        choose(fpt);
        assertEquals("导出成功!", answer(JOptionPane.OK_OPTION));

        PropertyTree tree = ((PropertyPanel) f.getContentPane()).getProertyTree();
        // The author is read from the frame's tree before the change, so that after the import it
        // can be compared with the exported value.
        String author = ((BasicInfoData) tree.getPropertyByPath("//basicInfo").getData()).getAuthor();
        final BasicInfoEditor basicInfo = (BasicInfoEditor) activate(f, "/basicInfo");
        edt(new Runnable() {
            public void run() {
                ((BasicInfoEditor.TextPanel) basicInfo.getBodyPanel()).setAuthor("changed");
            }
        });
        // Saves the changed author first, so it differs from the exported one when 导入 runs and the
        // import has something to overwrite.
        later(basicInfo, "保存修改");
        assertEquals("保存修改成功!", answer(JOptionPane.OK_OPTION));
        later(f, "导入");
        choose(fpt);
        assertEquals("导入成功!", answer(JOptionPane.OK_OPTION));
        // The frame's tree is checked right after the import, before OK; the stored project is
        // checked after OK.
        assertEquals(author, ((BasicInfoData) tree.getPropertyByPath("//basicInfo").getData()).getAuthor());
        click(f, "确定");
        assertEquals(author, ((BasicInfoData) stored().getPropertyByPath("//basicInfo").getData()).getAuthor());

        try {
            // prj is the .fcg project file, not an .fpt export, so importFPT must throw. fail() is
            // reached only if it does not.
            Importer.getInstance().importFPT(prj, new PrjCatalog2AttributeConverterMapper(), tree);
            fail();
        } catch (ImportException e) {
            assertEquals("导入文件: \"" + prj + "\"失败!", e.getMessage());
        }
    }

    /** A type added under 数据类型 is stored; 导入默认值 drops it and keeps the lengths of the others. */
    public void testFcgTypes() throws Exception {
        ProjectPropertyFrame f = open();
        EditorPanel editor = activate(f, "/fcgTypes");
        final JTable table = (JTable) find(editor, JTable.class, null, 0);
        // 增加 appends a row, and the new code and name are set in its last row.
        click(editor, "增加");
        edt(new Runnable() {
            public void run() {
                table.setValueAt("money", table.getRowCount() - 1, 0);
                table.setValueAt("金额", table.getRowCount() - 1, 1);
            }
        });
        // A second 增加 adds another row whose cells are left unset before OK.
        click(editor, "增加");
        click(f, "确定");
        FcgTypesData types = (FcgTypesData) stored().getPropertyByPath("//fcgTypes").getData();
        assertEquals("金额", types.get("money"));
        // The map view and the array view of the stored types must hold the same number of
        // entries.
        assertEquals(types.size(), types.getFcgTypes().length);
        FcgType varchar = types.getFcgTypes()[0];
        // The first stored type has a length that differs from a new FcgType's default, so keeping
        // that length after the import is a real check.
        assertTrue(varchar.getMaxLen() != new FcgType().getMaxLen());

        f = open();
        editor = activate(f, "/fcgTypes");
        later(editor, "导入默认值...");
        // Here the confirmation message is not checked; only the result of the import is.
        answer(JOptionPane.YES_OPTION);
        click(f, "确定");
        types = (FcgTypesData) stored().getPropertyByPath("//fcgTypes").getData();
        assertEquals(KeyValuesLoader.getInstance().loader(
                "net/dratetor/ebase/fcg/ui/properties/prjProperties/FcgTypes.xml"), types);
        // The defaults replace the set of types, so money is gone and the map equals FcgTypes.xml.
        // The first type still keeps its code and its earlier length.
        assertEquals(varchar.getCode(), types.getFcgTypes()[0].getCode());
        assertEquals(varchar.getMaxLen(), types.getFcgTypes()[0].getMaxLen());
    }

    // ---- steps through the window

    private static PropertyTree stored() {
        // Built fresh from the project's "prjAttrs" attribute on each call, so it shows only what
        // OK or an import stored, never unsaved edits in the frame.
        return new PropertyTree(PropertyUtil.convert(FcgMain.getInstance().getProject().getExtendedAttributes()
                .getExtendedAttribute("prjAttrs"), new PrjCatalog2AttributeConverterMapper()));
    }

    private static void assertStored(String pAuthor, String pIntType) {
        PropertyTree tree = stored();
        assertEquals(pAuthor, ((BasicInfoData) tree.getPropertyByPath("//basicInfo").getData()).getAuthor());
        assertEquals(pIntType, tree.getMapValue("//typeConverters/fcg2Java").get("int"));
    }

    /** 项目属性... on the project node; the frame it shows. */
    private static ProjectPropertyFrame open() throws Exception {
        // Posted without waiting. The test thread then polls for the frame instead of blocking on
        // the menu action.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ((JMenuItem) FcgMain.getInstance().getMainFrame().getProjectRootNode().getPopupMenu()
                        .getComponent(0)).doClick();
            }
        });
        // Polls every 100 ms, up to 100 times (about 10 seconds), for a showing
        // ProjectPropertyFrame. After that the test fails.
        for (int i = 0; i < 100; i++) {
            Window[] windows = Window.getWindows();
            for (int j = 0; j < windows.length; j++) {
                if (windows[j] instanceof ProjectPropertyFrame && windows[j].isShowing()) {
                    return (ProjectPropertyFrame) windows[j];
                }
            }
            Thread.sleep(100);
        }
        fail("no project properties");
        // Never reached, since fail throws; the return is needed only to satisfy the compiler.
        return null;
    }

    /** Activates the node of this path, as a click on it does; its editor. */
    private static EditorPanel activate(final ProjectPropertyFrame pFrame, final String pPath) throws Exception {
        edt(new Runnable() {
            public void run() {
                PropertyPanel panel = (PropertyPanel) pFrame.getContentPane();
                JTree tree = (JTree) find(panel, JTree.class, null, 0);
                // Walks every node breadth-first. The loop does not stop at a match, so each node
                // whose path equals pPath is activated in turn.
                Enumeration e = ((DefaultMutableTreeNode) tree.getModel().getRoot()).breadthFirstEnumeration();
                while (e.hasMoreElements()) {
                    PropertyNode node = (PropertyNode) e.nextElement();
                    // Callers pass the single-slash form compared against getPath, unlike the "//"
                    // form they give to getPropertyByPath.
                    if (pPath.equals(node.getProperty().getPath())) {
                        panel.activeNode(node);
                    }
                }
            }
        });
        // Returns the first EditorPanel in the content pane after activation, which the callers
        // treat as the editor of the node just activated.
        return (EditorPanel) find(pFrame.getContentPane(), EditorPanel.class, null, 0);
    }

    /** Picks the file in the showing file chooser. */
    private static void choose(final File pFile) throws Exception {
        // The first JFileChooser in window(null) gets the file, and approveSelection takes the
        // place of pressing its approve button.
        final JFileChooser fc = (JFileChooser) find(window(null), JFileChooser.class, null, 0);
        edt(new Runnable() {
            public void run() {
                fc.setSelectedFile(pFile);
                fc.approveSelection();
            }
        });
    }

    /** Clicks without waiting, for a button that shows a modal dialog. */
    private static void later(final Container pIn, final String pText) {
        // Not waited for, because the click opens a modal dialog that holds the event thread until
        // it is answered. The caller must answer it next.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ((AbstractButton) find(pIn, AbstractButton.class, pText, 0)).doClick();
            }
        });
    }
}
