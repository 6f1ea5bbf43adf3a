/*
 * Exception for failures while interpreting a command, declared by AbstractInterpreter.perform and
 * doPerform. Its constructors take a default message, a message, or a message with its cause.
 */
package net.dratetor.ebase.fcg.ts;

public class InterpretCommandException extends TSException {

    private static final long serialVersionUID = (1L);

    public InterpretCommandException() {
        super("解析命令异常");
    }

    /**
     * @param pMsg
     */
    public InterpretCommandException(String pMsg) {
        super(pMsg);
    }

    /**
     * @param pMsg
     * @param pThrowable
     */
    public InterpretCommandException(String pMsg, Throwable pThrowable) {
        super(pMsg, pThrowable);
    }

}
