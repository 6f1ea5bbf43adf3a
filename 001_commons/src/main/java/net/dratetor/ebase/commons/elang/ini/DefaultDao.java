/*
 * Stores the whole HashMapEx as one Java-serialized object and reads it back, so Serializable
 * values keep their types across a reload. An end of stream during readObject leaves the result
 * null, and load then returns a new empty map. A class missing at read time becomes an IOException
 * carrying the cause.
 */
package net.dratetor.ebase.commons.elang.ini;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class DefaultDao implements Dao {

  /**
   * 从文本中读取内容.
   *
   * @param pFileName 文件名称
   * @return 从文件中加载的内容
   * @throws IOException 当发生读取异常时
   */
  public HashMapEx load(String pFileName) throws IOException {
    HashMapEx result = null;
    FileInputStream in = new FileInputStream(pFileName);
    try {
      ObjectInputStream obj = new ObjectInputStream(in);
      try {
        result = (HashMapEx) obj.readObject();
      } catch (ClassNotFoundException cnfe) {
        throw new IOException(cnfe.toString(), cnfe);
      } catch (EOFException eofe) {
        // 什么都不做.
      }
      obj.close();
    } finally {
      in.close();
    }
    // Also covers a stream whose stored object was null.
    if (result == null) {
      result = new HashMapEx();
    }
    return result;
  }

  /**
   * 将数据保存为文件.
   *
   * @param pFileName 文件名
   * @param pContent  要保存的内容
   * @throws IOException 当发生各种异常时
   */
  public void store(String pFileName, HashMapEx pContent) throws IOException {
    FileOutputStream out = new FileOutputStream(pFileName);
    try {
      ObjectOutputStream obj = new ObjectOutputStream(out);
      obj.writeObject(pContent);
      obj.flush();
      obj.close();
    } finally {
      out.close();
    }
  }
}
