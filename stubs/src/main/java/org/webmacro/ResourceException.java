package org.webmacro;

/**
 * Stand-in for WebMacro's ResourceException: a template could not be found or read.
 */
public class ResourceException extends Exception {

    public ResourceException(String pMsg, Throwable pCause) {
        super(pMsg, pCause);
    }
}
