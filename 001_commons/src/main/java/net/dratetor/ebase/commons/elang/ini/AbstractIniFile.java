package net.dratetor.ebase.commons.elang.ini;

import java.io.IOException;

/**
 * 仿照 Windows 的 IniFile 操作接口.
 *
 */
public abstract class AbstractIniFile extends Thread {
  // ---------------------------------------------------------- Fields

  private boolean isEnableHook = false;

  // ---------------------------------------------------------- Getter/Setter

  public void setEnabled(boolean pEnable) {
    isEnableHook = pEnable;
  }

  public boolean isEnabled() {
    return isEnableHook;
  }

  /*
   * (non-Javadoc)
   * @see java.lang.Runnable#run()
   */
  public abstract void run();

  /**
   * 获取保存"key-value"的内存表.
   *
   * @return 用于保存"key-value"的内存表.
   */
  protected abstract HashMapEx getContent();

  /**
   * 从文件加载数据.
   *
   * @param pFileName 文件名称
   * @return 从文件载入的数据.
   * @throws IOException 发生文件操作异常
   */
  protected abstract HashMapEx load(String pFileName) throws IOException;

  /**
   * 保存数据到ini文件中.
   *
   * @param pFileName 文件名称
   * @param pContent 数据
   * @throws IOException 发生文件操作异常
   */
  protected abstract void store(String pFileName, HashMapEx pContent) throws IOException;

  /**
   * 更新到IniFile.
   * @throws IOException 发生文件操作异常
   */
  public abstract void updateFile() throws IOException;

  /**
   * 根据小节名字,判断小节是否存在.
   *
   * @param pSection 小节名字
   * @return 是否存在
   */
  public abstract boolean isExistsSection(String pSection);

  /**
   * 根据小节名字,添加小节.
   *
   * @param pSection 小节名字
   * @return 是否添加成功. false 表示添加失败(当前小节已经存在了).
   */
  protected abstract boolean createSection(String pSection);

  /**
   * 根据小节名字,删除小节.
   *
   * @param pSection 小节名字
   * @return 是否删除成功.
   */
  public abstract boolean removeSection(String pSection);

  /**
   * 根据小节名字,获取小节中所有属性名字.
   *
   * @param pSection 小节名字
   * @return 属性名字数组
   */
  public abstract String[] readKeys(String pSection);

  /**
   * 根据小节名字,获取小节中属性值.
   *
   * @param pSection 小节名字
   * @return 属性值数组
   */
  public abstract String[] readValues(String pSection);

  /**
   * 根据小节名字,获取小节中属性名字和值.
   *
   * @param pSection 小节名字
   * @return "属性名字=属性值"数组
   */
  public abstract String[] readKeysValues(String pSection);

  /**
   * 获取所有小节的名字.
   *
   * @return 小节数组.
   */
  public abstract String[] readSections();

  /**
   * 根据属性名字,判断属性是否存在.
   *
   * @param pSection 小节名字
   * @param pKey 属性名字
   * @return 是否存在
   */
  public abstract boolean isExistsKey(String pSection, String pKey);

  /**
   * 删除一个KEY.
   *
   * @param pSection 小节名字
   * @param pKey 属性名字
   * @return 是否删除成功.false 表示当前KEY不存在或者原来就没有值或当前Section不存在.
   */
  public abstract boolean removeKey(String pSection, String pKey);

  /**
   * 写入byte类型字符.
   *
   * @param pSection 章节名字
   * @param pKey 主键名字
   * @param pValue 主键值
   */
  public abstract void writeByte(String pSection, String pKey, byte pValue);

  /**
   * 读取byte类型字符.
   *
   * @param pSection 章节名字
   * @param pKey 主键名字
   * @param pDefault 默认值
   */
  public abstract byte readByte(String pSection, String pKey, byte pDefault);

  /**
   * 写入short类型字符.
   *
   * @param pSection 章节名字
   * @param pKey 主键名字
   * @param pValue 主键值
   */
  public abstract void writeShort(String pSection, String pKey, short pValue);

  /**
   * 读取short类型字符.
   *
   * @param pSection 章节名字
   * @param pKey 主键名字
   * @param pDefault 默认值
   */
  public abstract short readShort(String pSection, String pKey, short pDefault);

  /**
   * 写入Integer类型字符.
   *
   * @param pSection 章节名字
   * @param pKey 主键名字
   * @param pValue 主键值
   */
  public abstract void writeInteger(String pSection, String pKey, int pValue);

  /**
   * 读取Integer类型字符.
   *
   * @param pSection 章节名字
   * @param pKey 主键名字
   * @param pDefault 默认值
   */
  public abstract int readInteger(String pSection, String pKey, int pDefault);

  /**
   * 写入Long类型字符.
   *
   * @param pSection 章节名字
   * @param pKey 主键名字
   * @param pValue 主键值
   */
  public abstract void writeLong(String pSection, String pKey, long pValue);
  /**
   * 读取Long类型字符.
   *
   * @param pSection 章节名字
   * @param pKey 主键名字
   * @param pDefault 默认值
   */
  public abstract long readLong(String pSection, String pKey, long pDefault);
  /**
   * 写入float类型字符.
   *
   * @param pSection 章节名字
   * @param pKey 主键名字
   * @param pValue 主键值
   */
  public abstract void writeFloat(String pSection, String pKey, float pValue);
  /**
   * 读取float类型字符.
   *
   * @param pSection 章节名字
   * @param pKey 主键名字
   * @param pDefault 默认值
   */
  public abstract float readFloat(String pSection, String pKey, float pDefault);
  /**
   * 写入double类型字符.
   *
   * @param pSection 章节名字
   * @param pKey 主键名字
   * @param pValue 主键值
   */
  public abstract void writeDouble(String pSection, String pKey, double pValue);
  /**
   * 读取double类型字符.
   *
   * @param pSection 章节名字
   * @param pKey 主键名字
   * @param pDefault 默认值
   */
  public abstract double readDouble(String pSection, String pKey, double pDefault);
  /**
   * 写入boolean类型字符.
   *
   * @param pSection 章节名字
   * @param pKey 主键名字
   * @param pValue 主键值
   */
  public abstract void writeBoolean(String pSection, String pKey, boolean pValue);
  /**
   * 读取boolean类型字符.
   *
   * @param pSection 章节名字
   * @param pKey 主键名字
   * @param pDefault 默认值
   */
  public abstract boolean readBoolean(String pSection, String pKey, boolean pDefault);
  /**
   * 写入String类型字符.
   *
   * @param pSection 章节名字
   * @param pKey 主键名字
   * @param pValue 主键值
   */
  public abstract void writeString(String pSection, String pKey, String pValue);

  /**
   * 读取String类型字符.
   *
   * @param pSection 章节名字
   * @param pKey 主键名字
   * @param pDefault 默认值
   */
  public abstract String readString(String pSection, String pKey, String pDefault);

  /**
   * 写入对象类型字符.
   *
   * @param pSection 章节名字
   * @param pKey 主键名字
   * @param pValue 主键值
   */
  public abstract void writeObject(String pSection, String pKey, Object pValue);

  /**
   * 读取对象类型字符.
   *
   * @param pSection 章节名字
   * @param pKey 主键名字
   * @param pDefault 默认值
   */
  public abstract Object readObject(String pSection, String pKey, Object pDefault);
}
