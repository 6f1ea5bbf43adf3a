/*
 * Unchecked exception carrying a message and an optional cause, so callers need not declare or
 * catch it.
 */
package net.dratetor.ebase.fcg;

public class FcgException extends RuntimeException {
    public FcgException() {
    }

    public FcgException(String pMsg) {
        super(pMsg);
    }

    public FcgException(String pMsg, Throwable pThrowable) {
        super(pMsg, pThrowable);
    }
}
