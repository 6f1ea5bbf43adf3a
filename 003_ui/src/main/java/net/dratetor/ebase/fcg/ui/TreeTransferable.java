/*
 * Carries one ExportNode under the single flavor shared from TreeTransferHandler.
 */
package net.dratetor.ebase.fcg.ui;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

public class TreeTransferable implements Transferable {
    private ExportNode exportNode;

    TreeTransferable() {
    }

    TreeTransferable(ExportNode pExportNode) {
        exportNode = pExportNode;
    }

    public ExportNode getExportNode() {
        return exportNode;
    }

    public void setExportNode(ExportNode exportNode) {
        this.exportNode = exportNode;
    }

    public Object getTransferData(DataFlavor flavor) throws
        UnsupportedFlavorException {
        // Returns the ExportNode whatever flavor is asked for, and never throws.
        return exportNode;
    }

    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[] {TreeTransferHandler.treeFlavor};
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
        // Compares by identity, so only the very DataFlavor object held in
        // TreeTransferHandler.treeFlavor is accepted, not an equal copy.
        if (TreeTransferHandler.treeFlavor == flavor) {
            return true;
        } else {
            return false;
        }
    }


}
