/*
 * Lets an EntityModelGraph accept drops of table nodes from the tree, in addition to normal graph
 * transfers. A dropped TableNode becomes a new TableSymbol at the UI's insertion point. It is
 * wrapped in a TableCell with a port and handed to insertTableCell. Payloads that are not an
 * ExportNode fall back to the JGraph handler.
 */
package net.dratetor.ebase.fcg.ui.graph;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.tree.TreeNode;

import net.dratetor.ebase.fcg.metadata.Table;
import net.dratetor.ebase.fcg.metadata.TableSymbol;
import net.dratetor.ebase.fcg.ui.ExportNode;
import net.dratetor.ebase.fcg.ui.TreeTransferHandler;
import net.dratetor.ebase.fcg.ui.node.TableNode;
import net.dratetor.ebase.fcg.util.UUIDGenerator;

import org.jgraph.graph.GraphTransferHandler;
import org.jgraph.graph.GraphTransferable;

/**
 * EntityModelGraph 数据传输Handler.
 */
public class EntityModelGraphTransferHandler extends GraphTransferHandler {
  // imports the selected data if this import encompasses the correct
  // DataFlavor and the given component is the correct type.
  /**
   * {@inheritDoc}
   */
  public boolean canImport(JComponent comp, DataFlavor[] flavors) {
    // Tree drags are recognized by identity with TreeTransferHandler.treeFlavor, not by equals.
    boolean result = super.canImport(comp, flavors);
    if (result) {
      return true;
    }
    for (int i = 0; i < flavors.length; i++) {
      if (flavors[i] == TreeTransferHandler.treeFlavor) {
        return true;
      }
    }
    return false;
  }

  /**
   * {@inheritDoc}
   */
  protected boolean importDataImpl(JComponent comp, Transferable t) {
    if (!(comp instanceof EntityModelGraph)) {
      return false;
    }

    EntityModelGraph graph = (EntityModelGraph) comp;
    if (!graph.isEnabled()) {
      return false;
    }

    Object obj = null;
    try {
      // A tree drop carries an ExportNode under GraphTransferable.dataFlavor. Any other payload,
      // or a failed read, goes to the default graph handling.
      obj = t.getTransferData(GraphTransferable.dataFlavor);
    } catch (UnsupportedFlavorException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }

    // A failed read leaves obj null, which also takes this fallback.
    if (!(obj instanceof ExportNode)) {
      return super.importDataImpl(comp, t);
    }
    ExportNode exportNode = (ExportNode) obj;
    TreeNode fcgTreeNode = exportNode.getTreeNode();
    // Tree nodes other than tables are refused outright.
    if (!(fcgTreeNode instanceof TableNode)) {
      return false;
    }

    TableNode tableNode = (TableNode) fcgTreeNode;

    // Each drop creates a new symbol with a fresh key around the dropped table.
    TableSymbol tableSymbol = new TableSymbol(UUIDGenerator.getKeyId());
    tableSymbol.setTable((Table) tableNode.getUserObject());

    Point p = graph.getUI().getInsertionLocation();

    tableSymbol.setX(p.getX());
    tableSymbol.setY(p.getY());

    TableCell tableCell = new TableCell(tableSymbol);
    // The port must exist before insertion, because insertTableCell attaches reference edges to
    // the cell's first child.
    tableCell.addPort();
    graph.insertTableCell(tableCell);
    return true;
  }

}
