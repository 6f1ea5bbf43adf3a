/*
 * Lets a PluginGraph accept module nodes dragged from the project tree as well as its own graph
 * transfers. canImport adds the tree flavor to what JGraph already accepts. importDataImpl turns a
 * dropped ModuleNode from the editor's own plugin into a new ModuleSymbol and ModuleCell, placed
 * through insertModuleCell at the UI's insertion point.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.editor;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import javax.swing.JComponent;
import javax.swing.tree.TreeNode;

import net.dratetor.ebase.fcg.metadata.Module;
import net.dratetor.ebase.fcg.metadata.ModuleSymbol;
import net.dratetor.ebase.fcg.ui.ExportNode;
import net.dratetor.ebase.fcg.ui.TreeTransferHandler;
import net.dratetor.ebase.fcg.ui.plugin.common.node.ModuleNode;
import net.dratetor.ebase.fcg.util.UUIDGenerator;

import org.jgraph.graph.GraphTransferHandler;
import org.jgraph.graph.GraphTransferable;

public class PluginGraphTransferHandler extends GraphTransferHandler {
    private static final long serialVersionUID = 1L;

    public PluginGraphTransferHandler() {
        super();
    }

    /**
     * @see javax.swing.TransferHandler#canImport(javax.swing.JComponent,
     *      java.awt.datatransfer.DataFlavor[])
     */
    public boolean canImport(JComponent comp, DataFlavor[] flavors) {
        boolean result = super.canImport(comp, flavors);
        if (result) {
            return true;
        }

        for (int i = 0; i < flavors.length; i++) {
            // Flavors are compared by reference against the shared tree flavor object.
            if (flavors[i] == TreeTransferHandler.treeFlavor) {
                return true;
            }
        }
        return false;
    }

    protected boolean importDataImpl(JComponent comp, Transferable t) {
        if (!(comp instanceof PluginGraph)) { return false; }

        PluginGraph graph = (PluginGraph) comp;
        if (!graph.isEnabled()) { return false; }

        Object obj = null;
        try {
            obj = t.getTransferData(GraphTransferable.dataFlavor);
        } catch (UnsupportedFlavorException e) {
            e.printStackTrace();
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
        // Any other payload, or a failed read, goes to the default graph handling.
        if (!(obj instanceof ExportNode)) {
            return super.importDataImpl(comp, t);
        }
        ExportNode exportNode = (ExportNode) obj;
        TreeNode fcgTreeNode = exportNode.getTreeNode();

        // 只接受ModuleNode
        if (!(fcgTreeNode instanceof ModuleNode)) {
            return false;
        }
        ModuleNode moduleNode = (ModuleNode) fcgTreeNode;
        Module module = (Module) moduleNode.getUserObject();
        // Nodes without a Module are rejected, and so are modules whose style belongs to a
        // different plugin instance than the editor's; in both cases nothing is drawn.
        if (module == null) { return false; }
        // 如果不属于同一个Plugin
        if (graph.getEditor().getPlugin() != module.getStyle().getPlugin()) { return false; }

        // Each drop creates a symbol with a fresh key and a new cell, even when the module is
        // already drawn, so one module can appear as several cells.
        ModuleSymbol moduleSymbol = new ModuleSymbol(UUIDGenerator.getKeyId());
        moduleSymbol.setModule(module);

        // The position comes from the UI's recorded insertion location, not from the Transferable.
        Point p = graph.getUI().getInsertionLocation();
        moduleSymbol.setX(p.getX());
        moduleSymbol.setY(p.getY());

        ModuleCell moduleCell = new ModuleCell(moduleSymbol);
        graph.insertModuleCell(moduleCell);

        return true;
    }
}
