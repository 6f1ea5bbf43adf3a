/*
 * Routes mouse input on the plugin canvas according to the editor's active tool button. When the
 * select tool is off, every event is forced to this handler. A left press with the module tool
 * then creates a new module, a release with a zoom tool rescales the graph, and a right release
 * always switches back to the select tool. With the select tool on, a right press opens a context
 * menu that edits, deletes, undraws or generates code for the clicked module and records its
 * generation state in the fcg_module_flag attribute.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.editor;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import net.dratetor.ebase.fcg.metadata.Module;
import net.dratetor.ebase.fcg.metadata.ModuleSymbol;
import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.FcgService;
import net.dratetor.ebase.fcg.ui.event.DefaultEventDispatcher;
import net.dratetor.ebase.fcg.ui.plugin.common.actions.EditModuleAction;
import net.dratetor.ebase.fcg.ui.plugin.common.event.ModuleDeletedEvent;
import net.dratetor.ebase.fcg.ui.plugin.common.util.ModuleStatus;
import net.dratetor.ebase.fcg.util.UUIDGenerator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jgraph.graph.BasicMarqueeHandler;
import org.jgraph.graph.CellView;

/**
 * Plugin相关的Marquee Handler
 * 
 */
public class PluginMarqueeHandler extends BasicMarqueeHandler {

    /** Reference to the PluginEditor */
    private PluginEditor editor = null;

    /** Reference to the PluginGraph */
    private PluginGraph graph = null;

    /**
     * Error log for code generation that fails from the popup menu.
     */
    private final Log log;

    public PluginMarqueeHandler(PluginEditor pEditor, PluginGraph pGraph) {
        super();
        log = LogFactory.getLog(PluginMarqueeHandler.class);
        editor = pEditor;
        graph = pGraph;
    }

    /**
     * Returning true makes JGraph pass the event to this handler instead of its own selection and
     * move logic. This happens whenever a tool other than select is active, and for any right
     * click.
     */
    public boolean isForceMarqueeEvent(MouseEvent event) {
        if (!editor.getSelectBtn().isSelected()) {
            return true;
        }

        if (SwingUtilities.isRightMouseButton(event)) {
            return true;
        }

        return super.isForceMarqueeEvent(event);
    }

