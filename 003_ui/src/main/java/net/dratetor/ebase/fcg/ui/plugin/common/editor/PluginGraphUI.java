/*
 * Adds plugin behaviour to the graph UI. Drops go through PluginGraphTransferHandler, and presses
 * go through PluginMouseHandler, which opens the module editor when a ModuleCell is clicked the
 * graph's edit-click count of times.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.editor;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.TransferHandler;

import net.dratetor.ebase.fcg.metadata.Module;
import net.dratetor.ebase.fcg.metadata.ModuleSymbol;
import net.dratetor.ebase.fcg.ui.graph.FcgGraphUI;

import org.jgraph.graph.CellView;
import org.jgraph.plaf.basic.BasicGraphUI.MouseHandler;

/**
 * Plugin图形用户界面相关
 * 
 */
public class PluginGraphUI extends FcgGraphUI {
    private static final long serialVersionUID = 1L;

    protected TransferHandler createTransferHandler() {
        return new PluginGraphTransferHandler();
    }

    protected MouseListener createMouseListener() {
        return new PluginMouseHandler(this);
    }

    public static class PluginMouseHandler extends MouseHandler {
        private static final long serialVersionUID = 1L;
        final PluginGraphUI ui;

        public PluginMouseHandler(PluginGraphUI ui) {
            // MouseHandler is an inner class of BasicGraphUI, so it needs its enclosing UI
            ui.super();
            this.ui = ui;
        }

        public void mousePressed(MouseEvent e) {
            int clickCount = e.getClickCount();
            // Assumes this UI is installed on a PluginGraph, as PluginGraph.updateUI does.
            PluginGraph pluginGraph = (PluginGraph) ui.graph;
            int editClickCount = pluginGraph.getEditClickCount();
            // Only a press whose click count equals the edit count is intercepted. If that press
            // hits no ModuleCell, it is dropped without reaching the base handler.
            if (clickCount == editClickCount) {
                Object cell = pluginGraph.getFirstCellForLocation(e.getX(), e.getY());
                if (cell instanceof ModuleCell) {
                    ModuleCell moduleCell = (ModuleCell) cell;
                    ModuleSymbol moduleSymbol = (ModuleSymbol) (moduleCell.getUserObject());
                    Module module = moduleSymbol.getModule();

                    pluginGraph.getEditor().editModule(module);

                    // 重新绘制一下
                    CellView moduleView = ui.graph.getGraphLayoutCache().getMapping(moduleCell, false);
                    ui.graph.getGraphLayoutCache().update(moduleView);

                    return;
                }
            } else {
                super.mousePressed(e);
            }
        }

    }
}
