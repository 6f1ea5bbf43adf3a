/*
 * Keeps INI-style settings in memory as a two-level HashMapEx that maps section names to a
 * HashMapEx of key to value. A Dao loads the map when the object is built. It writes it back on
 * updateFile, on closeFile, and from run when the object, registered as a JVM shutdown hook, fires
 * after setEnabled(true). The typed writes box their value and hand it to writeObject. The typed
 * reads pass a boxed default to readObject and parse its toString, so they work on boxed values
 * and on strings reloaded by a text Dao. The open/closed state is checked only in writeObject and
 * readObject, and so in the typed methods built on them.
 */
package net.dratetor.ebase.commons.elang.ini;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class IniFile extends AbstractIniFile {
  // ---------------------------------------------------------- Constants

  /**　文件打开	*/
  private static final byte OPENED = 1;
  /**　文件关闭	*/
  private static final byte CLOSED = 0;

  // ---------------------------------------------------------- Fields

  /**　IniFile文件状态	*/
  private byte file_status = CLOSED;
  /**　IniFile对应文件的名字	*/
  private String strName = null;

  /**　用于保存所有从IniFile读取的数据,或者要保存到IniFile的数据	*/
  protected HashMapEx content = new HashMapEx();

  /** 数据访问对象. */
  private Dao dao_file = null;

  // ---------------------------------------------------------- Constructors

  /**
   * 该构造函数将使用默认的文件数据处理类DefaultDao的实现.
   *
   * @param pFileName 文件名称
   */
  public IniFile(String pFileName) {
    // Uses the serializing DefaultDao.
    this(pFileName, new DefaultDao());
  }

  /**
   * 初始化构造方法.
   * 参数pFileName是Ini文件的名字,如果该文件存在,那么则读取该文件;
   * 如果该文件不存在,则新建该文件(当然Dir的路径也应存在).
   *
   * @param pFileName 文件名称
   * @param pDao 该接口的实现类
   */
  public IniFile(String pFileName, Dao pDao) {
    // Registered first, so every constructed instance, even one whose load fails, stays a shutdown
    // hook until closeFile removes it; run saves only after setEnabled(true).
    Runtime.getRuntime().addShutdownHook(this);
    File f = new File(pFileName);
    strName = pFileName;

    // A null Dao is reported by printing an InvalidDaoException's stack trace rather than throwing
    // it, and construction carries on with dao_file null.
    if (pDao == null) {
      new InvalidDaoException().printStackTrace();
    }
    dao_file = pDao;

    try {
      // A missing file is created empty and the content map stays empty without calling the Dao;
      // createNewFile needs the parent directory to exist.
      if (!f.exists()) { // 文件不存在,所以需要创建该文件
        f.createNewFile();
        file_status = OPENED;
        return;
      }
      // Replaces the initially empty map with whatever the Dao returns.
      content = load(strName);
    } catch (IOException ioe) {
      // A failed load or create only prints the trace: the object still ends up OPENED with an
      // empty map, which is how a malformed text file opens with no sections.
      ioe.printStackTrace();
    }

    file_status = OPENED;
  }

  // ---------------------------------------------------------- Methods

  /**
   * 打开一个Ini文件,使用默认的数据访问对象.
   *
   * @param pFileName 文件名称
   * @return IniFile对象
   */
  public static IniFile openFile(String pFileName) {
    return new IniFile(pFileName);
  }

  /**
   * 打开IniFile文件, 使用给定的数据访问对象
   *
   * @param pFileName 文件名称
   * @param pDao 数据访问对象
   * @return IniFile对象
   */
  public static IniFile openFile(String pFileName, Dao pDao) {
    return new IniFile(pFileName, pDao);
  }

  /**
   * 关闭一个Ini文件,将缓存中的数据(这里是指this.content变量中的数据)保存到Ini文件中.<br/>
   * 调用该方法后,调用者应该不再操作调用该方法的IniFile对象.
   */
  public void closeFile() {
    // Content is saved first; a save failure is printed and the close goes on, so unsaved data is
    // lost when the maps are cleared below.
    try {
      updateFile();
    } catch (IOException ioe) {
      System.err.println("保存文件失败");
      ioe.printStackTrace();
    }
    // From here on writeObject and readObject, and the typed methods that call them, refuse to
    // work.
    file_status = CLOSED;
    try {
      // Removing the hook keeps run from saving the cleared maps at JVM exit; during shutdown
      // removal throws IllegalStateException, which is ignored.
      Runtime.getRuntime().removeShutdownHook(this);
    } catch (IllegalStateException ise) {
      // 虚拟机正在关闭, 无法注销
    }
    String[] keys = getContent().getKeys();
    for (int i = 0; i < keys.length; i++) {
      // Top-level keys with a null value, such as comment lines from AsciiDao, have no section map
      // to clear.
      if (getContent().get(keys[i]) != null) { // 注释行没有对应的小节内容
        ((HashMapEx) getContent().get(keys[i])).clear();
      }
    }
    getContent().clear();
  }

  /*
  * (non-Javadoc)
  * @see net.dratetor.ebase.commons.elang.ini.AbstractIniFile#getContent()
  */
  protected HashMapEx getContent() {
    return content;
  }

  /*
   * (non-Javadoc)
   * @see net.dratetor.ebase.commons.elang.ini.AbstractIniFile#load(java.lang.String)
   */
  protected HashMapEx load(String pFileName) throws IOException {
    return dao_file.load(pFileName);
  }

  /*
   * (non-Javadoc)
   * @see net.dratetor.ebase.commons.elang.ini.AbstractIniFile#store (java.lang.String,
   * net.dratetor.ebase.commons.elang.ini.HashMapEx)
   */
  protected void store(String pFileName, HashMapEx pContent) throws IOException {
    dao_file.store(pFileName, pContent);
  }

  /*
   * (non-Javadoc)
   * @see net.dratetor.ebase.commons.elang.ini.AbstractIniFile#updateFile()
   */
  public void updateFile() throws IOException {
    // Saves the whole current map through the Dao under the name given at construction.
    store(strName, getContent());
  }

  /*
   * (non-Javadoc)
   * @see net.dratetor.ebase.commons.elang.ini.AbstractIniFile#isExistsSection(java.lang.String)
   */
  public boolean isExistsSection(String pSection) {
    // Any top-level key counts, including comment lines that an AsciiDao load stored with null
    // values.
    return getContent().containsKey(pSection);
  }

  /*
   * (non-Javadoc)
   * @see net.dratetor.ebase.commons.elang.ini.AbstractIniFile#createSection(java.lang.String)
   */
  protected boolean createSection(String pSection) {
    // Returns false without touching an existing section, so its entries are kept.
    if (isExistsSection(pSection)) { // 如果小节已经存在,那么就返回
      return false;
    }

    HashMapEx keys_values = new HashMapEx();
    content.put(pSection, keys_values);

    return true;
  }

  /*
   * (non-Javadoc)
   * @see net.dratetor.ebase.commons.elang.ini.AbstractIniFile#removeSection(java.lang.String)
   */
  public boolean removeSection(String pSection) {
    if (!isExistsSection(pSection)) { // 如果小节不存在
      return false;
    }

    content.remove(pSection);
    return true;
  }

  /*
   * (non-Javadoc)
   * @see net.dratetor.ebase.commons.elang.ini.AbstractIniFile#readKeys(java.lang.String)
   */
  public String[] readKeys(String pSection) {
    // Returns null, not an empty array, when the section is missing; readValues and readKeysValues
    // do the same.
    if (!isExistsSection(pSection)) { // 如果小节不存在
      return null;
    }
    return ((HashMapEx) getContent().get(pSection)).getKeys();
  }

  /*
   * (non-Javadoc)
   * @see net.dratetor.ebase.commons.elang.ini.AbstractIniFile#readValues(java.lang.String)
   */
  public String[] readValues(String pSection) {
    if (!isExistsSection(pSection)) { // 如果小节不存在
      return null;
    }
    return ((HashMapEx) getContent().get(pSection)).getValues();
  }

  /*
   * (non-Javadoc)
   * @see net.dratetor.ebase.commons.elang.ini.AbstractIniFile#readKeysValues(java.lang.String)
   */
  public String[] readKeysValues(String pSection) {
    if (!isExistsSection(pSection)) { // 如果小节不存在
      return null;
    }
    return ((HashMapEx) getContent().get(pSection)).getKeysValues();
  }

  /*
   * (non-Javadoc)
   * @see net.dratetor.ebase.commons.elang.ini.AbstractIniFile#readSections()
   */
  public String[] readSections() {
    // Includes every top-level key, so comment lines loaded by AsciiDao appear alongside section
    // names.
    return getContent().getKeys();
  }

  /*
   * (non-Javadoc)
   * @see net.dratetor.ebase.commons.elang.ini.AbstractIniFile#isExistsKey(java.lang.String,
   * java.lang.String)
   */
  public boolean isExistsKey(String pSection, String pKey) {
    if (!isExistsSection(pSection)) { // 如果小节不存在
      return false;
    }

    // containsKey means a key mapped to null still counts as existing.
    return ((HashMap) getContent().get(pSection)).containsKey(pKey);
  }

  /*
   * (non-Javadoc)
   * @see net.dratetor.ebase.commons.elang.ini.AbstractIniFile#removeKey(java.lang.String,
   * java.lang.String)
   */
  public boolean removeKey(String pSection, String pKey) {
    // False when either the section or the key is missing.
    if (!isExistsKey(pSection, pKey)) {
      return false;
    }
    ((HashMap) getContent().get(pSection)).remove(pKey);
    return true;
  }

  /*
   * (non-Javadoc)
   * @see net.dratetor.ebase.commons.elang.ini.AbstractIniFile#writeObject(java.lang.String,
   * java.lang.String, java.lang.Object)
   */
  public void writeObject(String pSection, String pKey, Object pValue) {
    if (file_status == CLOSED) {
      System.err.println("操作失败！导致失败的原因很可能是你关闭了这个文件.");
      return;
    }
    // A missing section is created on write, so an open file needs no createSection call first.
    if (!isExistsSection(pSection)) { // 如果当前Section不存在,则创建一个
      createSection(pSection);
    }
    HashMap hm = (HashMap) content.get(pSection);
    // Stores the object itself, so the map holds boxed numbers until a text Dao reloads them as
    // strings.
    hm.put(pKey, pValue);
  }

  /*
   * (non-Javadoc)
   * @see net.dratetor.ebase.commons.elang.ini.AbstractIniFile#readObject(java.lang.String,
   * java.lang.String, java.lang.Object)
   */
  public Object readObject(String pSection, String pKey, Object pDefault) {
    // When closed, null is returned instead of pDefault.
    if (file_status == CLOSED) {
      System.err.println("操作失败！导致失败的原因很可能是你关闭了这个文件.");
      return null;
    }
    if (!isExistsSection(pSection)) { // 当前小节不存在
      return pDefault;
    }

    // A key that exists with a null value returns null rather than pDefault, since only presence
    // is checked.
    if (!isExistsKey(pSection, pKey)) { // 当前key不存在
      return pDefault;
    }

    HashMap hm = (HashMap) content.get(pSection);
    return hm.get(pKey);
  }

  /*
   * (non-Javadoc)
   * @see net.dratetor.ebase.commons.elang.ini.AbstractIniFile#writeByte(java.lang.String,
   * java.lang.String, byte)
   */
  public void writeByte(String pSection, String pKey, byte pValue) {
    writeObject(pSection, pKey, new Byte(pValue));
  }

  /*
   * (non-Javadoc)
   * @see net.dratetor.ebase.commons.elang.ini.AbstractIniFile#readByte(java.lang.String,
   * java.lang.String, byte)
   */
  public byte readByte(String pSection, String pKey, byte pDefault) {
    // Works on both Byte and String: a stored Byte 7 and a reloaded "7" both parse to 7; text that
    // is not a valid byte throws NumberFormatException.
    return Byte.parseByte(readObject(pSection, pKey, new Byte(pDefault)).toString());
  }

  /*
   * (non-Javadoc)
   * @see net.dratetor.ebase.commons.elang.ini.AbstractIniFile#writeShort(java.lang.String,
   * java.lang.String, short)
   */
  public void writeShort(String pSection, String pKey, short pValue) {
    writeObject(pSection, pKey, new Short(pValue));
  }

  /*
   * (non-Javadoc)
   * @see net.dratetor.ebase.commons.elang.ini.AbstractIniFile#readShort(java.lang.String,
   * java.lang.String, short)
   */
  public short readShort(String pSection, String pKey, short pDefault) {
    return Short.parseShort(readObject(pSection, pKey, new Short(pDefault)).toString());
  }

  /*
   * (non-Javadoc)
   * @see net.dratetor.ebase.commons.elang.ini.AbstractIniFile#writeInteger(java.lang.String,
   * java.lang.String, int)
   */
  public void writeInteger(String pSection, String pKey, int pValue) {
    writeObject(pSection, pKey, new Integer(pValue));
  }

  /*
   * (non-Javadoc)
   * @see net.dratetor.ebase.commons.elang.ini.AbstractIniFile#readInteger(java.lang.String,
   * java.lang.String, int)
   */
  public int readInteger(String pSection, String pKey, int pDefault) {
    // Example: writeInteger(s, k, 12) stores Integer 12, whose toString "12" parses back to 12; a
    // missing key parses the boxed default instead.
    return Integer.parseInt(readObject(pSection, pKey, new Integer(pDefault)).toString());
  }

  /*
   * (non-Javadoc)
   * @see net.dratetor.ebase.commons.elang.ini.AbstractIniFile#writeLong(java.lang.String,
   * java.lang.String, long)
   */
  public void writeLong(String pSection, String pKey, long pValue) {
    writeObject(pSection, pKey, new Long(pValue));
  }

  /*
   * (non-Javadoc)
   * @see net.dratetor.ebase.commons.elang.ini.AbstractIniFile#readLong(java.lang.String,
   * java.lang.String, long)
   */
  public long readLong(String pSection, String pKey, long pDefault) {
    return Long.parseLong(readObject(pSection, pKey, new Long(pDefault)).toString());
  }

  /*
   * (non-Javadoc)
   * @see net.dratetor.ebase.commons.elang.ini.AbstractIniFile#writeFloat(java.lang.String,
   * java.lang.String, float)
   */
  public void writeFloat(String pSection, String pKey, float pValue) {
    writeObject(pSection, pKey, new Float(pValue));
  }

  /*
   * (non-Javadoc)
   * @see net.dratetor.ebase.commons.elang.ini.AbstractIniFile#readFloat(java.lang.String,
   * java.lang.String, float)
   */
  public float readFloat(String pSection, String pKey, float pDefault) {
    return Float.parseFloat(readObject(pSection, pKey, new Float(pDefault)).toString());
  }

  /*
   * (non-Javadoc)
   * @see net.dratetor.ebase.commons.elang.ini.AbstractIniFile#writeDouble(java.lang.String,
   * java.lang.String, double)
   */
  public void writeDouble(String pSection, String pKey, double pValue) {
    writeObject(pSection, pKey, new Double(pValue));
  }

  /*
   * (non-Javadoc)
   * @see net.dratetor.ebase.commons.elang.ini.AbstractIniFile#readDouble(java.lang.String,
   * java.lang.String, double)
   */
  public double readDouble(String pSection, String pKey, double pDefault) {
    return Double.parseDouble(readObject(pSection, pKey, new Double(pDefault)).toString());
  }

  /*
   * (non-Javadoc)
   * @see net.dratetor.ebase.commons.elang.ini.AbstractIniFile#writeBoolean(java.lang.String,
   * java.lang.String, boolean)
   */
  public void writeBoolean(String pSection, String pKey, boolean pValue) {
    writeObject(pSection, pKey, new Boolean(pValue));
  }

  /*
   * (non-Javadoc)
   * @see net.dratetor.ebase.commons.elang.ini.AbstractIniFile#readBoolean(java.lang.String,
   * java.lang.String, boolean)
   */
  public boolean readBoolean(String pSection, String pKey, boolean pDefault) {
    // Boolean.valueOf gives true only for "true" in any letter case; any other stored text, e.g.
    // "yes", reads as false.
    return Boolean.valueOf(readObject(pSection, pKey, new Boolean(pDefault)).toString()).booleanValue();
  }

  /*
   * (non-Javadoc)
   * @see net.dratetor.ebase.commons.elang.ini.AbstractIniFile#writeString(java.lang.String,
   * java.lang.String, java.lang.String)
   */
  public void writeString(String pSection, String pKey, String pValue) {
    writeObject(pSection, pKey, pValue);
  }

  /*
   * (non-Javadoc)
   * @see net.dratetor.ebase.commons.elang.ini.AbstractIniFile#readString(java.lang.String,
   * java.lang.String, java.lang.String)
   */
  public String readString(String pSection, String pKey, String pDefault) {
    Object result = readObject(pSection, pKey, pDefault);
    // A null here comes from a key stored as null, from a null pDefault for a missing key, or from
    // a closed file.
    if (result == null) { //如果没有该key,则返回null;
      return null;
    }
    return String.valueOf(result);
  }

  /*
   * (non-Javadoc)
   * @see java.lang.Runnable#run()
   */
  public void run() {
    // Runs as the shutdown hook and does nothing unless setEnabled(true) was called, the default
    // being off.
    if (!isEnabled()) {
      return;
    }
    try {
      // Any failure is only printed, since a shutdown hook has no caller to report to.
      store(strName, getContent());
    } catch (Exception e) {
      System.err.println("保存数据失败!");
      e.printStackTrace();
    }
  }

  // ---------------------------------------------------------- For Testing

  /**
   * 简单的测试代码.
   *
   * @param #args 没有传入任何参数,所以该参数没有任何意义.
   */
  private static void main(String[] args) {
    try {
      // Uses the text format; the written string stays in memory only, because nothing calls
      // updateFile or closeFile and the hook is disabled.
      IniFile a = new IniFile("hello.txt", new AsciiDao());
      a.writeString("测试", "文件", "ok");
      System.out.println(a.readString("测试", "文件", "dd.txtxxx"));
      // Section "x" is missing, so the default "xxx" is printed.
      System.out.println(a.readString("x", "y", "xxx")); // 读入一个尚未存在的值
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * 测试用的工具方法.
   * 输出信息.
   *
   */
  private static void printInfo(String[] s) {
    System.err.println("==========================================");
    for (int i = 0; i < s.length; i++) {
      System.err.println(s[i]);
    }
    System.err.println("==========================================");
  }

}
