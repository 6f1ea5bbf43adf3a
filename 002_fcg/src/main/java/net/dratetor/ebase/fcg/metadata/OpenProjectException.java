/*
 * Thrown when opening a project file fails, optionally carrying a message and cause to
 * FcgException.
 */
package net.dratetor.ebase.fcg.metadata;

import net.dratetor.ebase.fcg.FcgException;

/**
 * <p>EBASE文件打开异常</p>
 */
public class OpenProjectException extends FcgException {
	
	public OpenProjectException (){
		super();
	}
	
	public OpenProjectException(String pMsg) {
		super(pMsg);
	}

	public OpenProjectException(String pMsg, Throwable pThrowable) {
		super(pMsg, pThrowable);
	}
}
