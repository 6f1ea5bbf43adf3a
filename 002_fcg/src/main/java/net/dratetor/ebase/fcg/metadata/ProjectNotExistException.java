/*
 * Signals a project that does not exist; the constructors only pass message and cause up to
 * OpenProjectException.
 */
package net.dratetor.ebase.fcg.metadata;

public class ProjectNotExistException extends OpenProjectException
{
    public ProjectNotExistException(){}

    public ProjectNotExistException(String pMsg)
    {
       super(pMsg);
    }

    public ProjectNotExistException(String pMsg, Throwable pThrowable)
    {
        super(pMsg, pThrowable);
    }
}
