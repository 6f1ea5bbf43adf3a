/*
 * Shows a JavaBeanPanel in one shared dialog. The dialog is created when the class loads, with
 * FcgMain's main frame as its parent, so that frame must exist first. Each getInstance call swaps
 * in a fresh panel for the given fields and repacks. The size is fixed at 500 by 520, and the
 * overrides turn off OK and Cancel but keep Close.
 */
package net.dratetor.ebase.fcg.ui.panels;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.List;

import net.dratetor.ebase.fcg.ui.FcgMain;

public class JavaBeanDialog extends FcgDialog {
  private static final JavaBeanDialog me = new
      JavaBeanDialog(FcgMain.getInstance().getMainFrame(), "生成代码");

  public JavaBeanDialog() {
    setResizable(false);
  }

  public static JavaBeanDialog getInstance(List pFields) {

    me.init(pFields);
    return me;
  }

  public JavaBeanDialog(Dialog parent, String title) {
    super(parent, title);
    setResizable(false);
  }

  public JavaBeanDialog(Frame parent, String title) {
    super(parent, title);
    setResizable(false);
  }

  public Dimension getPreferredSize() {
    return new Dimension(500, 520);
  }

  protected boolean isShowOk() {
    return false;
  }

  protected boolean isShowCancel() {
    return false;
  }

  protected boolean isShowClose() {
    return true;
  }

  private void init(List pFields) {
    JavaBeanPanel panel = new JavaBeanPanel(pFields);
    setContentPane(panel);

    pack(); // 确定对话框窗体的边界,initPrefers
  }

}
