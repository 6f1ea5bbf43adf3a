package net.dratetor.ebase.fcg.metadata.pdm;

import net.dratetor.ebase.fcg.metadata.EntityModel;

/**
 * 
 * 导入PDM模型文件组件,用于将PDM文件加载到内存当中
 *
 */
public interface PDMLoader {

    /**
     * 加载PDM模型文件
     * @param pPDMFile PDM模型文件路径
     * @return EntityModel
     * @throws LoadPDMException
     */
    public EntityModel load(String pPDMFile) throws LoadPDMException;
}
