package net.dratetor.ebase.fcg.ui.event;

/**
 * Fcg事件监听器.
 */
public interface FcgListener {
    /**
     * 触发.
     * 
     * @param pEvent
     *            触发的事件
     * @throws Exception 异常
     */
    void fireEvent(FcgEvent pEvent) throws Exception;
}
