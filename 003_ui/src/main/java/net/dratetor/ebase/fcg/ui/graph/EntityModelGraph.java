/*
 * A JGraph that draws tables of the project's entity model as TableCell vertices and the
 * references between them as ReferenceCell edges. Tables enter through insertTableCell. It adds
 * the cell or moves an existing one, links it to parent and child tables already drawn, records it
 * in tableCells by table OID, places it at its TableSymbol's position, and registers the symbol in
 * the project's entity model. updateTableSymbol copies on-screen bounds back into the symbols, so
 * moved cells reach the model only when it runs. The zoom methods change the scale and resize the
 * editor graph's preferred size by the same factor.
 */
package net.dratetor.ebase.fcg.ui.graph;

import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dratetor.ebase.fcg.metadata.EntityModel;
import net.dratetor.ebase.fcg.metadata.Reference;
import net.dratetor.ebase.fcg.metadata.ReferenceSymbol;
import net.dratetor.ebase.fcg.metadata.Table;
import net.dratetor.ebase.fcg.metadata.TableSymbol;
import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.editor.EntityModelEditor;
import net.dratetor.ebase.fcg.util.Assert;
import net.dratetor.ebase.fcg.util.UUIDGenerator;

import org.jgraph.JGraph;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphLayoutCache;
import org.jgraph.graph.GraphModel;

/**
 * 数据库实体关系图.
 */
public class EntityModelGraph extends JGraph {
  /**
   * 数据库实体模型关系编辑器.
   */
  private EntityModelEditor editor = null;

  /**
   * 实体模型cell,key为OID,value为{@link TableCell }.
   */
  private Map tableCells = new HashMap();

  /**
   * @param graphModel
   * @param pEditor
   */
  public EntityModelGraph(GraphModel graphModel,
      final EntityModelEditor pEditor) {
    // The layout cache uses FcgCellViewFactory, so tables and references are drawn with the custom
    // views.
    super(graphModel, new GraphLayoutCache(graphModel,
        new FcgCellViewFactory()));
    this.editor = pEditor;
    // Mouse handling goes to the marquee handler, which reads the editor's tool buttons. The
    // second constructor leaves editor null, so with it the zoom methods change only the scale:
    // their size update throws inside the try block and is ignored.
    this.setMarqueeHandler(new EntityModelMarqueeHandler(editor, this));

  }

  /**
   * @see org.jgraph.JGraph#JGraph(org.jgraph.graph.GraphModel,
   *      org.jgraph.graph.GraphLayoutCache)
   */
  public EntityModelGraph(GraphModel model, GraphLayoutCache cache) {
    super(model, cache);
  }

  /**
   * 放大.
   * 
   * @param pPoint
   *          坐标
   */
  public void zoomIn(Point pPoint) {
    // Each zoom-in divides the scale by 0.85, about 1.18 times larger. From 1.0 the scale becomes
    // about 1.176, and a graph 850 pixels wide gets a preferred width of about 1000.
    setScale(getScale() / 0.85, pPoint);
    // 按同一比例放大画布的首选大小
    try {
      java.awt.Dimension prefSize = editor.getGraph().getSize();
      prefSize.width = (int) (prefSize.width / 0.85);
      prefSize.height = (int) (prefSize.height / 0.85);
      // 将画布伸放的size赋值给view视图窗体;
      editor.getGraph().setPreferredSize(prefSize);
    } catch (Exception e) {
    }
  }

  /**
   * 缩小.
   * 
   * @param pPoint
   *          坐标
   */
  public void zoomOut(Point pPoint) {
    // Each zoom-out divides by 1.15, so from 1.0 the scale becomes about 0.87. A zoom-in followed
    // by a zoom-out leaves the scale at about 1.023 rather than 1.0.
    setScale(getScale() / 1.15, pPoint);
    // 按同一比例缩小画布的首选大小
    try {
      java.awt.Dimension prefSize = editor.getGraph().getSize();
      prefSize.width = (int) (prefSize.width / 1.15);
      prefSize.height = (int) (prefSize.height / 1.15);
      editor.getGraph().setPreferredSize(prefSize);
    } catch (Exception e) {
    }
  }

  /**
   * 还原.
   * 
   * @param pPoint
   *          坐标
   */
  public void zoom(Point pPoint) {
    // The old scale is read before the reset so the current size can be divided by it. At scale
    // 2.0, a 1000-pixel width becomes a preferred width of 500.
    double oldScale = getScale();
    setScale(1.0, pPoint);
    // increase of decrese the prefered size of graph when zooming
    try {
      java.awt.Dimension prefSize = editor.getGraph().getSize();
      prefSize.width = (int) (prefSize.width * (1.0 / oldScale));
      prefSize.height = (int) (prefSize.height * (1.0 / oldScale));
      editor.getGraph().setPreferredSize(prefSize);
    } catch (Exception e) {
    }
  }

  // 数据传输.
  /**
   * @see javax.swing.JComponent#updateUI()
   */
  public void updateUI() {
    // Installing EntityModelGraphUI brings in EntityModelGraphTransferHandler, which accepts table
    // drops from the tree.
    setUI(new EntityModelGraphUI());
    invalidate();
  }

  /**
   * 更新TableSymbol的坐标.
   */
  public void updateTableSymbol() {
    // Only TableCell roots are updated; edges and other roots are skipped. The local array shadows
    // the tableCells field.
    Object[] tableCells = this.getRoots();
    for (int i = 0; i < tableCells.length; i++) {
      Object obj = tableCells[i];
      if (obj instanceof TableCell) {
        TableCell tableCell = (TableCell) obj;
        Rectangle2D bound = this.getCellBounds(tableCell);
        tableCell.getTableSymbol().setX(bound.getX());
        tableCell.getTableSymbol().setY(bound.getY());
      }
    }
  }

