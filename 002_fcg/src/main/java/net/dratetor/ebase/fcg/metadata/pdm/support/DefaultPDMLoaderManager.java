/*
 * Eager singleton that checks the file path and hands the load to the PDMLoader the factory
 * returns. The error comes from that loader as a LoadPDMException.
 */
package net.dratetor.ebase.fcg.metadata.pdm.support;

import net.dratetor.ebase.fcg.metadata.EntityModel;
import net.dratetor.ebase.fcg.metadata.pdm.LoadPDMException;
import net.dratetor.ebase.fcg.metadata.pdm.PDMLoader;
import net.dratetor.ebase.fcg.metadata.pdm.PDMLoaderManager;
import net.dratetor.ebase.fcg.util.Assert;

/**
 * 
 * 默认导入PDM文件管理器
 *
 */
public class DefaultPDMLoaderManager implements PDMLoaderManager {
    
    /**
     * Created once when the class loads. The private constructor leaves getInstance as the only
     * access.
     */
    private static DefaultPDMLoaderManager me = new DefaultPDMLoaderManager();
    private DefaultPDMLoaderManager() {}
    
    public static DefaultPDMLoaderManager getInstance() {
        return me;
    }

    /**
     * 加载PDM文件,需要指定PDM文件全路径
     * @see net.dratetor.ebase.fcg.metadata.pdm.PDMLoaderManager#load(java.lang.String)
     */
    public EntityModel load(String pPDMFile) throws LoadPDMException {
        Assert.notNull(pPDMFile, "模型文件不能为空null");
        // As the factory is shown, this is a new PDM9Loader on each call.
        PDMLoader loader = PDMLoaderFactory.getInstance(pPDMFile);
        return loader.load(pPDMFile);
    }
}
