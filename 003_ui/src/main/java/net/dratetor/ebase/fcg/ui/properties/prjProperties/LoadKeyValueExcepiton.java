/*
 * Unchecked exception that KeyValuesLoader throws when a key/value resource cannot be parsed; each
 * constructor passes its message and cause straight to RuntimeException.
 */
package net.dratetor.ebase.fcg.ui.properties.prjProperties;

/**
 * <p>Title       : LoadKeyValueExcepiton </p>
 * <p>Description :  </p>
 */
public class LoadKeyValueExcepiton extends RuntimeException {
  private static final long serialVersionUID = 1L;

  public LoadKeyValueExcepiton() {
  }

  public LoadKeyValueExcepiton(String message, Throwable cause) {
    super(message, cause);
  }

  public LoadKeyValueExcepiton(String message) {
    super(message);
  }

  public LoadKeyValueExcepiton(Throwable cause) {
    super(cause);
  }
}
