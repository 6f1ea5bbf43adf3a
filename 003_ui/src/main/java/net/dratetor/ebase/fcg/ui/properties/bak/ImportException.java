/*
 * Unchecked exception for a failed import of a property backup file. It offers the four standard
 * constructor forms: no arguments, message, cause, and message with cause.
 */
package net.dratetor.ebase.fcg.ui.properties.bak;

/**
 * 导入属性备份文件失败。<br>
 * 非受检异常，调用者不必声明。
 */
public class ImportException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    /**
     * Leaves both the message and the cause null.
     */
    public ImportException() {
    }

    public ImportException(String message) {
        super(message);
    }

    public ImportException(Throwable cause) {
        super(cause);
    }

    public ImportException(String message, Throwable cause) {
        super(message, cause);
    }
}
