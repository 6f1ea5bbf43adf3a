/*
 * Unchecked exception that the event dispatcher throws when it cannot dispatch an event, for
 * example when the event's ID is null or empty.
 */
package net.dratetor.ebase.fcg.ui.event;

/**
 * 事件分发异常.
 */
public class DispatchException extends RuntimeException {
    /**
     * 序列号.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 空参构造.
     */
    public DispatchException() {
        super();
    }

    /**
     * 构造.
     * 
     * @param pMsg
     *            消息
     */
    public DispatchException(String pMsg) {
        super(pMsg);
    }
}
