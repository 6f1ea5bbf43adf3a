/*
 * Returns a new PDM9Loader on every call. The file path argument is not looked at.
 */
package net.dratetor.ebase.fcg.metadata.pdm.support;

import net.dratetor.ebase.fcg.metadata.pdm.PDMLoader;

/**
 * 
 * PDMLoader构造器
 *
 */
public class PDMLoaderFactory {

    private PDMLoaderFactory() {}
    
    public static PDMLoader getInstance(String pPDMFile) {
        return new PDM9Loader();
    }
}
