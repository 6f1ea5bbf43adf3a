package net.dratetor.ebase.commons.elog;

/**
 * 日志接口.<br>
 * 与Commons Logging的Log接口一致，由{@link LogImpl}实现，通过{@link LogFactory}取得。
 */
public interface Log extends org.apache.commons.logging.Log {
}
