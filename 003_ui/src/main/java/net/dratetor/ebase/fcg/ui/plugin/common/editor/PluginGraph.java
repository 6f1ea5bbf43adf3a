/*
 * Shows a plugin's modules as JGraph cells and ties each Module to its ModuleCell and
 * ModuleSymbol. insertModuleCell draws or repositions a cell, records it in two Module-keyed maps
 * and registers the symbol with the module's Style. removeModuleCell undoes the maps and the style
 * entry. Either method sets the main frame's modified flag when it changes something.
 * updateModuleSymbol copies on-screen positions back into the symbols, and the zoom methods
 * rescale the graph and resize the editor graph's preferred size to match.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.editor;

import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dratetor.ebase.fcg.metadata.Module;
import net.dratetor.ebase.fcg.metadata.ModuleSymbol;
import net.dratetor.ebase.fcg.metadata.Style;
import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.util.Assert;

import org.jgraph.JGraph;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphLayoutCache;
import org.jgraph.graph.GraphModel;
import org.jgraph.graph.GraphSelectionModel;

/**
 * Plugin图形
 * 
 */
public class PluginGraph extends JGraph {
    private static final long serialVersionUID = 1L;

    private PluginEditor editor = null;

    // 所有的ModuleCell
    // Key为{@link Module}
    // Value为{@link ModuleCell}
    private Map moduleCells = new HashMap();

    // 所有的ModuleSymbol
    // Key为{@link Module}
    // Value为{@link ModuleSymbol}
    private Map moduleSymbols = new HashMap();

    /**
     * Assigns the editor before building the marquee handler, because the handler receives it. The
     * layout cache uses PluginCellViewFactory for cell views, and only one cell can be selected at
     * a time.
     */
    public PluginGraph(GraphModel pModel, PluginEditor pEditor) {
        super(pModel, new GraphLayoutCache(pModel, new PluginCellViewFactory()));
        editor = pEditor;

        setMarqueeHandler(new PluginMarqueeHandler(editor, this));

        // Use a Custom Selection Model
        getSelectionModel().setSelectionMode(GraphSelectionModel.SINGLE_GRAPH_SELECTION);

    }

    /**
     * @return {@link PluginEditor}对象
     */
    public PluginEditor getEditor() {
        return editor;
    }

    /**
     * 放大的缩放点参考值
     */
    private final static double ZOOMIN_REF = 0.85;

