package net.dratetor.ebase.fcg.metadata.pdm;

import net.dratetor.ebase.fcg.metadata.EntityModel;

/**
 * 
 * 导入PDM模型文件管理器,负责加载PDM模型文件到内存当中
 *
 */
public interface PDMLoaderManager {

    /**
     * 加载PDM文件到内存
     * @param pPDMFile PDM文件路径
     * @return EntityModel
     * @throws LoadPDMException
     */
    public EntityModel load(String pPDMFile) throws LoadPDMException;
}
