/*
 * Hands out loggers of this package's Log type. Each getInstance overload asks the current Commons
 * Logging factory for a logger, by class or by name, and wraps it in a new LogImpl.
 */
package net.dratetor.ebase.commons.elog;

/**
 * Log的工厂类.<br>
 * 从Commons为基类扩展.
 */
public class LogFactory {
    
    /**
     * 禁止构造.
     */
    private LogFactory() {
    }
    
    /**
    * 取得新的Log对象实例.
    * @param pClass 所需记录的类
    * @return 一个Log对象的实例
    */
    public static Log getInstance(Class pClass) {
        org.apache.commons.logging.LogFactory pFactory = org.apache.commons.logging.LogFactory.getFactory();
        // If the factory returned null, the LogImpl constructor would throw NullPointerException
        // here.
        Log pLog = new LogImpl(pFactory.getInstance(pClass));
        return pLog;
    }
    
    /**
    * 取得新的Log对象实例.
    * @param pName 所需记录的类名
    * @return 一个Log对象的实例
    */
    public static Log getInstance(String pName) {
        org.apache.commons.logging.LogFactory pFactory = org.apache.commons.logging.LogFactory.getFactory();
        Log pLog = new LogImpl(pFactory.getInstance(pName));
        return pLog;
    }
    
    
    /**
     * 测试函数.
     * @param args
     */
    public static void main(String[] args) {
        // Whether this debug line appears depends on the level configured for the backing logger.
        Log log = LogFactory.getInstance(LogFactory.class);

        log.debug("debug");

    }

    
}
