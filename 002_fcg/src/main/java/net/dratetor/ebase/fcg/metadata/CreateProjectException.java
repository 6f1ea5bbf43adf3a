/*
 * Failure raised when creating a project; its three constructors pass nothing, a message, or a
 * message and a cause to FcgException.
 */
package net.dratetor.ebase.fcg.metadata;

import net.dratetor.ebase.fcg.FcgException;

/**
 * <P>创建项目抛出的异常</P>
 */
public class CreateProjectException extends FcgException{

    public CreateProjectException(){
        
    }
    
    public CreateProjectException(String pMsg){
        super(pMsg);
    }
    
    public CreateProjectException(String pMsg,Throwable pThrowable){
        super(pMsg,pThrowable);
    }
}
