package net.dratetor.ebase.fcg.ui.event;

import java.util.EventObject;

/**
 * Fcg事件顶级类.
 */
public abstract class FcgEvent extends EventObject {
    /**
     * 构造.
     * 
     * @param source
     *            事件源
     */
    public FcgEvent(Object source) {
        // Subclasses supply the ID used for dispatch; an empty ID is rejected.
        super(source);
    }

    /**
     * 返回事件ID.
     * 
     * @return 事件ID
     */
    abstract public String getEventID();
}
