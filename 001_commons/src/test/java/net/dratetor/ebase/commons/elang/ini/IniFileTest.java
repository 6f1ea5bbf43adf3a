/*
 * JUnit 3 tests that write real files in the working directory through IniFile with AsciiDao. One
 * checks that values saved by one instance are read back by a second. The other checks that
 * malformed text opens as an empty file.
 */
package net.dratetor.ebase.commons.elang.ini;

import java.io.FileWriter;
import java.io.IOException;

import junit.framework.TestCase;

public class IniFileTest extends TestCase {

  public void testGetContent() {}

  public void testLoad() {}

  public void testStore() {}

  public void testUpdateFile() {}

  public void testIsExistsSection() {}

  public void testCreateSection() {}

  public void testRemoveSection() {}

  public void testReadKeys() {}

  public void testReadValues() {}

  public void testReadKeysValues() {}

  public void testReadSections() {}

  public void testIsExistsKey() {}

  public void testRemoveKey() {}

  public void testWriteByte() {}

  public void testReadByte() {}

  public void testWriteShort() {}

  public void testReadShort() {}

  public void testWriteInteger() {}

  public void testReadInteger() {}

  public void testWriteLong() {}

  public void testReadLong() {}

  public void testWriteFloat() {}

  public void testReadFloat() {}

  public void testWriteDouble() {}

  public void testReadDouble() {}

  public void testWriteBoolean() {}

  public void testReadBoolean() {}

  public void testWriteString() {
    // Deleting first makes the constructor create a fresh empty file instead of loading an earlier
    // run's content.
    new java.io.File("hello.txt").delete();
    IniFile a = new IniFile("hello.txt", new AsciiDao());
    a.writeString("测试", "文件", "ok");
    a.writeString("测试", "第二", "2");
    try {
      a.updateFile();
    } catch (IOException e) {
      fail(e.getMessage());
    }
    // A second instance reloads from disk, so the assertions check the saved text, where values
    // come back as strings.
    IniFile b = new IniFile("hello.txt", new AsciiDao());
    assertEquals("ok", b.readString("测试", "文件", null));
    // Both index checks rely on keys coming back in the order they were written.
    assertEquals("文件", b.readKeys("测试")[0]);
    assertEquals("第二=2", b.readKeysValues("测试")[1]);
  }

  /** An empty section name, or a key before any section, is a format error: the file opens empty. */
  public void testLoadMalformed() throws IOException {
    String[] texts = {"[]\n", "// 注释\nkey=value\n"};
    for (int i = 0; i < texts.length; i++) {
      FileWriter out = new FileWriter("bad.ini");
      out.write(texts[i]);
      out.close();
      // Each text makes AsciiDao.load throw IOException; the constructor prints it and keeps an
      // empty map, so no sections are listed.
      assertEquals(0, new IniFile("bad.ini", new AsciiDao()).readSections().length);
    }
  }

  public void testReadString() {}

  public void testWriteObject() {}

  public void testReadObject() {}

  public void testIniFileString() {}

  public void testIniFileStringDao() {}

  public void testOpenFileString() {}

  public void testOpenFileStringDao() {}

  public void testCloseFile() {}

}
