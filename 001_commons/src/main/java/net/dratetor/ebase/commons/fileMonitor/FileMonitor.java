package net.dratetor.ebase.commons.fileMonitor;

import java.util.Set;

/**
 * 这是一个文件检测接口.
 * 实现这个接口的类可以对一个文件集合中的文件进行监测，如果有文件修改，
 * 则发送FileChangedEvent事件，并回调监听器。
 * 
 * <b>Remark:</b><br>
 * {@link java.io.File}
 *
 * @see net.dratetor.ebase.commons.fileMonitor.FileChangedListener
 */
public interface FileMonitor {

	/**
	 * 注册一个文件.
	 * @param pFileName 文件的名字
	 */
	void register(String pFileName);

	/**
	 * 注册一个文件集合.
	 * @param pFileSet 文件集合
	 */
	void register(Set pFileSet);

	/**
	 * 判断一个指定文件名的文件是否经注册到监视器中.
	 * @param pFileName	文件名称.
	 * @return 文件注册到监视器中，则返回true，否则返回false
	 */
	boolean isRegisted(String pFileName);
	
	/**
	 * 取消注册一个文件.
	 * @param pFileName 文件的名字
	 */
	void unregister(String pFileName);

	/**
	 * 返回当前被注册的文件名的集合.
	 * @return 文件名称数组
	 */
	String[] getFiles();
	
	/**
	 * 往监视器中添加一个FileChangedEvent监听器.
	 * @param pListener 监听器的引用
	 */
	void addFileChangedListener(FileChangedListener pListener);

	/**
	 * 从监视器中删除一个FileChangedEvent监听器.
	 * @param pListener 监听器的引用
	 */
	void removeFileChangedListener(FileChangedListener pListener);

	/**
	  * 得到所有的FileChangedEvent监听器.
	  * @return FileChangedListener 一个FileChangedListener列表
	  */
	FileChangedListener[] getFileChangedListeners();

	/**
	 * 启动监测.
	 */
	void start();
	
	/**
	 * 重新启动监测.
	 */
	void restart();

	/**
	 * 是否正在监测.
	 * @return 正在监测返回true，否则返回false
	 */
	boolean isRunning();

	/**
	 * 返回文件检测的时间间隔.
	 * @return 时间间隔，单位为毫秒
	 */
	int getDelay();

	/**
	 * 设置文件检测的时间间隔.
	 * @param pDelay 时间间隔，单位为毫秒
	 */
	void setDelay(int pDelay);
	
}
