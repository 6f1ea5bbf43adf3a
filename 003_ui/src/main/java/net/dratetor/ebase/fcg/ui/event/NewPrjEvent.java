/*
 * Event whose ID is always the fixed string newPrj, so it reaches only the listeners registered
 * under that ID. It carries nothing beyond its source.
 */
package net.dratetor.ebase.fcg.ui.event;

/**
 * 创建新工程事件定义.
 */
public class NewPrjEvent extends FcgEvent {
  /**
     * 序列号.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 创建新项目事件ID.
     */
    public static final String EVENT_ID = "newPrj";

  /**
   * 构造.
   * 
   * @param source
   *            事件源
   */
  public NewPrjEvent(Object source) {
    super(source);
  }

  /**
   * {@inheritDoc}
   */
  public String getEventID() {
    return EVENT_ID;
  }

}
