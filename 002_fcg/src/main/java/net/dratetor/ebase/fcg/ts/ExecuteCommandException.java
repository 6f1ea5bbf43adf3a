/*
 * Exception for failures while running a command. It takes a default message, a given message, or
 * a message plus cause, all passed to TSException.
 */
package net.dratetor.ebase.fcg.ts;

public class ExecuteCommandException extends TSException {

    private static final long serialVersionUID = (1L);

    public ExecuteCommandException() {
        super("执行脚本异常");
    }

    /**
     * @param pMsg
     */
    public ExecuteCommandException(String pMsg) {
        super(pMsg);
    }

    /**
     * @param pMsg
     * @param pThrowable
     */
    public ExecuteCommandException(String pMsg, Throwable pThrowable) {
        super(pMsg, pThrowable);
    }

}
