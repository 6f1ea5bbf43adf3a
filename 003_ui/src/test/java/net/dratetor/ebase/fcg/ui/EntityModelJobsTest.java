/*
 * GUI tests that drive the main frame through its entity model work: importing a PDM file,
 * monitoring it for changes, grouping tables by level, editing a column, the entity diagram and
 * JavaBean generation. Each test starts from setUp, which copies the Demo.pdm resource into a
 * working folder, creates a fresh project and imports the copy, so the tables node holds T_DEPT
 * and T_EMP; tearDown destroys the open editors. The private helpers each perform one user step
 * through a menu, dialog or the diagram, with Swing work passed to edt or later. The assertions
 * read back the project model, the tree or files on disk.
 */
package net.dratetor.ebase.fcg.ui;

import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.tree.TreePath;

import static net.dratetor.ebase.fcg.ui.GuiTests.*;

import junit.framework.TestCase;
import net.dratetor.ebase.fcg.metadata.Column;
import net.dratetor.ebase.fcg.metadata.Table;
import net.dratetor.ebase.fcg.ui.actions.PDMMonitorAction;
import net.dratetor.ebase.fcg.ui.editor.DefaultEditorManager;
import net.dratetor.ebase.fcg.ui.editor.EntityModelEditor;
import net.dratetor.ebase.fcg.ui.graph.EntityModelGraph;
import net.dratetor.ebase.fcg.ui.graph.ReferenceCell;
import net.dratetor.ebase.fcg.ui.graph.TableCell;
import net.dratetor.ebase.fcg.ui.node.ColumnNode;
import net.dratetor.ebase.fcg.ui.node.EntityModelMainNode;
import net.dratetor.ebase.fcg.ui.node.EntityModelNode;
import net.dratetor.ebase.fcg.ui.node.TableGroupNode;
import net.dratetor.ebase.fcg.ui.node.TableNode;
import net.dratetor.ebase.fcg.ui.node.TablesNode;
import net.dratetor.ebase.fcg.ui.service.TableLevelService;
import net.dratetor.ebase.fcg.ui.table.FcgTable;
import net.dratetor.ebase.fcg.ui.util.UIUtil;

import org.jgraph.graph.GraphConstants;

/**
 * The entity model jobs of the main window, driven through its menus, dialogs and diagram.
 */
public class EntityModelJobsTest extends TestCase {

    /**
     * Working folder for the copied model and the project file; it is created if absent and reused
     * across runs.
     */
    private File dir;

    /**
     * Absolute path of the copied PDM that setUp imports and that rewrite edits.
     */
    private File pdm;

    /**
     * Path of the project file, deleted and created again by every setUp.
     */
    private String prj;

    protected void setUp() throws Exception {
        dir = new File("entityModelJobs");
        dir.mkdirs();
        pdm = new File(dir, "Demo.pdm").getAbsoluteFile();
        InputStream in = getClass().getResourceAsStream(
                "/net/dratetor/ebase/fcg/metadata/pdm/support/Demo.pdm");
        FileOutputStream out = new FileOutputStream(pdm);
        byte[] buf = new byte[4096];
        // Copies in 4 KB chunks until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        in.close();
        out.close();
        prj = new File(dir, "jobs.fcg").getAbsolutePath();
        // Deleted first so createProject starts from no file rather than from an earlier run's
        // project.
        new File(prj).delete();
        edt(new Runnable() {
            public void run() {
                FcgService.getInstance().createProject(prj);
            }
        });
        // Runs after createProject so the model is imported into the new, empty project.
        importPDM(pdm.getPath());
    }

