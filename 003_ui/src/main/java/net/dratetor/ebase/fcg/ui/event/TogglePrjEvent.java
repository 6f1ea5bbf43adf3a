/*
 * Event whose ID is always the fixed string togglePrj, so it reaches only the listeners registered
 * under that ID. It carries nothing beyond its source.
 */
package net.dratetor.ebase.fcg.ui.event;

/**
 * 项目切换事件.
 */
public class TogglePrjEvent extends FcgEvent {
  /**
   * 序列号.
   */
  private static final long serialVersionUID = 1L;

  /**
   * 项目切换事件ID.
   */
  public static final String EVENT_ID = "togglePrj";

  /**
   * 构造.
   * 
   * @param source
   *          事件源
   */
  public TogglePrjEvent(Object source) {
    super(source);
  }

  /**
   * {@inheritDoc}
   */
  public String getEventID() {
    return EVENT_ID;
  }

}
