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
	public void testRegisterString() {
		// The constructor starts the timer immediately, and this method returns without waiting.
		// The listener runs only if the timer fires while the JVM is still alive.
		DefaultFileMonitor f = new DefaultFileMonitor();
		// Throws IllegalArgumentException unless this path exists as a regular file on the machine
		// running the test.
		f.register("e:/党员信息管理系统.doc");
		// Returning true lets the monitor store the new modification time, so each change is
		// reported once.
		f.addFileChangedListener(new FileChangedListener(){
			public boolean contentChanged(FileChangedEvent pEvent) {
				System.out.println(pEvent.getFileName());
				return true;
			}});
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
