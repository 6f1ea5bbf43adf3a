/*
 * Event whose ID is always the fixed string openPrj, so it reaches only the listeners registered
 * under that ID. It carries nothing beyond its source.
 */
package net.dratetor.ebase.fcg.ui.event;

/**
 * 打开新工程事件定义.
 */
public class OpenPrjEvent extends FcgEvent {
  /**
     * 序列号.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 打开项目事件ID.
     */
    public static final String EVENT_ID = "openPrj";

  /**
   * 构造.
   * 
   * @param source
   *            事件源
   */
  public OpenPrjEvent(Object source) {
    super(source);
  }

  /**
   * {@inheritDoc}
   */
  public String getEventID() {
    return EVENT_ID;
  }

}
