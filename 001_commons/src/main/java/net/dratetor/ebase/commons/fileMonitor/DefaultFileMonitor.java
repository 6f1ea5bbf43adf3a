package net.dratetor.ebase.commons.fileMonitor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.Timer;
import javax.swing.event.EventListenerList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 文件监视器的默认实现.
 * 
 * 这个类使用定时器来定期读取一个文件集合中文件的最后修改时间，
 * 如果发现有文件经过更新，并且监听器返回通知成功，那么就更新保存的修改时间。<br>
 * 如果监听器返回通知失败，那么将不更新保存的修改时间，
 * 表明还要继续通知，监听器会在下次检测时再次收到通知，直到成功为止。<br><br>
 * 
 * <b>Remark:</b><br>
 * {@link java.io.File}
 */
public class DefaultFileMonitor implements FileMonitor, ActionListener {
	
	private final Log log = LogFactory
			.getLog(DefaultFileMonitor.class);

	/** 默认的时间延迟，单位是毫秒. */
	public final static int DEFAULT_DELAY = 500;

	/** 映射:[keyString fileName -> FileChangedEvent info]. */
	private Map fileMap;

	/** 文件监测定时器. */
	private Timer monitorTimer;

	/** The listener list. */
	protected EventListenerList listenerList;

	/**
	 * 构造文件监视器.<br>
	 */
	public DefaultFileMonitor() {
		super();
		this.fileMap = new HashMap();
		this.monitorTimer = null;
		this.listenerList = new EventListenerList();
		// javax.swing.Timer fires actionPerformed on the Swing event dispatch thread, so listeners
		// run there too.
		this.monitorTimer = new Timer(DefaultFileMonitor.DEFAULT_DELAY, this);
		// Monitoring begins as soon as the object is built. There is no separate start call.
		this.start();
	}

	/**
	 * 文件监测发送通知，
	 * 如果所有的监听器成功返回，则更新文件修改时间信息，否则不更新，
	 * 推后监听器再来做通知，一直到整个过程成功。
	 */
	public void actionPerformed(ActionEvent e) {
		// Stopping the timer during a pass keeps slow listeners from queuing overlapping passes.
		// The finally block restarts it even when a pass throws.
		this.monitorTimer.stop(); // 停止监测

		try {
			String[] keys = this.getFiles();
			for (int i = 0; i < keys.length; i++) {
				FileChangedEvent info = (FileChangedEvent) this.fileMap.get(keys[i]);
				// A registered file that has been deleted is skipped on this tick, and later files
				// are still checked.
				long lastModifyTime;
				try {
					lastModifyTime = this.getModifyTime(keys[i]);
				} catch (IllegalArgumentException ex) {
					log.warn(ex.getMessage());
					continue;
				}
				// Listeners only hear about a newer time. The stored time advances only when all
				// listeners return true, so a failed notification repeats on every tick.
				if (lastModifyTime > info.getLastModifyTime()
						&& this.fireFileChangedListener(info)) {
					info.setLastModifyTime(lastModifyTime);
				}
			}
		} finally {
			this.monitorTimer.start(); // 启动监测
		}
	}

	/**
	 * 注册一个文件.
	 * @param pFileName 文件的名字
	 */
	public void register(String pFileName) {
		FileChangedEvent info = new FileChangedEvent(this);
		// Throws unless the path is an existing regular file. Registering the same name again
		// replaces its baseline time.
		long lastModifyTime = this.getModifyTime(pFileName);
		info.setFileName(pFileName);
		info.setLastModifyTime(lastModifyTime);
		this.fileMap.put(pFileName, info);
	}

	/**
	 * 注册一个文件集合.
	 * @param pFileSet 文件集合
	 */
	public void register(Set pFileSet) {
		// Every element must be a String, or toArray throws ArrayStoreException. If one file
		// fails, files registered before it stay registered.
		String[] fileNames = (String[]) pFileSet.toArray(new String[0]);
		for (int i = 0; i < fileNames.length; i++) {
			this.register(fileNames[i]);
		}
	}