  /**
   * 根据以{@link Table }的OID查找{@link TableCell }.
   * 
   * @param pTable
   * @return {@link TableCell }
   */
  public TableCell getTableCell(Table pTable) {
    if (pTable == null) {
      return null;
    }
    // Lookup is by OID in tableCells, so a table counts as drawn only after insertTableCell has
    // recorded it.
    if (!tableCells.containsKey(pTable.getOid())) {
      return null;
    }
    return (TableCell) tableCells.get(pTable.getOid());
  }

  /**
   * Tables without a drawn cell, and null entries, are dropped, so the result can be shorter than
   * the input.
   */
  public TableCell[] getTableCells(Table[] pTables) {
    List result = new ArrayList();
    for (int i = 0; i < pTables.length; i++) {
      Table table = pTables[i];
      TableCell tableCell = this.getTableCell(table);
      if (tableCell != null) {
        result.add(tableCell);
      }
    }
    return (TableCell[]) result.toArray(new TableCell[0]);
  }

  /**
   * 向modal中添加表节点
   * 
   */
  public void insertTableCell(TableCell pTableCell) {
    Assert.notNull(pTableCell);

    TableCell tableCell = pTableCell;

    GraphModel model = this.getModel();
    GraphLayoutCache cache = this.getGraphLayoutCache();

    // An index of -1 means the cell is not yet a root of the model. Otherwise the root already in
    // the model is reused.
    int index = model.getIndexOfRoot(tableCell);
    Table table = tableCell.getTableSymbol().getTable();

    if (index == -1) {
      cache.insert(tableCell);

      // 查找子表关系线，没有则补
      Reference[] childrenRefs = table.getReferences();
      // For each reference where this table is the parent, an edge runs from the child cell's
      // first child to this cell's first child; that child is the port added by addPort. A child
      // table that is not drawn yet is skipped, and its edge is drawn later when that child is
      // inserted and the parent-reference loop runs.
      for (int i = 0; i < childrenRefs.length; i++) {
        Reference ref = childrenRefs[i];
        Table childTable = ref.getChild();
        // 如果当前GraphModel中没有指定的关系表，则说明当前外键关联表暂时没有绘制到图上
        TableCell childCell = this.getTableCell(childTable);
        if (childCell == null) {
          continue;
        }
        // Every new edge gets a fresh ReferenceSymbol with a newly generated key, wrapping the
        // model's Reference.
        ReferenceSymbol refSymbol = new ReferenceSymbol(UUIDGenerator
            .getKeyId());
        refSymbol.setReference(ref);

        ReferenceCell edge = new ReferenceCell(refSymbol);
        edge.setSource(childCell.getChildAt(0));
        edge.setTarget(tableCell.getChildAt(0));
        this.getGraphLayoutCache().insert(edge);
      }

      // 查找父表关系线，没有则补
      Reference[] parentRefs = table.getParentReferences();
      // This is the mirror case: edges go from this cell to parent tables that are already drawn.
      // Whichever of two related tables is inserted second is the one that draws the line.
      for (int i = 0; i < parentRefs.length; i++) {
        Reference ref = parentRefs[i];
        Table parentTable = ref.getParent();
        // 如果当前GraphModel中没有指定的父表关系，则说明当前外键关联表暂时没有绘制到图上
        TableCell parentCell = this.getTableCell(parentTable);
        if (parentCell == null) {
          continue;
        }
        ReferenceSymbol refSymbol = new ReferenceSymbol(UUIDGenerator
            .getKeyId());
        refSymbol.setReference(ref);

        ReferenceCell edge = new ReferenceCell(refSymbol);
        edge.setSource(tableCell.getChildAt(0));
        edge.setTarget(parentCell.getChildAt(0));

        this.getGraphLayoutCache().insert(edge);
      }
    } else {
      // A cell already in the model is kept and only takes the X and Y of the passed cell's
      // symbol. No edges are added in this branch.
      tableCell = (TableCell) model.getRootAt(index);
      tableCell.getTableSymbol().setX(pTableCell.getTableSymbol().getX());
      tableCell.getTableSymbol().setY(pTableCell.getTableSymbol().getY());
    }

    // 添加id到tableCells
    tableCells.put(table.getOid(), tableCell);
    // 设置Bounds,使之在图形界面中位于指定的位置
    Rectangle2D bound = this.getCellBounds(tableCell);
    // Width and height come from the cell's current bounds; only the origin is taken from the
    // symbol's X and Y.
    GraphConstants.setBounds(tableCell.getAttributes(), new Rectangle2D.Double(
        tableCell.getTableSymbol().getX(), tableCell.getTableSymbol().getY(),
        bound.getWidth(), bound.getHeight()));
    // Brings the cell to the front of the drawing order so it is painted over any overlapping
    // cells.
    model.toFront(new Object[] { tableCell });

    TableSymbol tableSymbol = (TableSymbol) tableCell.getUserObject();
    EntityModel entityModel = FcgMain.getInstance().getProject()
        .getEntityModel();
    // The symbol is added to the current project's entity model only when isExistTableSymbol
    // reports it missing, so repeated inserts do not add it again.
    if (!entityModel.isExistTableSymbol(tableSymbol)) {
      entityModel.addTableSymbol(tableSymbol);
    }
  }

}
