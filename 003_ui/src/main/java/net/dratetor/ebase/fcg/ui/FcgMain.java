/*
 * Holds the application-wide state of the generator UI: the main FcgFrame, a DefaultFcgContext,
 * the open Project with its file name, and property trees for project, module type and module.
 * getInstance builds the shared instance on its first call and runs init on it. start drives the
 * launch sequence around a logon window, and close settles with the user whether a modified
 * project may be dropped. getProjectPropertyTree reads the project through getInstance, so a
 * project must be set before it is called.
 */
package net.dratetor.ebase.fcg.ui;

import java.awt.Cursor;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import net.dratetor.ebase.fcg.DefaultFcgContext;
import net.dratetor.ebase.fcg.FcgContext;
import net.dratetor.ebase.fcg.metadata.ExtendedAttribute;
import net.dratetor.ebase.fcg.metadata.ExtendedAttributes;
import net.dratetor.ebase.fcg.metadata.Project;
import net.dratetor.ebase.fcg.ui.actions.NewProjectAction;
import net.dratetor.ebase.fcg.ui.actions.SaveProjectAction;
import net.dratetor.ebase.fcg.ui.panels.FcgEventQueue;
import net.dratetor.ebase.fcg.ui.panels.JavaBeanPanel;
import net.dratetor.ebase.fcg.ui.properties.Property;
import net.dratetor.ebase.fcg.ui.properties.PropertyTree;
import net.dratetor.ebase.fcg.ui.properties.prjProperties.PrjCatalog2AttributeConverterMapper;
import net.dratetor.ebase.fcg.ui.properties.util.PropertyUtil;
import net.dratetor.ebase.fcg.ui.util.SwingUtil;

public class FcgMain {
    private static FcgMain me;

    /**
     * As false, the constructor only validates the frame, so the frame keeps its preset size
     * instead of being packed.
     */
    boolean packFrame = false;

    private PropertyTree projectPropertyTree = null;

    private PropertyTree moduleTypePropertyTree = null;
    private PropertyTree modulePropertyTree = null;

    public FcgFrame getMainFrame() {
        return frame;
    }

    public static FcgMain getInstance() {
        if (me == null) {
            me = new FcgMain();
            // init runs once, right after construction; later calls return the same object.
            me.init();
        }
        return me;
    }

    public FcgContext getFcgContext() {
        return fcgContext;
    }

    public Project getProject() {
        return project;
    }

    public void setProject(Project pProject) {
        project = pProject;
    }

    private FcgFrame frame = new FcgFrame();

    private DefaultFcgContext fcgContext = new DefaultFcgContext();

    private Project project = null;


    /**
     * The context is initialized before the frame is maximized, centered and shown.
     */
    public void init() {
        fcgContext.init();

        frame.setExtendedState(JFrame.MAXIMIZED_BOTH);

        SwingUtil.centerComponent(frame);

        frame.setVisible(true);
    }

    /**
     * frame is already set here although it is declared below, since field initializers run before
     * the constructor body.
     */
    public FcgMain() {
        //Validate frames that have preset sizes
        //Pack frames that have useful preferred size info, e.g. from their layout
        if (packFrame) {
            frame.pack();
        } else {
            frame.validate();
        }

    }

    /**
     * 关闭当前的项目。
     */
    public boolean close() {
        // 如果项目修改过了，需要询问保存
        if (getMainFrame().modified) {
            // Cancel or closing the dialog gives false, so the project stays open; No gives true
            // without saving; Yes runs SaveProjectAction with a null event, then gives true.
            int result = JOptionPane.showConfirmDialog(getMainFrame(), "是否保存对项项目 \"" + getPrjShortname() + "\" 的更改?", "FCG", JOptionPane.YES_NO_CANCEL_OPTION);
            if (result == JOptionPane.CANCEL_OPTION || result == JOptionPane.CLOSED_OPTION)
                return false;
            else if (result == JOptionPane.NO_OPTION)
                return true;
            else {
                SaveProjectAction.getInstance().actionPerformed(null);
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * 获取项目的文件名。
     *
     * @return String
     */
    private String getPrjShortname() {
        // Needs projectFileName to be set, since new File(null) throws NullPointerException; for
        // "dir/demo.prj" the result is "demo.prj".
        File file = new File(getProjectFileName());
        return file.getName();
    }

    public void start() {
        // Pushed first so that every later event passes through FcgEventQueue.
        Toolkit.getDefaultToolkit().getSystemEventQueue().push(
                new FcgEventQueue());
        LogonWindow lg = new LogonWindow();
        lg.run();
        getInstance();
        getInstance().getMainFrame().updateHistoryPrjs();
        JavaBeanPanel.initJxpEngine();
        // The logon window stays up until the shared instance is built and initJxpEngine has run.
        lg.setNotVisible();
        getInstance().getMainFrame().setVisible(true);
        getInstance().getMainFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // With no project open, the New Project action runs while the wait cursor is shown.
        if (!getInstance().getMainFrame().isExistOpenedPrj()) {
            NewProjectAction.getInstance().actionPerformed(null);
        }
        getInstance().getMainFrame().setCursor(Cursor.getDefaultCursor());
    }

    public static void main(String[] args) {
        FcgMain fcg = new FcgMain();
        fcg.start();
    }

    private String projectFileName;

    public String getProjectFileName() {
        return projectFileName;
    }

    public void setProjectFileName(String projectFileName) {
        this.projectFileName = projectFileName;
    }

    public PropertyTree getModulePropertyTree() {
        return modulePropertyTree;
    }

    public void setModulePropertyTree(PropertyTree modulePropertyTree) {
        this.modulePropertyTree = modulePropertyTree;
    }

    public PropertyTree getModuleTypePropertyTree() {
        return moduleTypePropertyTree;
    }

    public void setModuleTypePropertyTree(PropertyTree moduleTypePropertyTree) {
        this.moduleTypePropertyTree = moduleTypePropertyTree;
    }

    public PropertyTree getCurrPropertyTree() {
        return getProjectPropertyTree();
    }

    /**
     * 获取工程编辑界面的Tree结构。如果还没有设置的话，根据项目属性新建一个。
     *
     * @return PropertyTree
     */
    public PropertyTree getProjectPropertyTree() {
        // With no tree set, one is built from the project's "prjAttrs" extended attribute through
        // PrjCatalog2AttributeConverterMapper; it is not stored, so each such call builds a new
        // tree.
        if (projectPropertyTree == null) {
            ExtendedAttributes eAttrs = FcgMain.getInstance().getProject().getExtendedAttributes();
            ExtendedAttribute prjAttrs = eAttrs.getExtendedAttribute("prjAttrs");
            Property prjRoot = PropertyUtil.convert(prjAttrs, new PrjCatalog2AttributeConverterMapper());
            return new PropertyTree(prjRoot);
        } else {
            return projectPropertyTree;
        }
    }

    public void setProjectPropertyTree(PropertyTree projectPropertyTree) {
        this.projectPropertyTree = projectPropertyTree;
    }
}
