/*
 * Event with the fixed ID prjChanged. Dispatching it reaches the listeners registered under that
 * string, and it carries nothing but its source.
 */
package net.dratetor.ebase.fcg.ui.event;

/**
 * 项目已经改变事件.
 */
public class PrjChangedEvent extends FcgEvent {
  /**
   * 项目改变事件ID.
   */
  public static final String EVENT_ID = "prjChanged";

  /**
   * 构造.
   * 
   * @param source
   *            事件源
   */
  public PrjChangedEvent(Object source) {
    super(source);
  }

  /**
   * {@inheritDoc}
   */
  public String getEventID() {
    return EVENT_ID;
  }

}
