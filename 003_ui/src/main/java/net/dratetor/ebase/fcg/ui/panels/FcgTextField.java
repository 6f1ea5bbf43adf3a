/*
 * A JTextField whose constructors each call the matching JTextField constructor and then
 * SwingUtil.addUndoRedo. This gives every instance the same undo and redo support once its
 * document exists.
 */
package net.dratetor.ebase.fcg.ui.panels;

import javax.swing.JTextField;
import javax.swing.text.Document;

import net.dratetor.ebase.fcg.ui.util.SwingUtil;

/**
 * 允许进行redo undo操作的textfield
 */
public class FcgTextField extends JTextField {
  public FcgTextField() {
    SwingUtil.addUndoRedo(this);
  }

  public FcgTextField(Document doc, String text, int columns) {
    super(doc, text, columns);
    SwingUtil.addUndoRedo(this);
  }

  public FcgTextField(int columns) {
    super(columns);
    SwingUtil.addUndoRedo(this);
  }

  public FcgTextField(String text, int columns) {
    super(text, columns);
    SwingUtil.addUndoRedo(this);
  }

  public FcgTextField(String text) {
    super(text);
    SwingUtil.addUndoRedo(this);
  }


}
