/*
 * Lays out labelled inputs in a two-column GridBagLayout. Each addItem call puts a left-anchored
 * label in column 0 and the component in column 1 on the next free row, counting up from 0. init
 * first adds an empty label at row 99 with vertical weight, which takes up the spare height so the
 * item rows stay packed at the top.
 */
package net.dratetor.ebase.fcg.ui.panels;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FcgPanel extends JPanel {
  // 把面板分为两列,可以输入标签和输入,标签在第一列,项目在第二列 
  private int myNextItemRow = 0; // 下一个项目的行号

  public FcgPanel() {
    init();
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Every gap in the grid uses this value, so a subclass can override it to change all the spacing
   * at once.
   */
  protected int getInsetSize() {
    return 10;
  }

  private void init() {
    setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();

    c.gridx = 0;
    c.gridy = 99;
    c.insets = new Insets(getInsetSize(), 0, 0, 0);

    c.weighty = 1;
    c.fill = GridBagConstraints.VERTICAL;

    JLabel jlabel1 = new JLabel();
    add(jlabel1, c);
  }

  public void addItem(String label, JComponent pItem) {
    addItem(label, pItem, GridBagConstraints.HORIZONTAL);
  }

  public void addItem(String label, JComponent pItem, int pFill) {
    JLabel jlabel = new JLabel(label);
    GridBagConstraints c1 = new GridBagConstraints();
    pItem.addFocusListener(new FcgFocusListener(pItem));
    pItem.addKeyListener(new FcgKeyListener());
    c1.gridx = 0;
    c1.gridy = myNextItemRow;
    c1.insets = new Insets(getInsetSize(), getInsetSize(), 0,
                           0);
    c1.anchor = GridBagConstraints.WEST;
    c1.fill = GridBagConstraints.NONE;
    add(jlabel, c1);

    GridBagConstraints c2 = new GridBagConstraints();
    c2.gridx = 1;
    c2.gridy = myNextItemRow;
    c2.insets = new Insets(getInsetSize(), getInsetSize(), 0,
                           getInsetSize());
    // Only column 1 gets horizontal weight, so it takes all the extra width while the labels keep
    // their natural size.
    c2.weightx = 1.0;
    c2.anchor = GridBagConstraints.WEST;
    c2.fill = pFill;
    add(pItem, c2);

    ++myNextItemRow; // 计数

  }

  private void jbInit() throws Exception {
  }
}
