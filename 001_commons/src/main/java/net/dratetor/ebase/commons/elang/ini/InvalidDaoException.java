/*
 * Unchecked exception for a missing data access object; the no-argument form carries a fixed
 * not-initialized message.
 */
package net.dratetor.ebase.commons.elang.ini;

public class InvalidDaoException extends RuntimeException {
  private static final long serialVersionUID = 1L;

  /**
   * 默认的构造函数.
   */
  public InvalidDaoException() {
    super("数据访问对象没有初始化!");
  }

  /**
   * 带有参数的构造方法.
   *
   * @param msg 异常消息
   */
  public InvalidDaoException(String msg) {
    super(msg);
  }
}
