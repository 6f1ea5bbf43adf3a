/*
 * Routes FcgEvent objects to the FcgListener objects registered under the event's ID string.
 * Listeners are registered with addListener, either on the shared instance in me or on a
 * separately constructed dispatcher, since the constructor is public. fireEvent reads the event's
 * ID, looks up that ID's listener set, and calls each listener's fireEvent in the order the
 * listeners were registered. The listener map is the only state, and it is kept per dispatcher
 * instance.
 */
package net.dratetor.ebase.fcg.ui.event;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 缺省事件分发器实现.
 */
public class DefaultEventDispatcher implements FcgEventDispatcher {
    /**
     * 分发器实例对象.
     */
    public static DefaultEventDispatcher me = new DefaultEventDispatcher();

    /**
     * 日志.
     */
    private final Log log = LogFactory.getLog(DefaultEventDispatcher.class);

    /**
     * Maps each event ID to a LinkedHashSet of listeners. The set keeps registration order and
     * ignores a listener that equals one already added under the same ID.
     */
    private Map listenerMap;

    public DefaultEventDispatcher() {
      this.listenerMap = new HashMap();
    }

    /**
     * 返回当前类型的实例.
     * 
     * @return 事件分发器实例{@link FcgEventDispatcher}
     */
    public static DefaultEventDispatcher getInstance() {
        return me;
    }

    /**
     * 增加事件监听器.
     * 
     * @param pEventID
     *            事件ID
     * @param pListener
     *            监听器对象
     */
    public void addListener(String pEventID, FcgListener pListener) {
        // The set is created on the first registration for an ID, so an ID with no listeners has
        // no map entry at all.
        if (!this.listenerMap.containsKey(pEventID))
            this.listenerMap.put(pEventID, new LinkedHashSet());

        Set listeners = (Set) this.listenerMap.get(pEventID);
        listeners.add(pListener);
    }

    /**
     * 返回事件ID的所有监听器对象.
     * 
     * @param pEventID
     *            事件ID
     * @return 监听器对象集{@link Set}
     */
    public Set getListeners(String pEventID) {
        // An unknown ID yields the immutable empty set rather than null, so fireEvent can iterate
        // without a check. A known ID returns the stored set itself, not a copy.
        if (!this.listenerMap.containsKey(pEventID)) {
            return Collections.EMPTY_SET;
        }
        Set listeners = (Set) this.listenerMap.get(pEventID);
        return listeners;
    }

    /**
     * {@inheritDoc}
     */
    public void fireEvent(FcgEvent pEvent) throws DispatchException {
        String eventID = pEvent.getEventID();

        // A null or empty ID is rejected before any lookup. DispatchException is unchecked, so
        // callers are not forced to catch it.
        if (StringUtils.isEmpty(eventID)) {
            String MSG = "事件ID不能为空";
            if (log.isErrorEnabled()) {
                log.error(MSG);
            }
            throw new DispatchException(MSG);
        }

        Set listeners = getListeners(eventID);

        Iterator i = listeners.iterator();
        while (i.hasNext()) {
            FcgListener listener = (FcgListener) i.next();

            // A failure in one listener is logged and swallowed, so the later listeners still run
            // and fireEvent does not rethrow it.
            try {
                listener.fireEvent(pEvent);
            } catch (Exception ex) {
                String MSG = new StringBuffer(" 执行监听器: ").append(listener).append(" 出现异常!").toString();
                if (log.isWarnEnabled()) {
                    log.warn(MSG, ex);
                }
            }
        }
    }
}