    public void mouseReleased(MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e)) {
            JToggleButton selectBtn = editor.getSelectBtn();
            // A right release clicks the select button, which resets the tool to select. The event
            // is then consumed, so no zoom or base handling follows.
            selectBtn.doClick();
            e.consume();
            return;
        }

        Point point = e.getPoint();

        // Only one zoom applies per release, checked in this order: zoom out, zoom in, reset.
        if (editor.getZoomoutBtn().isSelected()) {
            graph.zoomOut(point);
        } else if (editor.getZoominBtn().isSelected()) {
            graph.zoomIn(point);
        } else if (editor.getZoomBtn().isSelected()) {
            graph.zoom(point);
        }

        super.mouseReleased(e);
    }

    /**
     * Drags and moves reach the base handler only with the select tool, so no marquee is drawn
     * while another tool is active.
     */
    public void mouseDragged(MouseEvent e) {
        if (editor.getSelectBtn().isSelected()) {
            super.mouseDragged(e);
        }
    }

    public void mouseMoved(MouseEvent e) {
        if (editor.getSelectBtn().isSelected()) {
            super.mouseMoved(e);
        }
    }

    public void mousePressed(MouseEvent e) {
        // With the select tool, a right press opens the menu for the cell under the pointer, or
        // the default menu when there is no cell there.
        if (editor.getSelectBtn().isSelected() && SwingUtilities.isRightMouseButton(e)) {
            Object cell = graph.getFirstCellForLocation(e.getX(), e.getY());
            JPopupMenu menu = createPopupMenu(cell);
            menu.show(graph, e.getX(), e.getY());
        }
        // 如果不是右键且正在编辑模块状态,则新建模块
        else if (editor.getSelectedBtn() instanceof PluginEditor.ModuleButton
                && !SwingUtilities.isRightMouseButton(e)) {

            // A left press with the module tool asks the editor for a new Module and draws it with
            // the top-left corner of its bounds at the press point.
            ModuleSymbol moduleSymbol = new ModuleSymbol(UUIDGenerator.getKeyId());
            Module module = editor.createNewModule();
            moduleSymbol.setModule(module);
            Point p = e.getPoint();
            moduleSymbol.setX(p.getX());
            moduleSymbol.setY(p.getY());

            ModuleCell moduleCell = new ModuleCell(moduleSymbol);
            graph.insertModuleCell(moduleCell);

            // 设置为待生成状态
            module.getExtendedAttributes().getExtendedAttribute("fcg_module_flag", true).setValue(ModuleStatus.NEW);
        } else {
            // Every other press goes to the base handler, including a right press while another
            // tool is active; the matching release then switches to the select tool.
            super.mousePressed(e);
        }
    }

    /**
     * Return a default popup menu. This is a simple menu with a single item that tells the selected cell has no context menu.
     */
    protected JPopupMenu getDefaultPopupMenu(Object cell) {
        final JPopupMenu defaultPopupMenu = new JPopupMenu();

        JMenuItem what = new JMenuItem("这是什么?");
        defaultPopupMenu.add(what);
        what.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Reports on the graph's current selection, not on the cell passed in. It shows
                // the same generic message when there is no selection, view or renderer.
                Object selectedCell = graph.getSelectionCell();
                if (selectedCell == null) {
                    JOptionPane.showMessageDialog(null, "没有右键功能菜单.", "FCG", JOptionPane.INFORMATION_MESSAGE);
                    return;
                }
                CellView view = graph.getGraphLayoutCache().getMapping(selectedCell, false);
                if (view == null) {
                    JOptionPane.showMessageDialog(null, "没有右键功能菜单.", "FCG", JOptionPane.INFORMATION_MESSAGE);
                    return;
                }
                Component component = view.getRendererComponent(graph, true, true, false);
                if (component == null) {
                    JOptionPane.showMessageDialog(null, "没有右键功能菜单.", "FCG", JOptionPane.INFORMATION_MESSAGE);
                    return;
                }

                // String.valueOf never yields null, so only an empty cell text takes the generic
                // branch; otherwise the message names the cell and is anchored to its renderer.
                String cellTitle = String.valueOf(selectedCell);
                if ("".equals(cellTitle) || cellTitle == null) {
                    JOptionPane.showMessageDialog(null, "没有右键功能菜单.", "FCG", JOptionPane.INFORMATION_MESSAGE);
                } else {
                    JOptionPane.showMessageDialog(component, new StringBuffer().append("当前节点:\"").append(cellTitle).append("\"没有右键功能菜单.")
                            .toString(), "FCG", JOptionPane.INFORMATION_MESSAGE);
                }
            }
        });

        return defaultPopupMenu;
    }

    private JPopupMenu createModuleCellPopupMenu(final ModuleCell pModuleCell) {
        JPopupMenu result = new JPopupMenu();

        JMenuItem removeModule = new JMenuItem("删除模块");
        JMenuItem removeModuleSymbol = new JMenuItem("删除模块符号");
        JMenuItem generateModule = new JMenuItem("生成代码");
        JMenuItem regenerateModule = new JMenuItem("重新生成代码...");
        JMenuItem moduleProperties = new JMenuItem("模块属性...");

        result.add(generateModule);
        result.add(regenerateModule);
        result.addSeparator();
        result.add(removeModule);
        result.add(removeModuleSymbol);
        result.add(moduleProperties);

        moduleProperties.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                // Finds the tree node for the cell's module through the editor's plugin node and
                // runs EditModuleAction with the editor's plugin context.
                EditModuleAction action = new EditModuleAction(graph.getEditor().getPluginNode().getModuleNode(pModuleCell.getModule()),
                        graph.getEditor().getPluginContext());

                action.actionPerformed(e);
            }
        });

        removeModule.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                int confirm = JOptionPane.showConfirmDialog(FcgMain.getInstance().getMainFrame(), new StringBuffer().append("你确定删除模块 \"")
                        .append(pModuleCell.toString()).append("\" 吗？").toString(), "FCG", JOptionPane.OK_CANCEL_OPTION);
                if (confirm == JOptionPane.OK_OPTION) {
                    Module module = pModuleCell.getModule();

                    // After confirmation, the deletion is only announced as a ModuleDeletedEvent;
                    // this listener does not itself touch the graph or the module.
                    ModuleDeletedEvent event = new ModuleDeletedEvent(module);
                    DefaultEventDispatcher.getInstance().fireEvent(event);
                }
            }
        });

        removeModuleSymbol.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                Module module = pModuleCell.getModule();
                // Removes only the drawing and its style entry through removeModuleCell; the
                // Module itself stays.
                graph.removeModuleCell(module);
            }
        });

        generateModule.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                Module module = pModuleCell.getModule();

                try {
                    // The GENERATED flag is set only after generateCodes returns and the modal
                    // success message is closed. On any exception the flag keeps its value, and
                    // the failure message includes the exception text.
                    FcgService.getInstance().generateCodes(module, graph.getEditor().getPluginContext());
                    JOptionPane.showMessageDialog(FcgMain.getInstance().getMainFrame(), "生成代码成功.");

                    // 设置为已生成状态
                    module.getExtendedAttributes().getExtendedAttribute("fcg_module_flag", true).setValue(ModuleStatus.GENERATED);
                } catch (Exception e1) {
                    JOptionPane.showMessageDialog(FcgMain.getInstance().getMainFrame(), new StringBuffer().append("生成代码失败，错误信息:")
                            .append(e1.getMessage()).append(",具体错误看日志信息.").toString());
                    e1.printStackTrace();
                    if (log.isErrorEnabled()) {
                        log.error(e1.getMessage(), e1);
                    }
                }
            }
        });

        regenerateModule.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                Module module = pModuleCell.getModule();

                try {
                    // reGenerateCodes returns whether regeneration went ahead; on false, no
                    // message is shown and the flag is left as it was.
                    boolean confirm = FcgService.getInstance().reGenerateCodes(module, graph.getEditor().getPluginContext());

                    if (confirm) {
                        JOptionPane.showMessageDialog(FcgMain.getInstance().getMainFrame(), "生成代码成功.");
                        // 设置为已生成状态
                        module.getExtendedAttributes().getExtendedAttribute("fcg_module_flag", true).setValue(
                                ModuleStatus.GENERATED);
                    }
                } catch (Exception e1) {
                    JOptionPane.showMessageDialog(FcgMain.getInstance().getMainFrame(), "生成代码失败，具体错误看日志信息.");
                    e1.printStackTrace();
                    if (log.isErrorEnabled()) {
                        log.error(e1.getMessage(), e1);
                    }
                }
            }
        });

        return result;
    }

    protected JPopupMenu createPopupMenu(Object cell) {
        // A null cell and any cell that is not a ModuleCell both get the default menu.
        if (cell == null) {
            return getDefaultPopupMenu(cell);
        } else if (cell instanceof ModuleCell) {
            ModuleCell moduleCell = (ModuleCell) cell;
            return createModuleCellPopupMenu(moduleCell);
        }

        return getDefaultPopupMenu(cell);
    }
}
