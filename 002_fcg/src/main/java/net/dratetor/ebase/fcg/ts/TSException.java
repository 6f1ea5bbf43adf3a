/*
 * Unchecked exception for this package, carrying an optional message and an optional cause.
 */
package net.dratetor.ebase.fcg.ts;

public class TSException extends RuntimeException
{
    public TSException()
    {
        super();
    }

    public TSException(String pMsg)
    {
        super(pMsg);
    }

    public TSException(String pMsg, Throwable pThrowable)
    {
        super(pMsg, pThrowable);
    }
}
