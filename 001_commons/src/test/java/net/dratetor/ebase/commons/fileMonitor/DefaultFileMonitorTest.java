package net.dratetor.ebase.commons.fileMonitor;

import junit.framework.TestCase;

/**
 * 测试类.
 * DefaultFileMonitor Tester.
 */
public class DefaultFileMonitorTest extends TestCase {

	/**
	* Method: DefaultFileMonitor()
	*/
	public void testDefaultFileMonitor() {
	}

	/**
	* Method: actionPerformed(ActionEvent e)
	*/
	public void testActionPerformed() {
	}

	/**
	* Method: register(String fileName)
	*/
	public void testRegisterString() throws Exception {
		// The constructor starts the timer immediately; the test waits for the change below.
		DefaultFileMonitor f = new DefaultFileMonitor();
		// Throws IllegalArgumentException unless this path exists as a regular file.
		final java.io.File file = java.io.File.createTempFile("党员信息管理系统", ".doc", new java.io.File("."));
		f.register(file.getPath());
		final java.util.List seen = java.util.Collections.synchronizedList(new java.util.ArrayList());
		// Returning true lets the monitor store the new modification time, so each change is
		// reported once.
		f.addFileChangedListener(new FileChangedListener(){
			public boolean contentChanged(FileChangedEvent pEvent) {
				seen.add(pEvent.getFileName());
				return true;
			}});
		file.setLastModified(file.lastModified() + 5000);
		for (int i = 0; i < 50 && seen.isEmpty(); i++) Thread.sleep(100);
		assertEquals(java.util.Collections.singletonList(file.getPath()), seen);
	}

	/**
	* Method: register(Set fileSet)
	*/
	public void testRegisterSet() {
	}

	/**
	* Method: unregister(String fileName)
	*/
	public void testUnregister() {
	}

	/**
	* Method: isRegisted(String fileName)
	*/
	public void testIsRegisted() {
	}

	/**
	* Method: getFiles()
	*/
	public void testGetFiles() {
	}

	/**
	* Method: addFileChangedListener(FileChangedListener pListener)
	*/
	public void testAddFileChangedListener() {
	}

	/**
	* Method: removeFileChangedListener(FileChangedListener pListener)
	*/
	public void testRemoveFileChangedListener() {
	}

	/**
	* Method: getFileChangedListeners()
	*/
	public void testGetFileChangedListeners() {
	}

	/**
	* Method: fireFileChangedListener(FileChangedEvent pEvent)
	*/
	public void testFireFileChangedListener() {
	}

	/**
	* Method: start()
	*/
	public void testStart() {
	}

	/**
	* Method: restart()
	*/
	public void testRestart() {
	}

	/**
	* Method: isRunning()
	*/
	public void testIsRunning() {
	}

	/**
	* Method: getDelay()
	*/
	public void testGetDelay() {
	}

	/**
	* Method: setDelay(int pDelay)
	*/
	public void testSetDelay() {
	}
}
