package net.dratetor.ebase.commons.elang.ini;

import java.io.IOException;

public interface Dao {
  /**
   * 从文本中读取内容.
   *
   * @param pFileName 文件名称
   * @return 从文件中加载的内容
   * @throws IOException 当发生读取异常时
   */
  public HashMapEx load(String pFileName) throws IOException;

  /**
   * 将数据保存为文件.
   *
   * @param pFileName 文件名
   * @param pContent 要保存的内容
   * @throws IOException 当发生各种异常时
   */
  public void store(String pFileName, HashMapEx pContent) throws IOException;

}
