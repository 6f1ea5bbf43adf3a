/*
 * Unchecked exception that carries a message and a cause for a failed export of a property backup
 * file.
 */
package net.dratetor.ebase.fcg.ui.properties.bak;

/**
 * 导出属性备份文件失败。<br>
 * 非受检异常，调用者不必声明。
 */
public class ExportException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public ExportException(String message, Throwable cause) {
        super(message, cause);
    }
}
