/*
 * Drives the entity-model graph's mouse behaviour from the editor's toggle buttons. When the
 * select button is off, this handler claims every event. A left release applies whichever zoom
 * button is selected at the click point, a right release switches back to select mode, and
 * presses, drags and moves do nothing. With select on, a right press opens a context menu built by
 * createPopupMenu: a JavaBean generator for tables, an information item otherwise. All other
 * events go to the default marquee handling.
 */
package net.dratetor.ebase.fcg.ui.graph;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import net.dratetor.ebase.fcg.metadata.Column;
import net.dratetor.ebase.fcg.metadata.Table;
import net.dratetor.ebase.fcg.metadata.TableSymbol;
import net.dratetor.ebase.fcg.ui.editor.EntityModelEditor;
import net.dratetor.ebase.fcg.ui.panels.JavaBeanDialog;
import net.dratetor.ebase.fcg.ui.panels.JavaBeanPanel;
import net.dratetor.ebase.fcg.ui.util.SwingUtil;

import org.jgraph.graph.BasicMarqueeHandler;
import org.jgraph.graph.CellView;

/**
 * 实体关系图事件处理.
 */
public class EntityModelMarqueeHandler extends BasicMarqueeHandler {
  private EntityModelEditor editor = null;

  private EntityModelGraph graph = null;

  /**
   * 构造.
   * 
   * @param pEditor
   * @param pGraph
   */
  public EntityModelMarqueeHandler(EntityModelEditor pEditor,
      EntityModelGraph pGraph) {
    this.editor = pEditor;
    this.graph = pGraph;
  }

  /**
   * 强制处理右键事件.
   * 
   */
  public boolean isForceMarqueeEvent(MouseEvent event) {
    // Returning true while select is off makes the graph send every event here, so cells cannot be
    // selected or moved in zoom mode. Right clicks are always claimed so the popup can open.
    if (!editor.getSelectBtn().isSelected()) {
      return true;
    }
    if (SwingUtilities.isRightMouseButton(event)) {
      return true;
    }
    return super.isForceMarqueeEvent(event);
  }

  /**
   * 处理右键菜单.
   * 
   */
  public void mouseReleased(MouseEvent e) {
    // In select mode a right release does nothing, because the menu already opened on press.
    // Otherwise the release ends zoom mode by selecting the select button and restoring the
    // default cursor.
    if (SwingUtilities.isRightMouseButton(e)) {
      if (editor.getSelectBtn().isSelected()) {
        return;
      }
      JToggleButton selectBtn = editor.getSelectBtn();
      selectBtn.setSelected(true);
      this.graph.setCursor(Cursor.getDefaultCursor());
      this.graph.setCursor(Cursor.getDefaultCursor());
      // Marks the event consumed and skips the default release handling.
      e.consume();
      return;
    } else {
      Point point = e.getPoint();
      // Zoom buttons are checked in the order zoom-out, zoom-in, reset, and the first one selected
      // wins.
      if (editor.getZoomoutBtn().isSelected()) {
        this.graph.zoomOut(point);
      } else if (editor.getZoominBtn().isSelected()) {
        this.graph.zoomIn(point);
      } else if (editor.getZoomBtn().isSelected()) {
        this.graph.zoom(point);
      } else {
        System.out.println("不知道");
      }
      // The default release handling runs after any zoom, for every release that is not a right
      // click.
      super.mouseReleased(e);
    }
  }

  /**
   * 鼠标拖动的处理.
   * 
   */
  public void mouseDragged(MouseEvent e) {
    // Drags reach the default handler only in select mode; in zoom mode they are ignored.
    if (editor.getSelectBtn().isSelected()) {
      super.mouseDragged(e);
      return;
    }
  }

  /**
   * 鼠标移动后的处理.
   * 
   */
  public void mouseMoved(MouseEvent e) {
    if (editor.getSelectBtn().isSelected()) {
      super.mouseMoved(e);
      return;
    }
  }

  /**
   * 鼠标按下事件.
   * 
   */
  public void mousePressed(MouseEvent e) {
    // The menu is built and shown on press, at the press position. In zoom mode presses are
    // ignored, so only the release acts.
    if (editor.getSelectBtn().isSelected()) {
      if (SwingUtilities.isRightMouseButton(e)) {
        // 在事件点取得第一个cell对象
        Object cell = this.graph.getFirstCellForLocation(e.getX(), e.getY());
        // 调用右键菜单生成的过程
        JPopupMenu menu = createPopupMenu(cell);
        menu.show(this.graph, e.getX(), e.getY());
      } else {
        super.mousePressed(e);
      }
      return;
    }

  }

