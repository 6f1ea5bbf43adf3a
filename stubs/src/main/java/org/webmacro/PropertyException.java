package org.webmacro;

/**
 * Stand-in for WebMacro's PropertyException: a template failed while it was evaluated.
 */
public class PropertyException extends Exception {

    public PropertyException(String pMsg, Throwable pCause) {
        super(pMsg, pCause);
    }
}
