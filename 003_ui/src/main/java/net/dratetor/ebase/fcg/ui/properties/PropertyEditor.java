/*
 * Life-cycle contract for the editor panel of one property: set up, activation, validation, and OK
 * or cancel.
 */
package net.dratetor.ebase.fcg.ui.properties;

import java.awt.Container;

public interface PropertyEditor {

  public Container getEditor();
  public void onOk();
  public void onCancel();
  public void init(Property pProperty, PropertyPanel pPanel);
  
  public void onActivted(); 
  public void onDeactivted();
  public boolean onDeactivting();
  public boolean isValidData();

}