	/**
	 * 取消注册一个文件.
	 * @param pFileName 文件的名字
	 */
	public void unregister(String pFileName) {
		this.fileMap.remove(pFileName);
	}

	/**
	 * 判断一个指定文件名的文件是否经注册到监视器中.
	 * @param fileName	文件名称.
	 * @return 文件注册到监视器中，则返回true，否则返回false
	 */
	public boolean isRegisted(String fileName) {
		return this.fileMap.containsKey(fileName);
	}

	/**
	 * 返回当前被注册的文件名的集合.
	 * @return 文件名称数组
	 */
	public String[] getFiles() {
		return (String[]) this.fileMap.keySet().toArray(new String[0]);
	}

	/**
	 * 往监视器中添加一个FileChangedEvent监听器
	 * @param pListener 监听器的引用
	 */
	public void addFileChangedListener(FileChangedListener pListener) {
		this.listenerList.add(FileChangedListener.class, pListener);
	}

	/**
	 * 从监视器中删除一个FileChangedEvent监听器
	 * @param pListener 监听器的引用
	 */
	public void removeFileChangedListener(FileChangedListener pListener) {
		this.listenerList.remove(FileChangedListener.class, pListener);
	}

	/**
	  * 得到所有的FileChangedEvent监听器
	  * @return FileChangedListener 一个FileChangedListener列表
	  */
	public FileChangedListener[] getFileChangedListeners() {
		return (FileChangedListener[]) this.listenerList
				.getListeners(FileChangedListener.class);
	}

	/**
	 * 触发文件修改通知.
	 * fireFileChanged.
	 * @param pEvent 文件修改信息
	 * @return boolean 如果所有的监听器返回成功，则为true，否则false
	 */
	protected boolean fireFileChangedListener(FileChangedEvent pEvent) {
		boolean success = true;
		Object[] listeners = this.listenerList.getListenerList();

		// EventListenerList stores [class, listener] pairs, and walking backward notifies the
		// newest listener first. The &= does not short-circuit, so every listener is called even
		// after one fails. With no listeners, the method returns true.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == FileChangedListener.class) {
				// 判断每个监听器是否成功返回
				success &= ((FileChangedListener) listeners[i + 1])
						.contentChanged(pEvent);
			}
		}
		return success;
	}
 
	/**
	 * 启动监测.
	 */
	public void start() {
		this.monitorTimer.start();
	}

	/**
	 * 重新启动监测.
	 */
	public void restart() {
		this.monitorTimer.restart();
	}

	/**
	 * 是否正在监测.
	 * @return 正在监测返回true，否则返回false
	 */
	public boolean isRunning() {
		return this.monitorTimer.isRunning();
	}

	/**
	 * 返回文件检测的时间间隔.
	 * @return 时间间隔，单位为毫秒
	 */
	public int getDelay() {
		return this.monitorTimer.getDelay();
	}

	/**
	 * 设置文件检测的时间间隔.
	 * @param pDelay 时间间隔，单位为毫秒
	 */
	public void setDelay(int pDelay) {
		this.monitorTimer.setDelay(pDelay);
	}
	
	/**
	 * 得到制定文件的最后修改时间.<br>
	 * getModifyTime.
	 * 
	 * @param pFileName 文件名
	 * @return long 指定文件的最后修改时间
	 */
	private long getModifyTime(String pFileName) {
		long lastModifyTime = 0;
		File aFile = null; 
		// 1. 判断文件是否存在，是否是有效的文件
		aFile = new File(pFileName);
		// Existence is checked before isFile so a missing file and a directory give different
		// messages.
		if (!aFile.exists()) {
			throw new IllegalArgumentException("文件:"+pFileName+" 不存在!");
		}

		if (!aFile.isFile()) {
			throw new IllegalArgumentException(pFileName+" 不是有效的文件");
		}

		// 2. 获得文件的修改时间
		lastModifyTime = aFile.lastModified();

		return lastModifyTime;
	}
	
	
	/**
	 * 测试用例.
	 * @param args
	 */
	public static void main(String[] args) {
	}
}
