/*
 * JGraph view factory that styles module cells from their symbols: fill colour, border colour,
 * line width, a shared logo icon and a 4-pixel inset. Other cells get the default vertex view.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.editor;

import java.util.Map;

import javax.swing.Icon;

import net.dratetor.ebase.fcg.metadata.ModuleSymbol;
import net.dratetor.ebase.fcg.ui.graph.FcgVertexView;
import net.dratetor.ebase.fcg.ui.resources.IconFactory;

import org.jgraph.graph.DefaultCellViewFactory;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.VertexView;

/**
 * 模块图的CellView工厂：{@link ModuleCell}显示为带图标和模块名称的方框，颜色和线宽取自模块符号.
 */
public class PluginCellViewFactory extends DefaultCellViewFactory {

    private static final long serialVersionUID = 1L;

    /**
     * Loaded once and shared by every module view.
     */
    private static final Icon ICON = IconFactory.getIcon("Logo20.gif");

    protected VertexView createVertexView(Object pCell) {
        if (!(pCell instanceof ModuleCell)) {
            return super.createVertexView(pCell);
        }
        ModuleCell cell = (ModuleCell) pCell;
        ModuleSymbol symbol = cell.getModuleSymbol();
        // The style is written into the cell's own attribute map each time a view is created, so
        // the view picks up the symbol's current colours.
        Map attrs = cell.getAttributes();
        GraphConstants.setBackground(attrs, symbol.getFillColor());
        GraphConstants.setBorderColor(attrs, symbol.getLineColor());
        // The symbol's width is cast to float for GraphConstants.
        GraphConstants.setLineWidth(attrs, (float) symbol.getLineWidth());
        GraphConstants.setIcon(attrs, ICON);
        GraphConstants.setInset(attrs, 4);
        return new FcgVertexView(cell);
    }
}
