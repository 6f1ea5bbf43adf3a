/*
 * Drives the main window through its actions, menus and dialogs as a user would, then checks the
 * files on disk and the project tree. An action that opens a modal dialog is posted with later, so
 * the test thread stays free. The test then finds the dialog by title with window, fills its text
 * fields, clicks a button and waits with edt(null) before asserting. All tests share the one main
 * frame from FcgMain, so the open project and the modified flag carry over from test to test. For
 * that reason testStart clears the project first. Project files are written under windowJobs,
 * which setUp empties.
 */
package net.dratetor.ebase.fcg.ui;

import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;

import static net.dratetor.ebase.fcg.ui.GuiTests.*;

import junit.framework.TestCase;
import net.dratetor.ebase.fcg.metadata.ProjectManager;
import net.dratetor.ebase.fcg.ui.actions.NewProjectAction;
import net.dratetor.ebase.fcg.ui.actions.OpenProjectAction;
import net.dratetor.ebase.fcg.ui.actions.SaveProjectAction;
import net.dratetor.ebase.fcg.ui.actions.ShowLogoAction;
import net.dratetor.ebase.fcg.ui.node.EntityModelNode;
import net.dratetor.ebase.fcg.ui.node.ProjectRootNode;
import net.dratetor.ebase.fcg.ui.node.TableGroupNode;
import net.dratetor.ebase.fcg.ui.service.LevelSetting;
import net.dratetor.ebase.fcg.ui.service.TableLevelService;

/**
 * The window jobs: start, new, open (and reopen from the recent projects), save, exit and about,
 * driven through the window's menus and dialogs.
 */
public class WindowJobsTest extends TestCase {

    /**
     * Absolute, so every path built from it is a full path, like those compared with
     * getProjectFileName and searched for in fcg.ini.
     */
    private File dir;

    /**
     * Only the files directly in dir are deleted, so no .fcg left by an earlier run can make a
     * created-or-rewritten check pass; delete on a non-empty subdirectory leaves it in place.
     */
    protected void setUp() throws Exception {
        dir = new File("windowJobs").getAbsoluteFile();
        dir.mkdirs();
        File[] old = dir.listFiles();
        for (int i = 0; i < old.length; i++) {
            old[i].delete();
        }
    }

    /** Start: splash gone, the window with its menus, then the New Project dialog. */
    public void testStart() throws Exception {
        // 启动时没有打开的项目（别的测试可能已打开过）
        frame().setProjectRootNode(null);
        // 同FcgLaucher：在主线程（不是事件线程）里启动
        Thread main = new Thread() {
            public void run() {
                new Startup().start();
            }
        };
        main.start();
        // window polls for at most 10 seconds, so Startup must get as far as the New Project
        // dialog within that time or the test fails.
        Window d = window("新建项目");
        assertTrue(frame().isShowing());
        // Passes when the frame is maximized, or when the toolkit cannot maximize frames at all.
        assertTrue(frame().getExtendedState() == Frame.MAXIMIZED_BOTH
                || !Toolkit.getDefaultToolkit().isFrameStateSupported(Frame.MAXIMIZED_BOTH));
        Window[] windows = Window.getWindows();
        for (int i = 0; i < windows.length; i++) {
            // Once the dialog is up, no LogonWindow may still be showing.
            assertFalse(windows[i] instanceof LogonWindow && windows[i].isShowing());
        }
        JMenuBar bar = frame().getJMenuBar();
        List menus = new ArrayList();
        for (int i = 0; i < bar.getMenuCount(); i++) {
            menus.add(bar.getMenu(i).getText());
        }
        // The menu titles must be exactly these, in this order.
        assertEquals("[文件, 实体模型, 业务模型, 项目, 帮助]", menus.toString());
        // Cancelling the modal dialog lets Startup.start return, so the thread can end; join waits
        // at most 10 seconds and isAlive then tells whether it did.
        click(d, "取消");
        main.join(10000);
        assertFalse(main.isAlive());
    }

