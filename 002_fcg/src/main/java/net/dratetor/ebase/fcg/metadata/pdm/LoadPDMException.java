package net.dratetor.ebase.fcg.metadata.pdm;

import net.dratetor.ebase.fcg.FcgException;

/**
 * 
 * 导入pdm过程发生的异常
 *
 */
public class LoadPDMException extends FcgException {

	/**
    * Create a new LoadPDMException instance.
    */
    public LoadPDMException() {
        super();
    }

    /**
     * Create a new LoadPDMException instance.
     *
     * @param pMsg the error message
     */
    public LoadPDMException(String pMsg) {
        super(pMsg);
    }

    /**
     * Create a new LoadPDMException instance.
     *
     * @param pMsg the error message
     * @param pThrowable a wrapped exception
     */
    public LoadPDMException(String pMsg, Throwable pThrowable) {
        // PDM9Loader uses this form for every failure, keeping the parse or I/O exception as the
        // cause and the file path in the message.
        super(pMsg, pThrowable);
    }
}
