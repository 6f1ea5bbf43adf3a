package net.dratetor.ebase.commons.fileMonitor;

import java.util.EventListener;

/**
 * 文件修改的监听器接口.
 * 当文件更新时调用其方法{@link #contentChanged(FileChangedEvent)}.<br>
 */
public interface FileChangedListener extends EventListener {
	/**
	 * 调用此方法，通知文件内容变化.
	 * @param pEvent 文件修改事件
	 * @return boolean 成功通知则返回true，否则false
	 */
	boolean contentChanged(FileChangedEvent pEvent);
}
