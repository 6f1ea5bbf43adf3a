/*
 * A JTextArea whose constructors each run the matching JTextArea constructor and then pass the new
 * area to SwingUtil.addUndoRedo. Every instance gets the same undo and redo support, whichever
 * constructor builds it.
 */
package net.dratetor.ebase.fcg.ui.panels;

import javax.swing.JTextArea;
import javax.swing.text.Document;

import net.dratetor.ebase.fcg.ui.util.SwingUtil;

/**
 * 允许进行redo undo操作的textarea
 */
public class FcgTextArea extends JTextArea {
  public FcgTextArea() {
    SwingUtil.addUndoRedo(this);
  }

  public FcgTextArea(Document doc, String text, int rows, int columns) {
    super(doc, text, rows, columns);
    SwingUtil.addUndoRedo(this);
  }

  public FcgTextArea(Document doc) {
    super(doc);
    SwingUtil.addUndoRedo(this);
  }

  public FcgTextArea(int rows, int columns) {
    super(rows, columns);
    SwingUtil.addUndoRedo(this);
  }

  public FcgTextArea(String text, int rows, int columns) {
    super(text, rows, columns);
    SwingUtil.addUndoRedo(this);
  }

  public FcgTextArea(String text) {
    super(text);
    SwingUtil.addUndoRedo(this);
  }


}
