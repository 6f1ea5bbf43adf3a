package net.dratetor.ebase.fcg.ts.tag;

import net.dratetor.ebase.fcg.FcgException;

/**
 * <p>
 * The interface for load data into memory or save the file when it can write
 * </p>
 * @see TagMap
 */
public interface TagDAO {

	/**
	 * 将源文件加载到内存中去
	 */
	public abstract TagMap load(String pFileName) throws FcgException;

	/**
	 * 保存TagMap对象到文件文件
	 */
	public abstract void save(String pFileName, TagMap pData)
			throws FcgException;

}
