/*
 * Listener that ignores the event's contents and prints a fixed message to standard output.
 */
package net.dratetor.ebase.fcg.ui.event;

/**
 * 项目已经改变监听器.
 */
public class PrjChangedListener implements FcgListener {
  /**
   * {@inheritDoc}
   */
  public void fireEvent(FcgEvent pEvent) throws Exception {
    System.out.println("项目已经改变");
  }

}
