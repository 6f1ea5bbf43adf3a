package net.dratetor.ebase.fcg.ts.task;

import net.dratetor.ebase.fcg.engine.Context;

/**
 * TaskInterpreter creates implementations by class name and sets their bean properties before
 * calling execute.
 */
public interface Task {
	/**
	 * 执行任务
	 * 
	 * @param pContext
	 * @throws Exception
	 */
	public void execute(Context pContext) throws Exception;
}
