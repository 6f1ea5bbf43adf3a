/*
 * Base for interpreters that copies each request property onto the interpreter's own bean
 * properties by name. It then passes the request and the context taken from ContextHolder to the
 * subclass's doPerform. Subclasses therefore read their inputs from their own fields rather than
 * from the request.
 */
package net.dratetor.ebase.fcg.ts;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.Map;

import net.dratetor.ebase.fcg.engine.Context;
import net.dratetor.ebase.fcg.generator.ContextHolder;
import net.dratetor.ebase.fcg.ts.task.TaskInterpreter;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractInterpreter implements Interpreter {

    private final Log log = LogFactory.getLog(TaskInterpreter.class);

    public AbstractInterpreter() {
    }

    /**
     * The request must be a DefaultRequest or the cast throws ClassCastException. Properties are
     * applied in the map's iteration order, which for DefaultRequest is insertion order. A
     * property that cannot be set is logged as a warning and skipped, and doPerform still runs.
     */
    public void perform(Request pCommand) throws InterpretCommandException {
        DefaultRequest tRequest = (DefaultRequest) pCommand;
        Map tProps = tRequest.getProps();
        Iterator tKeys = tProps.keySet().iterator();
        while (tKeys.hasNext()) {
            String tKey = (String) tKeys.next();
            Object tValue = tProps.get(tKey);
            try {
                // BeanUtils converts the string value to the setter's type; for example, key count
                // with value "3" calls setCount(3) when that setter takes an int.
                BeanUtils.setProperty(this, tKey, tValue);
            } catch (IllegalAccessException e) {
                log.warn(new StringBuffer("设置属性:").append(tKey).append("=")
                        .append(tValue).append("出错!").toString(), e);
            } catch (InvocationTargetException e) {
                log.warn(new StringBuffer("设置属性:").append(tKey).append("=")
                        .append(tValue).append("出错!").toString(), e);
            }
        }
        // The context comes from ContextHolder, not from the request.
        Context tContext = ContextHolder.getContext();
        this.doPerform(tRequest, tContext);
    }

    public abstract void doPerform(DefaultRequest pRequest, Context pContext)
            throws InterpretCommandException;

}
