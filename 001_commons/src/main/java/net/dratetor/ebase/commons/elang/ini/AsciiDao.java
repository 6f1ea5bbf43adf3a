/*
 * Reads and writes a plain-text INI format held in a two-level HashMapEx. Top-level keys are
 * section names, each mapped to a HashMapEx of key to value. Comment lines, meaning trimmed text
 * starting with "//", are kept as top-level keys mapped to null. load trims lines and skips blank
 * ones, then classifies each remaining line as comment, "[section]" or "key=value" and rejects
 * anything else. store walks the same map back out.
 */
package net.dratetor.ebase.commons.elang.ini;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class AsciiDao implements Dao {
  /**　记录所有错误消息　*/
  private static Logger log = Logger.getLogger(AsciiDao.class);

  /**　分隔字符串　*/
  private static final String SPLIT_STR = "=";

  /**　注释字符　*/
  private static final String COMMENT_CHAR = "//";

  /**
   * 从文本中读取内容.
   *
   * @param pFileName 文件名称
   * @return 从文件中加载的内容
   * @throws IOException 当发生读取异常时
   */
  public HashMapEx load(String pFileName) throws IOException {
    FileReader in = new FileReader(pFileName);
    BufferedReader buff_in = new BufferedReader(in);
    try {
      HashMapEx result = new HashMapEx();
      String strSection = null; // 当前小节名

      // The first non-blank line decides whether the file is readable at all; an empty or
      // blank-only file yields an empty map.
      String strLine = readLineIgnoreBlank(buff_in);
      if (strLine == null) {
        return result;
      }

      // The file must start with a section or a comment; for example a first line "[]" has no
      // name, so it fails here with an IOException.
      if (!isSection(strLine) && !isComment(strLine)) {
        log.error("\ufffd\u01f7\ufffd\ufffd\ufffd\u02bd\ufffd\ufffdIni\ufffd\u013c\ufffd!");
        throw new IOException("\ufffd\u01f7\ufffd\ufffd\ufffd\u02bd\ufffd\ufffdIni\ufffd\u013c\ufffd!");
      }

      while (strLine != null) {
        // Comment is tested before section, so "//[a]" stays a comment; section is tested before
        // key=value, so "[a=b]" is a section named "a=b".
        if (isComment(strLine)) {
          result.put(strLine, null); // 将注释保存到内存表中
        } else if (isSection(strLine)) { // 当前行是小节的名字
          // The name is the text between the brackets, e.g. "[db]" gives "db"; the lines that
          // follow are filed under it until the next section line.
          strSection = new String(getSection(strLine)); // 记录当前小节的名字
          result.put(strSection, new HashMapEx()); // 将新的小节信息写入到内存表中
        } else if (isKeyOrValue(strLine) && strSection != null) { // 当前行是键对,即"key=value"形式
          // Reached only once a section line has been seen; e.g. "port = 80" files key "port" with
          // the string value "80".
          String key = getKey(strLine);
          String value = getValue(strLine);
          ((HashMap) result.get(strSection)).put(key, value);
        } else {
          log.error("\ufffd\u01f7\ufffd\ufffd\ufffd\u02bd\ufffd\ufffdIni\ufffd\u013c\ufffd!");
          throw new IOException("\ufffd\u01f7\ufffd\ufffd\ufffd\u02bd\ufffd\ufffdIni\ufffd\u013c\ufffd!");
        } // of if-elseif-else
        strLine = readLineIgnoreBlank(buff_in);
      } // of while

      return result;
    } finally {
      buff_in.close();
      in.close();
    }
  }

  /**
   * 将数据保存为文件.
   *
   * @param pFileName 文件名
   * @param pContent 要保存的内容
   * @throws IOException 当发生各种异常时
   */
  public void store(String pFileName, HashMapEx pContent) throws IOException {
    FileWriter out = new FileWriter(pFileName);
    BufferedWriter buff_out = new BufferedWriter(out);
    String[] a_strSections = pContent.getKeys(); // 所有小节的名字
    String[] a_strKeys = null; // 所有键的名字
    String[] a_strValues = null; // 所有的键值

    String strSection = null;
    String strKey = null; // "="号左边
    String strValue = null; // "="号右边

    HashMapEx hm = null;

    for (int i = 0; i < a_strSections.length; i++) {
      strSection = a_strSections[i]; // 先处理小节
      if (isComment(strSection)) {
        buff_out.write(strSection);
      } else {
        buff_out.write(new StringBuffer("[")
                       .append(strSection)
                       .append("]")
                       .toString());
      } // of if-else
      buff_out.newLine();

      // 再处理小节下面的子元素(即键值对)
      hm = (HashMapEx) pContent.get(strSection);
      if (hm == null) { // 注释行没有键值对
        continue;
      }
      a_strKeys = hm.getKeys();
      a_strValues = hm.getValues();

      // The j-th key is paired with the j-th value, so getKeys and getValues must list entries in
      // the same order; a null value is written as the text "null".
      for (int j = 0; j < a_strKeys.length; j++) {
        strKey = a_strKeys[j];
        strValue = a_strValues[j];
        buff_out.write(new StringBuffer(String.valueOf(strKey))
                       .append(SPLIT_STR)
                       .append(strValue)
                       .toString());
        buff_out.newLine();
      } // of for j
    } // of for i
    buff_out.close();
    out.close();
  }

  /**
   * 读取一行数据.忽略空行.
   *
   * @param in BufferReader
   * @return 读取的一行数据
   * @throws IOException 发生文件操作异常时
   */
  private String readLineIgnoreBlank(BufferedReader in) throws IOException {
    // Returns the next line trimmed, skipping lines that are empty or only whitespace; null means
    // end of input.
    String result = null;
    do {
      result = in.readLine();
    } while (result != null && result.trim().length() == 0); // 忽略空行

    return result == null ? null : result.trim();
  }

  /**
   * 从字符中得到属性名.
   *
   * @param pValue 字符串
   * @return Key or null
   */
  private String getKey(String pValue) {
    if (pValue == null) {
      return null;
    }
    pValue = pValue.trim();
    int intPos = pValue.indexOf(SPLIT_STR);
    // A separator at position 0, or no "=" at all, means no key: "=5" and "abc" both give null,
    // while " a = b " gives "a".
    if (intPos < 1) {
      return null;
    }
    return pValue.substring(0, intPos).trim();
  }

  /**
   * 从字符中得到属性值.
   *
   * @param pValue 字符串
   * @return Value or null
   */
  private String getValue(String pValue) {
    if (pValue == null) {
      return null;
    }
    pValue = pValue.trim();

    int intPos = pValue.indexOf(SPLIT_STR);
    if (intPos < 1) {
      return null;
    }
    // Everything after the first "=" is the value, so "334 = 3=3" gives "3=3".
    return pValue.substring(intPos + SPLIT_STR.length()).trim();
  }

  /**
   * 从字符串中得到小节的名字.
   *
   * @param pValue 字符串
   * @return 小节的名字
   */
  private String getSection(String pValue) {
    if (pValue == null) {
      return null;
    }

    // 如果字符串不是以"["开头,那么就返回.
    if (pValue.indexOf("[") != 0) {
      return null;
    }

    // 如果字符串不是以"]"结尾,那么就返回.
    if (!pValue.endsWith("]")) {
      return null;
    }

    // Brackets act as delimiters, so the first run of text between them is the name: "[a]b]" gives
    // "a", and "[]" has no token and gives null.
    StringTokenizer s = new StringTokenizer(pValue, "[]");
    return s.hasMoreTokens() ? s.nextToken() : null;
  }

  /**
   * 判断给定的字符串是否是小节的名字.
   *
   * @param pValue 字符串
   * @return 返回true(false),表示给定的字符串是(不是)小节的名字
   */
  private boolean isSection(String pValue) {
    return getSection(pValue) != null;
  }

  /**
   * 判断给定的字符是否是"key=value"的形式.
   *
   * @param pValue 字符串
   * @return true or false
   */
  private boolean isKeyOrValue(String pValue) {
    return getKey(pValue) != null;
  }

  /**
   * 判断给定的字符串是否是注释行.
   *
   * @param pValue 字符串
   * @return true or false
   */
  private static boolean isComment(String pValue) {
    if (pValue == null) {
      return false;
    }
    pValue = pValue.trim(); // 去掉左右边空格
    // Only a "//" at the very start of the trimmed line marks a comment; "a=b // x" is a key line
    // whose value is "b // x".
    if (pValue.indexOf(COMMENT_CHAR) == 0) {
      return true;
    }
    return false;
  }

  public static void main(String[] args) {
    AsciiDao dao = new AsciiDao();
    System.out.println(dao.getKey("      =   "));
    System.out.println(dao.getValue("334 = 3=3"));
  }
}
