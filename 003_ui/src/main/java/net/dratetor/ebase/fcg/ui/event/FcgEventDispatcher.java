package net.dratetor.ebase.fcg.ui.event;

/**
 * Fcg事件分发器.
 */
public interface FcgEventDispatcher {
    /**
     * 分发事件.
     * 
     * @param pEvent
     *            事件对象{@link FcgEvent}
     * @throws DispatchException
     *             分发异常
     * @see FcgEvent
     */
    void fireEvent(FcgEvent pEvent) throws DispatchException;

}
