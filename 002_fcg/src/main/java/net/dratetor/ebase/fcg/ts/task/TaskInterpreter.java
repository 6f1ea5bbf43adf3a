/*
 * Runs a Task named by a request. The className property picks the class, and ObjectFactory
 * creates the instance. Every other request property is then copied onto it as a bean property
 * with BeanUtils, and execute is called with the ContextHolder context. An instance that does not
 * implement Task makes the method throw before any property is set.
 */
package net.dratetor.ebase.fcg.ts.task;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.Map;

import net.dratetor.ebase.commons.elang.bean.ObjectFactory;
import net.dratetor.ebase.fcg.engine.Context;
import net.dratetor.ebase.fcg.generator.ContextHolder;
import net.dratetor.ebase.fcg.ts.DefaultRequest;
import net.dratetor.ebase.fcg.ts.InterpretCommandException;
import net.dratetor.ebase.fcg.ts.Interpreter;
import net.dratetor.ebase.fcg.ts.Request;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TaskInterpreter implements Interpreter {
	private final Log log = LogFactory.getLog(TaskInterpreter.class);

	public void perform(Request pCommand) throws InterpretCommandException {
		DefaultRequest command = (DefaultRequest) pCommand;

		String classNameKey = "className";
		String className = command.getProperty(classNameKey);
		Object object = ObjectFactory.getInstance(className);
		if (!(object instanceof Task)) {
			throw new InterpretCommandException("执行命令出错!" + className + "没有实现"
					+ Task.class.getName() + "接口");
		}

		Map pProperties = command.getProps();
		Iterator iterator = pProperties.keySet().iterator();
		while (iterator.hasNext()) {
			String key = (String) iterator.next();
			// className only selects the class, so it is skipped rather than set as a bean
			// property on the task.
			if (classNameKey.equals(key)) {
				continue;
			}
			Object value = pProperties.get(key);
			// A property that cannot be set is only logged as a warning, and the loop moves on to
			// the next key, so the task still executes without that value.
			try {
				BeanUtils.setProperty(object, key, value);
			} catch (IllegalAccessException e) {
				log.warn("设置属性:" + key + "=" + value + "出错!", e);
			} catch (InvocationTargetException e) {
				log.warn("设置属性:" + key + "=" + value + "出错!", e);
			}
		}

		Task task = (Task) object;
		Context context = ContextHolder.getContext();
		try {
			task.execute(context);
		} catch (Exception e) {
			// Any exception from the task is rethrown as InterpretCommandException with the
			// original exception as its cause.
			throw new InterpretCommandException("执行命令出错!" + e, e);
		}
	}

}
