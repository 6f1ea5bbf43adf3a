/*
 * Turns a simple wildcard pattern into a regular expression and tests a trimmed path against it.
 */
package net.dratetor.ebase.fcg.util;

import java.util.regex.PatternSyntaxException;

import org.apache.commons.lang.StringUtils;

/**
 * 目录路径匹配逻辑.
 */
public class PathMatcher {
  /**
   * 支持通配符的路径匹配.
   * @param path 需要匹配的路径.
   * @param pattern 路径表达式.
   * @return 是否匹配.
   */
  public static boolean wildcardMatch(final String path, final String pattern) {
    String v = StringUtils.trimToEmpty(path);
    String p;
    boolean status = false;

    String prefix = "**/";
    String prefix2 = "/";

    // Dots are escaped so they match only a literal dot.
    p = StringUtils.replace(pattern, ".", "\\.");

    boolean star2Match = p.startsWith(prefix);
    if (star2Match) {
      if (v.indexOf(prefix2) == -1) {
        p = StringUtils.replaceOnce(p, prefix, ".*");
      } else {
        p = StringUtils.replaceOnce(p, prefix, ".*/");
      }
    }

    p = StringUtils.replace(p, "*", ".*");

    try {
      status = v.matches(p);
    } catch (PatternSyntaxException e) {
      status = false;
    }

    if (!star2Match) {
      status = status
              && StringUtils.countMatches(p, "/") == StringUtils
                      .countMatches(v, "/");
    }

    return status;
  }
}