    protected void tearDown() throws Exception {
        edt(new Runnable() {
            public void run() {
                try {
                    // Closes the editors a test opened so they do not carry over to the next test.
                    DefaultEditorManager.getInstance().destroy();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /** Import: tables, users, domains and references in the tree; a missing file is refused. */
    public void testImportPDM() throws Exception {
        EntityModelNode em = frame().getEntityModelNode();
        assertEquals("[T_DEPT, T_EMP]", children(em.getTablesNode()));
        // T_DEPT, the first table, has two columns in the demo model.
        assertEquals(2, em.getTablesNode().getChildAt(0).getChildCount());
        assertEquals(1, em.getUsersNode().getChildCount());
        assertEquals(1, em.getDomainsNode().getChildCount());
        assertEquals(1, em.getRefsNode().getChildCount());
        // The import records the absolute PDM path as the project's pdmFile attribute.
        assertEquals(pdm.getPath(), FcgMain.getInstance().getProject().getExtendedAttributes()
                .getExtendedAttribute("pdmFile").getStringValue());

        // Item 0 of the 实体模型 popup is 导入PDM...; its click is passed to later, and the dialog is
        // then found by its title.
        later(new Runnable() {
            public void run() {
                ((JMenuItem) frame().getEntityModelNode().getPopupMenu().getComponent(0)).doClick();
            }
        });
        Window d = window("导入PDM模型");
        setText(d, 0, new File(dir, "none.pdm").getPath());
        click(d, "确定");
        // A path that does not exist is refused with a message and the dialog stays open, so it
        // still has to be cancelled.
        assertEquals("PDM项目文件不存在", closeMessage());
        click(d, "取消");
        edt(null);
        // The refused import and the cancel leave the two imported tables in place.
        assertEquals(2, FcgMain.getInstance().getProject().getEntityModel().getTables().length);
    }

    /** Monitor: a change re-imports and saves while started, and nothing after 停止. */
    public void testPDMMonitor() throws Exception {
        // The monitor is started before saved is read, so the later save can be told apart from
        // it.
        monitor("启动");
        long saved = new File(prj).lastModified();
        // Renames T_EMP in the watched file; rewrite also moves the file time 5 seconds on so the
        // change is noticed.
        rewrite("T_EMP", "T_STAFF");
        // Polls for up to 50 × 200 ms = 10 seconds for the re-import to reach the tree.
        for (int i = 0; i < 50 && !tables().contains("T_STAFF"); i++) {
            Thread.sleep(200);
        }
        assertEquals("[T_DEPT, T_STAFF]", tables());
        // The re-import also saved the project, so the project file's time has moved past saved.
        assertTrue(new File(prj).lastModified() > saved);

        monitor("停止");
        rewrite("T_STAFF", "T_OTHER");
        // After 停止, a change is given 2 seconds and must not reach the tree.
        Thread.sleep(2000);
        assertEquals("[T_DEPT, T_STAFF]", tables());

        // another model imported and monitored: the first file is no longer the project's
        File other = new File(dir, "Other.pdm").getAbsoluteFile();
        // The copy is taken from Demo.pdm, which now names T_OTHER, so importing it shows [T_DEPT,
        // T_OTHER].
        Files.copy(pdm.toPath(), other.toPath(), StandardCopyOption.REPLACE_EXISTING);
        importPDM(other.getPath());
        monitor("启动");
        // rewrite always edits Demo.pdm, which is no longer the project's file, so T_GONE must not
        // appear.
        rewrite("T_OTHER", "T_GONE");
        Thread.sleep(2000);
        assertEquals("[T_DEPT, T_OTHER]", tables());
    }

    /** Table levels: grouped by code prefix, flat again, kept in the saved project. */
    public void testTableLevelSetting() throws Exception {
        // Not single level, split at _, first level 1: T_DEPT and T_EMP share the prefix T and end
        // up under one group node labelled T.
        levelSetting(false, "_", "1");
        assertEquals("[T]", children(tablesNode()));
        TableGroupNode group = (TableGroupNode) tablesNode().getChildAt(0);
        assertEquals("[T_DEPT, T_EMP]", children(group));

        // Saved and reopened, the setting and the grouping are both still there.
        reopen();
        assertFalse(TableLevelService.getInstance().getTableLevelSetting().isSingleLeve());
        assertEquals("[T]", children(tablesNode()));

        // A first level of 0 is rejected with a message; after cancel the grouping is unchanged.
        Window d = levelSetting(false, "_", "0");
        assertEquals("第一层级必须等于或者大于1", closeMessage());
        click(d, "取消");
        assertEquals("[T]", children(tablesNode()));

        // Single-level display puts the tables directly under the tables node again.
        levelSetting(true, "_", "1");
        assertEquals("[T_DEPT, T_EMP]", children(tablesNode()));
    }

    /** Edit column: double click a column node, change every field, OK. */
    public void testEditColumn() throws Exception {
        // Child 1 of T_DEPT is its DEPT_NAME column.
        final ColumnNode node = (ColumnNode) tablesNode().getChildAt(0).getChildAt(1);
        final Column column = (Column) node.getUserObject();
        // Cleared so the final check proves that this edit set the modified flag.
        frame().modified = false;
        later(new Runnable() {
            public void run() {
                node.onDblClick();
            }
        });
        final Window d = window("编辑列");
        assertEquals("DEPT_NAME", text(d, 0));
        // One-slot array that carries the chosen type's code out of the runnable.
        final String[] type = new String[1];
        edt(new Runnable() {
            public void run() {
                JComboBox types = (JComboBox) find(d, JComboBox.class, null, 0);
                // The expected code is read from the same index of UIUtil.getDataTypeDefines(), so
                // the combo and that list must be in the same order.
                types.setSelectedIndex(types.getItemCount() - 1);
                type[0] = UIUtil.getDataTypeDefines()[types.getItemCount() - 1].getCode();
                ((JCheckBox) find(d, JCheckBox.class, "非空", 0)).setSelected(true);
            }
        });
        // Text fields in order: code, name, length, precision.
        setText(d, 0, "DNAME");
        setText(d, 1, "部门名称");
        setText(d, 2, "12");
        setText(d, 3, "3");
        click(d, "确定");
        edt(null);
        assertEquals("DNAME", column.getCode());
        assertEquals("部门名称", column.getName());
        assertEquals(type[0], column.getType());
        assertEquals(12, column.getLen());
        assertEquals(3, column.getPrecision());
        assertTrue(column.isMandatory());
        assertTrue(frame().modified);

        // PLACE has no FCG type: OK is refused and the column kept until a type is chosen
        final ColumnNode place = (ColumnNode) tablesNode().getChildAt(1).getChildAt(3);
        final Column placeColumn = (Column) place.getUserObject();
        later(new Runnable() {
            public void run() {
                place.onDblClick();
            }
        });
        final Window d2 = window("编辑列");
        setText(d2, 1, "地点");
        click(d2, "确定");
        assertEquals("数据类型不能为空", closeMessage());
        // The refused OK must not have written the new name into the column.
        assertEquals("Place", placeColumn.getName());
        assertTrue(placeColumn.isUndefined());
        edt(new Runnable() {
            public void run() {
                ((JComboBox) find(d2, JComboBox.class, null, 0)).setSelectedIndex(0);
            }
        });
        click(d2, "确定");
        edt(null);
        assertEquals("地点", placeColumn.getName());
        assertEquals(UIUtil.getDataTypeDefines()[0].getCode(), placeColumn.getType());
        assertFalse(placeColumn.isUndefined());
    }

    /** Diagram: tables dropped from the tree with their reference, zoom, positions kept on save. */
    public void testEntityDiagram() throws Exception {
        // Opens the diagram editor of 实体模型/main in the fresh project.
        final EntityModelGraph graph = openDiagram();
        // T_DEPT goes to (40, 40) and T_EMP to (300, 200); once both ends are shown, their one
        // reference appears as a cell too.
        drop(graph, (TableNode) tablesNode().getChildAt(0), 40, 40);
        drop(graph, (TableNode) tablesNode().getChildAt(1), 300, 200);
        assertEquals(2, count(graph, TableCell.class));
        assertEquals(1, count(graph, ReferenceCell.class));
        final TableCell cell = graph.getTableCell(emp());
        // The drop point becomes the cell's x, within half a pixel.
        assertEquals(300.0, graph.getCellBounds(cell).getX(), 0.5);

        final EntityModelEditor editor = (EntityModelEditor) DefaultEditorManager.getInstance()
                .getActivedEditor();
        // Zoom in divides the scale by 0.85 (about 1.176), zoom out then divides it by 1.15 (about
        // 1.023), and the zoom button sets it back to 1.0.
        zoom(graph, editor.getZoominBtn());
        assertEquals(1 / 0.85, graph.getScale(), 1e-6);
        zoom(graph, editor.getZoomoutBtn());
        assertEquals(1 / 0.85 / 1.15, graph.getScale(), 1e-6);
        zoom(graph, editor.getZoomBtn());
        assertEquals(1.0, graph.getScale(), 1e-6);
        edt(new Runnable() {
            public void run() {
                // The select tool replaces the zoom tool before the cell is moved.
                editor.getSelectBtn().doClick();
                Rectangle2D b = graph.getCellBounds(cell);
                Map attrs = new HashMap();
                // Moves the cell to (420, 260) while keeping its size, through the layout cache's
                // nested edit map, and then saves.
                GraphConstants.setBounds(attrs, new Rectangle2D.Double(420, 260, b.getWidth(), b.getHeight()));
                Map nested = new HashMap();
                nested.put(cell, attrs);
                graph.getGraphLayoutCache().edit(nested);
                FcgService.getInstance().saveProject();
            }
        });
        // After reopening, both tables, the reference and the moved position must come back from
        // the saved file.
        reopen();
        final EntityModelGraph graph2 = openDiagram();
        assertEquals(2, count(graph2, TableCell.class));
        assertEquals(1, count(graph2, ReferenceCell.class));
        final Rectangle2D b = graph2.getCellBounds(graph2.getTableCell(emp()));
        assertEquals(420.0, b.getX(), 0.5);
        assertEquals(260.0, b.getY(), 0.5);
        // PK_EMP has no comment, EMP_ID no domain: saved empty, not as ${...}
        assertEquals(-1, new String(Files.readAllBytes(new File(prj).toPath()), "UTF-8").indexOf("${"));
        // The missing comment comes back as an empty string, not null.
        assertEquals("", emp().getPrimaryKey().getKey().getRemark());
    }

    /** JavaBean: right click a table on the diagram; the code is copied and exported, each table's own. */
    public void testJavaBean() throws Exception {
        final EntityModelGraph graph = openDiagram();
        drop(graph, (TableNode) tablesNode().getChildAt(1), 100, 100);
        drop(graph, (TableNode) tablesNode().getChildAt(0), 500, 100);
        // Map from FCG type code to Java type name, used to build the expected declarations.
        Map fcg2Java = UIUtil.getFcg2Java();
        // T_EMP first, then T_DEPT, so the second dialog must show T_DEPT's own code and not the
        // first table's.
        for (int t = 1; t >= 0; t--) {
            final Table table = (Table) ((TableNode) tablesNode().getChildAt(t)).getUserObject();
            // A long remark on the first column gives the width check below a wide cell to fit.
            table.getColumns()[0].setRemark("a comment wider than the column's own width");
            final Rectangle2D b = graph.getCellBounds(graph.getTableCell(table));
            final JMenuItem[] item = new JMenuItem[1];
            edt(new Runnable() {
                public void run() {
                    // A right-button press at the cell's centre with popupTrigger true; the popup
                    // it opens is the first element of the menu selection path.
                    graph.dispatchEvent(new MouseEvent(graph, MouseEvent.MOUSE_PRESSED, 0,
                            InputEvent.BUTTON3_MASK, (int) b.getCenterX(), (int) b.getCenterY(), 1, true,
                            MouseEvent.BUTTON3));
                    MenuElement[] open = MenuSelectionManager.defaultManager().getSelectedPath();
                    item[0] = (JMenuItem) ((JPopupMenu) open[0]).getComponent(0);
                }
            });
            assertEquals("生成JavaBean...", item[0].getText());
            later(new Runnable() {
                public void run() {
                    item[0].doClick();
                }
            });
            Window d = window("生成JavaBean--" + table.getName());
            String src = ((JEditorPane) find(d, JEditorPane.class, null, 0)).getText();
            Column[] columns = table.getColumns();
            for (int i = 0; i < columns.length; i++) {
                // PLACE has no FCG type
                if (columns[i].isUndefined()) {
                    continue;
                }
                String code = columns[i].getCode();
                String type = (String) fcg2Java.get(columns[i].getType());
                assertNotNull(type);
                // Only the first letter is upper-cased: code DEPT_ID gives getDEPT_ID and
                // setDEPT_ID, and a code like name would give getName.
                String method = code.substring(0, 1).toUpperCase() + code.substring(1);
                assertTrue(src, src.indexOf("private " + type + " " + code + ";") >= 0);
                assertTrue(src, src.indexOf("public " + type + " get" + method + "()") >= 0);
                assertTrue(src, src.indexOf("public void set" + method + "(" + type + " ") >= 0);
            }
            // each column of the design table as wide as its widest cell
            JTable design = (JTable) find(d, FcgTable.class, null, 0);
            for (int c = 0; c < design.getColumnCount(); c++) {
                for (int r = 0; r < design.getRowCount(); r++) {
                    // Strictly narrower: each column's preferred width must be larger than the
                    // preferred width of every rendered cell in it.
                    assertTrue(design.prepareRenderer(design.getCellRenderer(r, c), r, c).getPreferredSize().width
                            < design.getColumnModel().getColumn(c).getPreferredWidth());
                }
            }

            click(d, "拷贝到剪贴板");
            assertEquals("copy成功!", closeMessage());
            // The clipboard must hold exactly the source shown in the dialog.
            assertEquals(src, Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));

            final File out = new File(dir, table.getName() + ".java").getAbsoluteFile();
            // Removed first so the read below can only see this export.
            out.delete();
            click(d, "导出到文件...");
            final JFileChooser fc = (JFileChooser) find(window(null), JFileChooser.class, null, 0);
            edt(new Runnable() {
                public void run() {
                    // Selecting and approving the file on the event thread takes the place of the
                    // user in the file chooser.
                    fc.setSelectedFile(out);
                    fc.approveSelection();
                }
            });
            assertEquals("导出文件\"" + out.getName() + "\"成功!", closeMessage());
            click(d, "关闭");
            // The exported file, read with the platform charset, must equal the shown source.
            assertEquals(src, new String(Files.readAllBytes(out.toPath())));
        }
    }

    // ---- steps through the window

    /** 导入PDM... on the 实体模型 node. */
    private static void importPDM(String pFile) throws Exception {
        // Same route as the user: popup item 0, the path in text field 0, then 确定.
        later(new Runnable() {
            public void run() {
                JPopupMenu menu = frame().getEntityModelNode().getPopupMenu();
                ((JMenuItem) menu.getComponent(0)).doClick();
            }
        });
        Window d = window("导入PDM模型");
        setText(d, 0, pFile);
        click(d, "确定");
        edt(null);
    }

    /** Double click on 实体模型/main. */
    private EntityModelGraph openDiagram() throws Exception {
        // Double-clicks the first child of 实体模型; the graph is then taken from the active editor,
        // so that editor must be the one this click opened.
        edt(new Runnable() {
            public void run() {
                ((EntityModelMainNode) frame().getEntityModelNode().getChildAt(0)).onDblClick();
            }
        });
        return ((EntityModelEditor) DefaultEditorManager.getInstance().getActivedEditor()).getGraph();
    }

    /** Drags a table node from the project tree onto the diagram. */
    private void drop(final EntityModelGraph pGraph, final TableNode pNode, final int pX, final int pY)
            throws Exception {
        edt(new Runnable() {
            public void run() {
                // The node is selected first so the transferable built from the tree carries that
                // node.
                frame().getPrjTree().setSelectionPath(new TreePath(pNode.getPath()));
                Transferable t = new TreeTransferHandler().createTransferable(frame().getPrjTree());
                // The insertion location decides where the dropped cell is placed, as the bounds
                // checks in the tests confirm.
                pGraph.getUI().setInsertionLocation(new Point(pX, pY));
                pGraph.getTransferHandler().importData(pGraph, t);
            }
        });
    }

    /** Picks a zoom tool and clicks the diagram with it. */
    private void zoom(final EntityModelGraph pGraph, final AbstractButton pTool) throws Exception {
        edt(new Runnable() {
            public void run() {
                // The chosen tool acts on a click at (10, 10), so both the press and the release
                // are sent.
                pTool.doClick();
                pGraph.dispatchEvent(new MouseEvent(pGraph, MouseEvent.MOUSE_PRESSED, 0,
                        InputEvent.BUTTON1_MASK, 10, 10, 1, false, MouseEvent.BUTTON1));
                pGraph.dispatchEvent(new MouseEvent(pGraph, MouseEvent.MOUSE_RELEASED, 0,
                        InputEvent.BUTTON1_MASK, 10, 10, 1, false, MouseEvent.BUTTON1));
            }
        });
    }

    /** Save and open again, as the window does. */
    private void reopen() throws Exception {
        edt(new Runnable() {
            public void run() {
                // Saves before destroying the editors and then opens the same file, so whatever
                // was not saved is lost.
                FcgService.getInstance().saveProject();
                try {
                    DefaultEditorManager.getInstance().destroy();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                FcgService.getInstance().openProject(prj);
            }
        });
    }

    /**
     * Calls PDMMonitorAction with a null event; the button given (启动 or 停止) followed by 确定 sets
     * the monitor's state.
     */
    private void monitor(String pButton) throws Exception {
        later(new Runnable() {
            public void run() {
                PDMMonitorAction.getInstance().actionPerformed(null);
            }
        });
        Window d = window("监控PDM");
        click(d, pButton);
        click(d, "确定");
        edt(null);
    }

    /** 实体模型 > 表层级设置..., filled in and confirmed; returns the dialog. */
    private Window levelSetting(final boolean pSingle, String pSplit, String pFirst) throws Exception {
        later(new Runnable() {
            public void run() {
                menuItem("表层级设置...").doClick();
            }
        });
        final Window d = window("表层级设置");
        edt(new Runnable() {
            public void run() {
                ((JCheckBox) find(d, JCheckBox.class, "单层显示", 0)).setSelected(pSingle);
            }
        });
        // Field 0 takes the split text and field 1 the first level.
        setText(d, 0, pSplit);
        setText(d, 1, pFirst);
        click(d, "确定");
        // The dialog is returned so a caller can read an error message and cancel it.
        return d;
    }

    /**
     * Rewrites Demo.pdm with every match of pFrom replaced; replaceAll treats pFrom as a regex,
     * which the plain table codes used here do not change.
     */
    private void rewrite(String pFrom, String pTo) throws Exception {
        String s = new String(Files.readAllBytes(pdm.toPath()), "UTF-8");
        long time = pdm.lastModified();
        Files.write(pdm.toPath(), s.replaceAll(pFrom, pTo).getBytes("UTF-8"));
        // Moves the file time 5 seconds past the old one so the change is noticed even if the
        // write leaves the timestamp the same.
        pdm.setLastModified(time + 5000);
    }

    /** The item of the window's menu bar with this text. */
    private static JMenuItem menuItem(String pText) {
        JMenuBar bar = frame().getJMenuBar();
        for (int i = 0; i < bar.getMenuCount(); i++) {
            for (int j = 0; j < bar.getMenu(i).getItemCount(); j++) {
                JMenuItem item = bar.getMenu(i).getItem(j);
                // getItem gives null for entries that are not menu items, such as separators,
                // hence the check; null is returned when nothing matches.
                if (item != null && pText.equals(item.getText())) {
                    return item;
                }
            }
        }
        return null;
    }

    private static TablesNode tablesNode() {
        return frame().getEntityModelNode().getTablesNode();
    }

    private static Table emp() {
        // Child 1 of the tables node is T_EMP only while the tree is flat, in the order [T_DEPT,
        // T_EMP].
        return (Table) ((TableNode) tablesNode().getChildAt(1)).getUserObject();
    }

    /** The labels under tables, read on the event thread the monitor works on. */
    private static String tables() throws Exception {
        final String[] result = new String[1];
        edt(new Runnable() {
            public void run() {
                // Read on the event thread so the result reflects what the monitor has applied.
                result[0] = children(tablesNode());
            }
        });
        return result[0];
    }

    private static int count(EntityModelGraph pGraph, Class pClass) {
        Object[] roots = pGraph.getRoots();
        int result = 0;
        // Only the graph's root cells are counted, so cells nested under them are not.
        for (int i = 0; i < roots.length; i++) {
            if (pClass.isInstance(roots[i])) {
                result++;
            }
        }
        return result;
    }
}
