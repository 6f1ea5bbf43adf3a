package org.webmacro;

/**
 * Stand-in for WebMacro's InitException (WebMacro is not published in any registry). Thrown when a
 * Broker or a WM cannot be set up.
 */
public class InitException extends Exception {

    public InitException(String pMsg, Throwable pCause) {
        super(pMsg, pCause);
    }
}
