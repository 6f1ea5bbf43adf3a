package net.dratetor.ebase.fcg.util;

/** 类处理过成中的异常. */
public class ClassUtilsException extends RuntimeException {

  /**
   * @param parent 父异常.
   */
  public ClassUtilsException(final Throwable parent) {
    // Unchecked, so callers need not declare it; a parent-only exception takes the parent's text
    // as message.
    super(parent);
  }

  /**
   * @param parent 错误消息.
   */
  public ClassUtilsException(final String parent) {
    super(parent);
  }

  /**
   * @param msg 错误消息.
   * @param parent 父异常.
   */
  public ClassUtilsException(final String msg, final Throwable parent) {
    super(msg, parent);
  }
}