    /**
     * Divides the scale by 0.85 around the given point, so 1.0 becomes about 1.18, and enlarges
     * the preferred size by the same factor. The int fields truncate, so a width of 500 becomes
     * 588. Any exception while resizing is ignored, which leaves the new scale with the old size.
     */
    public void zoomIn(Point pPoint) {
        setScale(getScale() / ZOOMIN_REF, pPoint);
        try {
            java.awt.Dimension pref = editor.getGraph().getSize();
            pref.width /= ZOOMIN_REF;
            pref.height /= ZOOMIN_REF;
            editor.getGraph().setPreferredSize(pref);
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * 缩小的缩放点参考值
     */
    private final static double ZOOMOUT_REF = 1.15;

    /**
     * Works like zoomIn but divides by 1.15, so a scale of 1.0 becomes about 0.87 and a width of
     * 500 becomes 434.
     */
    public void zoomOut(Point pPoint) {
        setScale(getScale() / ZOOMOUT_REF, pPoint);
        try {
            java.awt.Dimension pref = editor.getGraph().getSize();
            pref.width /= ZOOMOUT_REF;
            pref.height /= ZOOMOUT_REF;
            editor.getGraph().setPreferredSize(pref);
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Resets the scale to 1 and multiplies the preferred size by the inverse of the old scale; at
     * scale 2, a width of 800 becomes 400.
     */
    public void zoom(Point pPoint) {
        double oldScale = getScale();
        setScale(1, pPoint);
        try {
            java.awt.Dimension pref = editor.getGraph().getSize();
            pref.width *= (1 / oldScale);
            pref.height *= (1 / oldScale);
            editor.getGraph().setPreferredSize(pref);
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Installs PluginGraphUI, which supplies the drop handler and the click-to-edit mouse handler.
     */
    public void updateUI() {
        setUI(new PluginGraphUI());
        invalidate();
    }

    /**
     * 更新&ModuleCell对应的{@link ModuleSymbol}
     */
    public void updateModuleSymbol() {
        // 更新坐标
        Object[] moduleCells = getRoots();
        // The local array shadows the moduleCells field; it holds every root cell, and roots that
        // are not ModuleCells are skipped.
        for (int i = 0; i < moduleCells.length; i++) {
            Object obj = moduleCells[i];
            if (obj instanceof ModuleCell) {
                ModuleCell tableCell = (ModuleCell) obj;

                Rectangle2D bound = getCellBounds(tableCell);
                tableCell.getModuleSymbol().setX(bound.getX());
                tableCell.getModuleSymbol().setY(bound.getY());
            }
        }
    }

    /**
     * 删除一个{@link ModuleSymbol}外观
     * 
     * @param pModule
     *            某个模块对象
     */
    public void removeModuleCell(Module pModule) {
        if (pModule == null) {
            return;
        }

        // Cell and symbol are cleaned up separately, so a module with only one map entry still
        // loses that entry. The modified flag is set only when something is actually removed.
        ModuleCell moduleCell = (ModuleCell) moduleCells.get(pModule);
        if (moduleCell != null) {
            GraphLayoutCache cache = getGraphLayoutCache();

            cache.remove(new Object[] { moduleCell }, true, true);

            moduleCells.remove(pModule);

            // 设置修改标记
            FcgMain.getInstance().getMainFrame().modified = true;
        }

        ModuleSymbol moduleSymbol = (ModuleSymbol) moduleSymbols.get(pModule);
        if (moduleSymbol != null) {
            Style style = pModule.getStyle();
            style.removeModuleSymbol(moduleSymbol);

            moduleSymbols.remove(pModule);

            // 设置修改标记
            FcgMain.getInstance().getMainFrame().modified = true;
        }
    }

    public ModuleCell getModuleCell(Module pModule) {
        if (pModule == null) {
            return null;
        }

        if (!moduleCells.containsKey(pModule)) {
            return null;
        }

        return (ModuleCell) moduleCells.get(pModule);
    }

    /**
     * 查找对应的ModuleCell们
     * 
     * @param pModules
     *            {@link Module}们
     * @return {@link ModuleCell}们
     */
    public ModuleCell[] getModuleCells(Module[] pModules) {
        // Modules without a cell are skipped, so the result can be shorter than pModules and is
        // empty when nothing matches.
        List result = new ArrayList();
        for (int i = 0; i < pModules.length; i++) {
            Module module = pModules[i];
            ModuleCell moduleCell = getModuleCell(module);
            if (moduleCell != null) {
                result.add(moduleCell);
            }
        }

        return (ModuleCell[]) result.toArray(new ModuleCell[0]);
    }

    /**
     * 添加&存储{@link ModuleSymbol}外观
     * 
     * @param pModuleCell
     *            要添加的{@link ModuleSymbol}对应的{@link ModuleCell}
     */
    public void insertModuleCell(ModuleCell pModuleCell) {
        Assert.notNull(pModuleCell);
        ModuleCell moduleCell = pModuleCell;

        GraphModel model = getModel();
        GraphLayoutCache cache = getGraphLayoutCache();

        // If the model already holds this cell as a root, the model's instance is reused and only
        // its symbol coordinates are refreshed; otherwise the cell is inserted so it gets a view.
        int index = model.getIndexOfRoot(moduleCell);
        Module module = moduleCell.getModuleSymbol().getModule();
        if (index != -1) {
            // 已经存在moduleCell
            moduleCell = (ModuleCell) model.getRootAt(index);
            moduleCell.getModuleSymbol().setX(pModuleCell.getModuleSymbol().getX());
            moduleCell.getModuleSymbol().setY(pModuleCell.getModuleSymbol().getY());
        } else {
            // 不存在 尚未绘制 新建一个Cell
            cache.insert(moduleCell);
        }

        // 先存到缓存中
        moduleCells.put(module, moduleCell); // Module与ModuleCell对应

        // Put the Cell in the new Position
        java.awt.geom.Rectangle2D bound = getCellBounds(moduleCell);

        // Keeps the width and height reported by getCellBounds but moves the cell to the symbol's
        // X and Y. The cell must already be in the layout cache here so that getCellBounds can
        // report a size.
        GraphConstants.setBounds(moduleCell.getAttributes(), new java.awt.geom.Rectangle2D.Double(moduleCell
                .getModuleSymbol().getX(), moduleCell.getModuleSymbol().getY(), bound.getWidth(), bound.getHeight()));

        model.toFront(new Object[] { moduleCell });

        ModuleSymbol moduleSymbol = (ModuleSymbol) moduleCell.getUserObject();
        FcgMain.getInstance().getProject().getBusinessModel();
        Style style = module.getStyle();
        // The symbol is added to the style only once; repeating the insert for a known symbol
        // leaves the modified flag unchanged.
        if (!style.isExistModuleSymbol(moduleSymbol)) {
            style.addModuleSymbol(moduleSymbol);

            // 设置修改标记
            FcgMain.getInstance().getMainFrame().modified = true;
        }
        // Recorded per module, so a later insert for the same module replaces both map entries.
        moduleSymbols.put(module, moduleSymbol);
    }

}
