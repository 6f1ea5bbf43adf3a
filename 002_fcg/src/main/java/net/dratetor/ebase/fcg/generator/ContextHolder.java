/*
 * Stores one Context per thread; getContext returns null in any thread where setContext was not
 * called.
 */
package net.dratetor.ebase.fcg.generator;

import net.dratetor.ebase.fcg.engine.Context;

public class ContextHolder {

	private static final ThreadLocal holder = new ThreadLocal();

	/**
	 * 获取Context
	 */
	public static Context getContext() {
		return (Context) holder.get();
	}

	/**
	 * 设置Context
	 */
	public static void setContext(Context context) {
		holder.set(context);
	}
}
