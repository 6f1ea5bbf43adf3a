/*
 * Table cell renderer that draws each cell value as plain text in a fixed 14-point font on a
 * transparent background.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.editor;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class TitleColumnRenderer extends DefaultTableCellRenderer {

  private static final long serialVersionUID = 1L;
  private final Font _normalFont = new Font("宋体", Font.PLAIN, 14);
  private final Font _italicFont = new Font("宋体", Font.BOLD | Font.ITALIC, 14);

  public Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int column) {
    setOpaque(false);


    // The value must be a String or this cast throws ClassCastException; the same renderer
    // instance is returned for every cell.
    String title = (String) value;

    setFont(_normalFont);

    setText(title);

    return this;
  }
}
