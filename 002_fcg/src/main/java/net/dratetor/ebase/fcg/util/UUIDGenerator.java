/*
 * Returns a fresh org.w3c.util.UUID string with every hyphen removed, for use as a key.
 */
package net.dratetor.ebase.fcg.util;

import org.w3c.util.UUID;

/**
 * 主健ID生成器.
 */
public class UUIDGenerator {
  /**
   * 取得主健ID.
   * @return 返回主健ID
   */
  public static String getKeyId() {
    UUID idGenerator = new UUID();
    return idGenerator.toString().replaceAll("-", "");
  }
}
