/*
 * An event fired when a watched file changes. The source is fixed when the event is built, and the
 * file name and last-modified time are filled in afterwards through the setters.
 */
package net.dratetor.ebase.commons.fileMonitor;

import java.util.EventObject;

/**
 * 文件修改事件.<br>
 * 记录被监视文件的文件名和最后修改时间，事件源是文件监视器。
 */
public class FileChangedEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    /** 文件名. */
    private String fileName;

    /** 最后修改时间. */
    private long lastModifyTime;

    /**
     * 构造文件修改事件.
     * @param pSource 事件源，即文件监视器
     */
    public FileChangedEvent(Object pSource) {
        // The file name stays null and the time stays 0 until the setters are called.
        super(pSource);
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String pFileName) {
        fileName = pFileName;
    }

    public long getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(long pLastModifyTime) {
        lastModifyTime = pLastModifyTime;
    }
}