  /**
   * 空节点右键菜单.
   * 
   * @param cell
   * @return JPopupMenu
   * @see JPopupMenu
   */
  protected JPopupMenu getDefaultPopupMenu(Object cell) {
    // 定义一个JPopupMenu对象，在指定的画布上生成右键菜单
    JPopupMenu defaultPopupMenu = new JPopupMenu();
    // 生成菜单选项对象
    JMenuItem what = new JMenuItem("这是什么?");
    defaultPopupMenu.add(what);// 给菜单加入item
    what.addActionListener(new ActionListener() { // 给菜单项添加动作监听器
          public void actionPerformed(ActionEvent e) { // 动作触发的机制
            // The message depends on the graph's selection at the moment the item is chosen, not
            // on the cell passed to this method.
            Object selectedCell = EntityModelMarqueeHandler.this.graph
                .getSelectionCell(); // 通过这个方法可以获得点中的cell
            if (selectedCell == null) { // 如果右键点在图的空白区域，则提示没有右键菜单
              JOptionPane.showMessageDialog(null, "没有右键功能菜单.", "FCG",
                  JOptionPane.INFORMATION_MESSAGE);
              return;
            }
            // 取得选中cell对应的视图
            CellView view = EntityModelMarqueeHandler.this.graph
                .getGraphLayoutCache().getMapping(selectedCell, false);
            if (view == null) {
              JOptionPane.showMessageDialog(null, "没有右键功能菜单.", "FCG",
                  JOptionPane.INFORMATION_MESSAGE);
              return;
            }
            // The renderer component becomes the dialog's parent, so the message is placed
            // relative to it.
            Component component = view.getRendererComponent(
                EntityModelMarqueeHandler.this.graph, true, true, false);
            if (component == null) {
              JOptionPane.showMessageDialog(null, "没有右键功能菜单.", "FCG",
                  JOptionPane.INFORMATION_MESSAGE);
              return;
            }
            // The cell's string form is quoted in the message; an empty string gets the generic
            // message instead.
            String cellTitle = String.valueOf(selectedCell);
            if ("".equals(cellTitle) || cellTitle == null) {
              JOptionPane.showMessageDialog(null, "没有右键功能菜单.", "FCG",
                  JOptionPane.INFORMATION_MESSAGE);
              return;
            }
            JOptionPane.showMessageDialog(component, new StringBuffer("当前节点:\"")
                .append(cellTitle).append("\"没有右键功能菜单.").toString(), "FCG",
                JOptionPane.INFORMATION_MESSAGE);
            return;
          }
        });
    return defaultPopupMenu;
  }

  protected JPopupMenu createPopupMenu(Object cell) {
    // No cell under the pointer, and any cell that is not a table, both get the default menu.
    if (cell == null) {
      return getDefaultPopupMenu(cell);
    }
    if (cell instanceof TableCell) {
      // 定义一个JPopupMenu对象，在指定的画布上生成右键菜单
      // 生成菜单选项对象
      JPopupMenu tablePopupMenu = new JPopupMenu();
      JMenuItem javaBeanItem = new JMenuItem("生成JavaBean...");
      TableCell tableCell = (TableCell) cell;
      TableSymbol tableSymbol = tableCell.getTableSymbol();
      // A table cell lacking a symbol or a table yields null rather than a menu.
      if (tableSymbol == null) {
        return null;
      }
      // table is final so the anonymous listener below can read it when the item is chosen.
      final Table table = tableSymbol.getTable();
      if (table == null) {
        return null;
      }
      tablePopupMenu.add(javaBeanItem);
      javaBeanItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              // Columns are read when the item is clicked, not when the menu opens. Each column
              // becomes a field through column2Field, in column order.
              Column[] clns = table.getColumns();
              List fields = new ArrayList();
              for (int i = 0; i < clns.length; i++) {
                // 将列转换为JavaBean字段
                JavaBeanPanel.Field field = JavaBeanPanel.column2Field(clns[i]);
                fields.add(field);
              }
              // The dialog is obtained with the field list, titled with the table name, centred on
              // screen and shown.
              JavaBeanDialog dialog = JavaBeanDialog.getInstance(fields);
              dialog.setTitle("生成JavaBean--" + table.getName());
              SwingUtil.centerComponent(dialog);
              dialog.setVisible(true);
            }

          });
      return tablePopupMenu;
    } else {
      return getDefaultPopupMenu(cell);
    }
  }

}