    /** New project: blank code refused with the dialog's message, then a .fcg and its tree. */
    public void testNewProject() throws Exception {
        // later rather than edt: invokeAndWait would block until the modal dialog the action opens
        // was closed.
        later(new Runnable() {
            public void run() {
                NewProjectAction.getInstance().actionPerformed(null);
            }
        });
        Window d = window("新建项目");
        // Index 1 is the second JTextField that find meets, which takes the directory; index 0
        // takes the name.
        setText(d, 1, dir.getPath());
        click(d, "确定");
        // With the name still blank, OK brings up a message box; closeMessage reads it and presses
        // OK, and the New Project dialog stays open for the second try.
        assertEquals("项目名称不能为空", closeMessage());
        setText(d, 0, "demo");
        click(d, "确定");
        // Lets the events queued by OK, such as writing the file and building the tree, run before
        // the checks.
        edt(null);

        File prj = new File(dir, "demo.fcg");
        assertTrue(prj.isFile());
        assertTrue(new String(Files.readAllBytes(prj.toPath()), "UTF-8").indexOf("prjAttrs") > 0);
        assertEquals(prj.getPath(), FcgMain.getInstance().getProjectFileName());
        // A project that was just created counts as unchanged.
        assertFalse(frame().modified);
        ProjectRootNode root = (ProjectRootNode) frame().getPrjTree().getModel().getRoot();
        assertSame(root, frame().getProjectRootNode());
        assertEquals("[实体模型, 业务模型]", children(root));
        // The entity model node of a new project starts with five children.
        assertEquals(5, frame().getEntityModelNode().getChildCount());
        assertEquals("[main]", children(frame().getBusinessModelNode()));

        // 项目代码里有&，保存的项目还能打开
        final String rd = new File(dir, "R&D.fcg").getPath();
        edt(new Runnable() {
            public void run() {
                FcgService.getInstance().createProject(rd);
            }
        });
        // A fresh ProjectManager reads only the saved file, so the name R&D must come back from
        // disk intact.
        assertEquals("R&D", new ProjectManager().openProject(rd).getName());
    }

    /** Open: the tree grouped as the table levels say, kept in the recent projects, reopened. */
    public void testOpenProject() throws Exception {
        // copy places the groups.fcg resource in dir and returns its path.
        final String prj = copy("groups.fcg");
        later(new Runnable() {
            public void run() {
                OpenProjectAction.getInstance().actionPerformed(null);
            }
        });
        Window d = window("打开项目");
        setText(d, 0, prj);
        click(d, "确定");
        edt(null);

        EntityModelNode em = frame().getEntityModelNode();
        // The tables node holds the groups that the table levels in groups.fcg define; its first
        // child is a TableGroupNode with two tables.
        assertEquals("[iems, dept]", children(em.getTablesNode()));
        TableGroupNode group = (TableGroupNode) em.getTablesNode().getChildAt(0);
        assertEquals("[iems_role, iems_user]", children(group));
        // Opening records the path in fcg.ini in the working directory as key_<path>=<path>.
        assertTrue(new String(Files.readAllBytes(new File("fcg.ini").toPath()), "UTF-8")
                .indexOf("key_" + prj + "=" + prj) >= 0);

        // 打开另一个项目，再从最近的项目菜单打开它
        edt(new Runnable() {
            public void run() {
                FcgService.getInstance().createProject(new File(dir, "other.fcg").getPath());
            }
        });
        // Item 4 of the first menu is the recent projects submenu; after other.fcg is created, its
        // first item still reads groups.fcg, by file name only.
        final JMenu history = (JMenu) frame().getJMenuBar().getMenu(0).getMenuComponent(4);
        assertEquals("groups.fcg", history.getItem(0).getText());
        edt(new Runnable() {
            public void run() {
                // The item opens no dialog, so it is clicked inside edt and the reopen is finished
                // before the asserts.
                history.getItem(0).doClick();
            }
        });
        assertEquals(prj, FcgMain.getInstance().getProjectFileName());
        assertEquals("[iems, dept]", children(frame().getEntityModelNode().getTablesNode()));
    }

