/*
 * Exception for failures while reading a project; each constructor passes its optional message and
 * cause straight to FcgException.
 */
package net.dratetor.ebase.fcg.metadata.reader;

import net.dratetor.ebase.fcg.FcgException;

/**
 *读取PDM工程时产生异常
 */
public class ReadProjectException extends FcgException {

  private static final long serialVersionUID = 1L;

  public ReadProjectException() {
    super();
  }

  public ReadProjectException(String pMsg) {
    super(pMsg);
  }

  public ReadProjectException(String pMsg, Throwable pThrowable) {
    super(pMsg, pThrowable);
  }

}
