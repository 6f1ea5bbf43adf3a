/*
 * Serializable bean with one string property behind a getter and setter; toString renders it as
 * "sampleProperty is " followed by the value.
 */
package net.dratetor.ebase.commons.elang.bean;

import java.io.Serializable;

/**
 * 一个简单的bean.
 *
 */
public class Bean implements Serializable {
  String sampleProperty;

  public String getSampleProperty() {
    return sampleProperty;
  }

  public void setSampleProperty(String value) {
    sampleProperty = value;
  }

  public String toString() {
    return new StringBuffer("sampleProperty is ")
        .append(sampleProperty)
        .toString();
  }
}
