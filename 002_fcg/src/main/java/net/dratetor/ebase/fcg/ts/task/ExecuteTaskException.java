/*
 * Signals a failed task run as an ExecuteCommandException. The no-argument constructor supplies a
 * fixed default message; the others forward message and cause.
 */
package net.dratetor.ebase.fcg.ts.task;

import net.dratetor.ebase.fcg.ts.ExecuteCommandException;

public class ExecuteTaskException extends ExecuteCommandException {
	private static final long serialVersionUID = 1L;

	public ExecuteTaskException() {
		super("执行任务异常");
	}

	public ExecuteTaskException(String pMsg) {
		super(pMsg);
	}

	public ExecuteTaskException(String pMsg, Throwable pThrowable) {
		super(pMsg, pThrowable);
	}
}
