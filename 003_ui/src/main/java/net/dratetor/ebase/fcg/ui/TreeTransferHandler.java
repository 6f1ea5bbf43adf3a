/*
 * Lets a DTTree act as a drag source only: canImport always answers false, exports are copies, and
 * createTransferable packs the tree's px and py together with the selected node into an ExportNode
 * carried by a TreeTransferable.
 */
package net.dratetor.ebase.fcg.ui;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.TransferHandler;
import javax.swing.tree.TreeNode;

public class TreeTransferHandler extends TransferHandler {
    private static final long serialVersionUID = 1L;

    String mimeType = DataFlavor.javaJVMLocalObjectMimeType +
        ";class=net.dratetor.ebase.fcg.ui.ExportNode";

    public static DataFlavor treeFlavor;

    // Static constructor for creating the flavor.
    static {
        DataFlavor localDataFlavor;
        try {
            // The flavor names a local object class from the JGraph library; if that class cannot
            // be loaded, the shared flavor stays null.
            localDataFlavor = new DataFlavor(
                "application/x-java-jvm-local-objectref; " +
                "class=org.jgraph.graph.GraphTransferable");

        } catch (ClassNotFoundException cnfe) {
            localDataFlavor = null;
        }
        treeFlavor = localDataFlavor;

    }

    TreeTransferHandler() {
    }

    public int getSourceActions(JComponent c) {
        return COPY;
    }

    public boolean canImport(JComponent c, DataFlavor[] flavors) {
        return false;
    }

    protected Transferable createTransferable(JComponent c) {
        if (!(c instanceof DTTree)) {
            return null;
        }

        DTTree tree = (DTTree) c;
        TreeTransferable transfer = new TreeTransferable();

        ExportNode exportNode = new ExportNode();
        exportNode.setPx(tree.getPx());
        exportNode.setPy(tree.getPy());

        transfer.setExportNode(exportNode);
        Object lastNode = tree.getLastSelectedPathComponent();
        // A null selection also fails this test, so no transferable is produced.
        if (!(lastNode instanceof TreeNode)) {
            return null;
        }
        TreeNode node = (TreeNode) lastNode;
        exportNode.setTreeNode(node);

        return transfer;

    }
}
