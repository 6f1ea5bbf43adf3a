/*
 * Adapts a Commons Logging logger to this package's Log interface. Each level check and each
 * trace-to-fatal call, with or without a Throwable, is passed unchanged to the one delegate fixed
 * at construction.
 */
package net.dratetor.ebase.commons.elog;

/**
 * Log的相关实现.<br>
 * 对Commons的接口的一个实现。
 */
public class LogImpl implements Log {
    /**
     * Assigned only in the constructor, which rejects null, so every forwarding method can call it
     * without a check.
     */
    private org.apache.commons.logging.Log aLog = null;
    
    /**
     * 构造.
     * @param pLog
     */
    public LogImpl(org.apache.commons.logging.Log pLog){
        super();
        // Rejecting null here reports a missing delegate at construction rather than at the first
        // log call.
        if (pLog == null){
            throw new NullPointerException("Log\ufffd\ufffd\ufffd\ufffd\u03aa\ufffd\ufffdnull");
        }
        aLog = pLog;
    }

/**
 * Each is*Enabled answer comes straight from the delegate, so callers can test it before building
 * a costly message.
 */
public boolean isDebugEnabled() {
    return aLog.isDebugEnabled();
}

public boolean isErrorEnabled() {
    return aLog.isErrorEnabled();
}

public boolean isFatalEnabled() {
    return aLog.isFatalEnabled();
}

public boolean isInfoEnabled() {
    return aLog.isInfoEnabled();
}

public boolean isTraceEnabled() {
    return aLog.isTraceEnabled();
}

public boolean isWarnEnabled() {
    return aLog.isWarnEnabled();
}

public void trace(Object message) {
    aLog.trace(message);
}

public void trace(Object message, Throwable t) {
    aLog.trace(message,t);
}

public void debug(Object message) {
    aLog.debug(message);
}

public void debug(Object message, Throwable t) {
    aLog.debug(message,t);
}

public void info(Object message) {
    aLog.info(message);
}

public void info(Object message, Throwable t) {
    aLog.info(message,t);
}

public void warn(Object message) {
    aLog.warn(message);
}

public void warn(Object message, Throwable t) {
    aLog.warn(message,t);
}

public void error(Object message) {
    aLog.error(message);
}

public void error(Object message, Throwable t) {
    aLog.error(message,t);
}

public void fatal(Object message) {
    aLog.fatal(message);
}

public void fatal(Object message, Throwable t) {
    aLog.fatal(message,t);
}

}
