package net.dratetor.ebase.fcg.ui.graph;

import javax.swing.TransferHandler;

/**
 * 自定义的编辑器UI.
 */
public class EntityModelGraphUI extends FcgGraphUI {
  // creates the importer Responsible for the data transfer Overrides the
  // imlpementation in BasicGraphUI
  /**
   * @see javax.swing.plaf.basic.BasicGraphUI#createTransferHandler()
   */
  protected TransferHandler createTransferHandler() {
    // Lets the graph accept table nodes dragged from the tree.
    return new EntityModelGraphTransferHandler();
  }
}