    /** Save: the file rewritten, modified cleared, the same model when opened again. */
    public void testSaveProject() throws Exception {
        final String prj = copy("groups.fcg");
        // Open, reset the level setting, mark modified and save all run as one event-thread task,
        // so nothing else runs in between.
        edt(new Runnable() {
            public void run() {
                FcgService.getInstance().openProject(prj);
                LevelSetting setting = new LevelSetting();
                TableLevelService.getInstance().updateTableLevelSetting(setting);
                // Set by hand, so the test can see the save clear it.
                frame().modified = true;
                SaveProjectAction.getInstance().actionPerformed(null);
            }
        });
        assertFalse(frame().modified);
        String saved = new String(Files.readAllBytes(new File(prj).toPath()), "UTF-8");
        // The file must hold exactly the project's toString, and a fresh ProjectManager must read
        // it back to the same text.
        assertEquals(FcgMain.getInstance().getProject().toString(), saved);
        assertEquals(saved, new ProjectManager().openProject(prj).toString());
    }

    /** Exit: the save prompt (cancel stays, no leaves unsaved, yes saves); About shows the logo. */
    public void testExitAndAbout() throws Exception {
        final String prj = copy("groups.fcg");
        edt(new Runnable() {
            public void run() {
                FcgService.getInstance().openProject(prj);
            }
        });
        // Backdated by 10 seconds, so an unchanged time proves that nothing was saved, and a later
        // time proves that a save happened, even on coarse file clocks.
        long time = new File(prj).lastModified() - 10000;
        new File(prj).setLastModified(time);
        frame().modified = true;

        // 关闭窗口走ExitAction，取消时程序不退出
        later(new Runnable() {
            public void run() {
                // Closing the window is posted with later because the save prompt it raises is
                // modal.
                frame().dispatchEvent(new WindowEvent(frame(), WindowEvent.WINDOW_CLOSING));
            }
        });
        assertEquals("是否保存对项项目 \"groups.fcg\" 的更改?", answer(JOptionPane.CANCEL_OPTION));
        edt(null);
        // Cancel keeps the window showing.
        assertTrue(frame().isShowing());

        // A one-element array lets the anonymous Runnable hand the result of close back to the
        // test thread.
        final boolean[] closed = new boolean[1];
        later(new Runnable() {
            public void run() {
                closed[0] = FcgMain.getInstance().close();
            }
        });
        answer(JOptionPane.NO_OPTION);
        edt(null);
        assertTrue(closed[0]);
        // No closes without saving, so the backdated time is kept.
        assertEquals(time, new File(prj).lastModified());

        later(new Runnable() {
            public void run() {
                closed[0] = FcgMain.getInstance().close();
            }
        });
        answer(JOptionPane.YES_OPTION);
        edt(null);
        assertTrue(closed[0]);
        assertFalse(frame().modified);
        // Yes saves the project: modified is cleared and the file time moves past the backdated
        // one.
        assertTrue(new File(prj).lastModified() > time);

        later(new Runnable() {
            public void run() {
                ShowLogoAction.getInstance().actionPerformed(null);
            }
        });
        final Window d = window("关于...");
        final JLabel logo = (JLabel) find(d, JLabel.class, null, 0);
        // A positive icon width shows that the logo image was loaded.
        assertTrue(logo.getIcon().getIconWidth() > 0);
        edt(new Runnable() {
            public void run() {
                // Disposed, so that window lookups in later tests do not find a leftover About
                // dialog.
                d.dispose();
            }
        });
    }

    // ---- helpers

    private String copy(String pName) throws Exception {
        // Copies the named resource, looked up next to this class, into dir; the loop stops at the
        // first read that returns 0 or -1, and the copy's path is returned.
        File file = new File(dir, pName);
        InputStream in = getClass().getResourceAsStream(pName);
        FileOutputStream out = new FileOutputStream(file);
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        in.close();
        out.close();
        return file.getPath();
    }
}
