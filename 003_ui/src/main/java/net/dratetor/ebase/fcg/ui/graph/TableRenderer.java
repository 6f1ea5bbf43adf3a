/*
 * Draws each table vertex as a Swing panel: a centred title label on top and an FcgTable below
 * that lists the table's columns by name and type. TableView keeps one static instance of this
 * class, so every table view shares this panel. getRendererComponent first loads one view's cell,
 * flags and TableSymbol styling into the panel, and paint then draws it; paint depends on that
 * state, so the calls must come in this order. Three inner field classes adapt a Column record to
 * read-only table columns.
 */
package net.dratetor.ebase.fcg.ui.graph;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

import net.dratetor.ebase.fcg.metadata.Column;
import net.dratetor.ebase.fcg.metadata.Table;
import net.dratetor.ebase.fcg.ui.graph.table.CodeColumnRenderer;
import net.dratetor.ebase.fcg.ui.graph.table.NameColumnRenderer;
import net.dratetor.ebase.fcg.ui.graph.table.TypeColumnRenderer;
import net.dratetor.ebase.fcg.ui.table.AbstractField;
import net.dratetor.ebase.fcg.ui.table.FcgTable;
import net.dratetor.ebase.fcg.ui.table.FcgTableModel;

import org.jgraph.JGraph;
import org.jgraph.graph.CellView;
import org.jgraph.graph.CellViewRenderer;

/**
 * 决定元素如何显示，如何画，就是画器
 */
public class TableRenderer extends JPanel implements CellViewRenderer
{
	/**
	 * Reference to the graph for which the renderer is drawing.
	 */
	protected transient JGraph graph;

	/**
	 * The view that is being rendered.
	 */
	protected transient TableView view;

	/**
	 * Does this cell have the focus?
	 */
	protected transient boolean hasFocus;

	/**
	 * Is this cell selected?
	 */
	protected transient boolean selected;

	/**
	 * True if this is the preview graph
	 */
	protected transient boolean preview;

	protected transient boolean opaque;

	/**
	 * Cache int colors to avoid conversion
	 */
	protected transient Color defaultForeground;

	protected transient Color defaultBackground;

	protected transient Color bordercolor;

    /**
     * A fixed 14-point plain font for the title; if the named family is not installed, AWT
     * substitutes its default font.
     */
    private final Font normalFont = new Font("宋体", Font.PLAIN, 14);
    
    /**
     * Cell of the most recently configured leaf view. Paint reads its TableSymbol, so painting
     * before any leaf view has been configured throws NullPointerException.
     */
    private TableCell tableCell = null;
    
    /**
     * Table of that cell; its column array supplies the rows of bodyTable.
     */
    private Table table;

	public TableRenderer()
	{
		// Look-and-feel tree colours, read once when the panel is built.
		this.defaultForeground = UIManager.getColor("Tree.textForeground");
		this.defaultBackground = UIManager.getColor("Tree.textBackground");
        this.setEnabled(false);

        this.setLayout(new BorderLayout());        
        titleLabel = new JLabel("", JLabel.CENTER);
        // A transparent title lets the fill drawn in paint show through behind it.
        titleLabel.setOpaque(false);
        add(titleLabel, BorderLayout.NORTH);

        titleLabel.setFont(normalFont);
        
        bodyTable.setOpaque(false);
        // Title goes NORTH and the column table CENTER, so the table takes all height below the
        // title.
        add(bodyTable, BorderLayout.CENTER);
	}
	/**
	 * Field initialisers run before the constructor body, so bodyTable already exists when the
	 * constructor adds it, even though it is declared further down.
	 */
	private FcgTable bodyTable = new FcgTable();
	
	/**
	 * Read-only column adapter: setValue ignores edits, and getValue casts each row record to
	 * Column, so every record in the model must be a Column.
	 */
	class CodeField extends AbstractField
	{

		public CodeField(String pName)
		{
			super(pName);
		}

		public CodeField()
		{
			this("code");
		}
		/* （非 Javadoc）
		 * @see net.dratetor.ebase.fcg.ui.table.AbstractField#setValue(java.lang.Object, java.lang.Object)
		 */
		public void setValue(Object pRecord, Object pValue)
		{
		}

		/* （非 Javadoc）
		 * @see net.dratetor.ebase.fcg.ui.table.AbstractField#getValue(java.lang.Object)
		 */
		public Object getValue(Object pRecord)
		{
			// A record of any other type throws ClassCastException.
			Column cln = (Column)pRecord;
			return cln.getCode();
		}

		/* （非 Javadoc）
		 * @see net.dratetor.ebase.fcg.ui.table.AbstractField#getWidth()
		 */
		public int getWidth()
		{
			return 0;
		}

		/* （非 Javadoc）
		 * @see net.dratetor.ebase.fcg.ui.table.AbstractField#getCellRenderer()
		 */
		public TableCellRenderer getCellRenderer()
		{
			// Returns one static renderer that every CodeField shares.
			return codeRendere;
		}
	}
	
	/**
	 * Same adapter shape as CodeField, but reads the column's name.
	 */
	class NameField extends AbstractField
	{

		public NameField(String pName)
		{
			super(pName);
		}

		public NameField()
		{
			this("name");
		}
		/* （非 Javadoc）
		 * @see net.dratetor.ebase.fcg.ui.table.AbstractField#setValue(java.lang.Object, java.lang.Object)
		 */
		public void setValue(Object pRecord, Object pValue)
		{
		}

		/* （非 Javadoc）
		 * @see net.dratetor.ebase.fcg.ui.table.AbstractField#getValue(java.lang.Object)
		 */
		public Object getValue(Object pRecord)
		{
			Column cln = (Column)pRecord;
			return cln.getName();
		}

		/* （非 Javadoc）
		 * @see net.dratetor.ebase.fcg.ui.table.AbstractField#getWidth()
		 */
		public int getWidth()
		{
			return 0;
		}

		/* （非 Javadoc）
		 * @see net.dratetor.ebase.fcg.ui.table.AbstractField#getCellRenderer()
		 */
		public TableCellRenderer getCellRenderer()
		{
			return nameRendere;
		}
	}
	
	/**
	 * Same adapter shape as CodeField, but reads the column's type.
	 */
	class TypeField extends AbstractField
	{

		public TypeField(String pName)
		{
			super(pName);
		}

		public TypeField()
		{
			this("type");
		}
		/* （非 Javadoc）
		 * @see net.dratetor.ebase.fcg.ui.table.AbstractField#setValue(java.lang.Object, java.lang.Object)
		 */
		public void setValue(Object pRecord, Object pValue)
		{
		}

		/* （非 Javadoc）
		 * @see net.dratetor.ebase.fcg.ui.table.AbstractField#getValue(java.lang.Object)
		 */
		public Object getValue(Object pRecord)
		{
			Column cln = (Column)pRecord;
			return cln.getType();
		}

		/* （非 Javadoc）
		 * @see net.dratetor.ebase.fcg.ui.table.AbstractField#getWidth()
		 */
		public int getWidth()
		{
			return 0;
		}

		/* （非 Javadoc）
		 * @see net.dratetor.ebase.fcg.ui.table.AbstractField#getCellRenderer()
		 */
		public TableCellRenderer getCellRenderer()
		{
			return typeRendere;
		}
	}
	
	/**
	 * Built once when the class loads and shared by every field object; the inner field classes
	 * reach them through the enclosing class.
	 */
	private static final TypeColumnRenderer typeRendere = new TypeColumnRenderer();
	private static final CodeColumnRenderer codeRendere = new CodeColumnRenderer();
	private static final NameColumnRenderer nameRendere = new NameColumnRenderer();
	
	public void paint(Graphics g)
	{
		Graphics2D g2 = (Graphics2D) g;

		// The stroke and colour chosen here apply to the first outline; when the cell has focus,
		// the grid colour wins over the highlight colour.
		if (selected || hasFocus)
		{
			((Graphics2D) g).setStroke(FcgGraphConstants.SELECTION_STROKE);
			if (hasFocus)
			{
				g.setColor(graph.getGridColor());
			}
			else if (selected)
			{
				g.setColor(graph.getHighlightColor());
			}
		} else
		{
			// The unselected outline uses the symbol's line width as a float, e.g. 2.0 gives a
			// 2-pixel pen with square caps.
			BasicStroke pen = new BasicStroke(new Double(this.tableCell.getTableSymbol().getLineWidth()).floatValue(),BasicStroke.CAP_SQUARE,BasicStroke.JOIN_ROUND);
			g2.setStroke(pen);
			g2.setColor(this.tableCell.getTableSymbol().getLineColor());
		}
		
		// Sizes the outline from the preferred size, not from the current width and height.
		Dimension d = getPreferredSize();
		double w = d.getWidth();
		double h = d.getHeight();
		
		// Subtracting 1 keeps the right and bottom strokes inside the panel, e.g. a preferred size
		// of 120x80 gives a rectangle from (0,0) to (119,79).
		Rectangle2D rect = new Rectangle2D.Double(0, 0, w - 1, h - 1);
		g2.draw(rect);

		// A preview draws only this outline, without fill, title or rows.
		if (preview)
			return;
		
		//--- 填充颜色
		g2.setColor(tableCell.getTableSymbol().getFillColor());
		// This fill covers the outline drawn above; the visible frame then comes from the line
		// border painted by super.paint, and the selection frame is drawn again at the end.
		g2.fillRect(0, 0, (int)w, (int)h);
		//--- 画出子组件（标题Label和表格）
		super.paint(g);
        
        //--- 在titleLabel下面画一条线
        EmptyBorder emptyBorder = (EmptyBorder) titleLabel.getBorder();
        // Needs the EmptyBorder that getRendererComponent puts on the title, which happens only
        // for leaf views; its bottom inset equals the line width.
        int bottom = emptyBorder.getBorderInsets().bottom;
        Rectangle b = titleLabel.getBounds();
        // The separator sits at the top of that bottom inset, e.g. title y=5, height 20 and line
        // width 2 give y=23.
        int y = b.y + b.height - bottom;
        // BorderLayout places the title inside the 5-pixel insets, so for a panel 120 wide the
        // title is 110 wide and the line ends at x=119.
        int x = b.width + getInsets().left + getInsets().right - 1;
        g2.setColor(tableCell.getTableSymbol().getLineColor());
        g2.drawLine(0, y, x, y);		
        
        //--- 选中或有焦点时，最后再画一次高亮外框
        if (selected || hasFocus)
        {
            g2.setStroke(FcgGraphConstants.SELECTION_STROKE);
            // Drawn last, so the selection frame lies over the fill, the border and the children.
            g2.setColor(hasFocus ? graph.getGridColor() : graph.getHighlightColor());
            g2.draw(rect);
        }
	}

	/**
	 * Fixed insets of the renderer.
	 */
	private static final Insets DEFAULT_INSETS = new Insets(5, 5, 5, 5);
	/**
	 * Fixed insets that BorderLayout and the separator both use, whatever border has been set.
	 */
	public Insets getInsets()
	{
		return DEFAULT_INSETS;
	}

	/* 最重要部分也：配置Renderer Cell 需要的属性 */
	public Component getRendererComponent(JGraph pGraph, CellView pView, boolean pIsSelected, boolean pHasFocus, boolean pPreview)
	{
        if (!(pView instanceof TableView))
        {
            // Any view other than a TableView gets no component.
            return null;
        }
        this.view = (TableView) pView;
        
		/* 决定JGraph是从左到右写的，还是从有到左写的 */
		this.setComponentOrientation(pGraph.getComponentOrientation());

        if (pGraph.getEditingCell() != pView.getCell())
        {
            // The graph turns the cell into its title text; a null result clears the label.
            Object obj = pGraph.convertValueToString(pView.getCell());
            if (obj != null)
            {
                titleLabel.setText(obj.toString());                
            }
            else
            {
                titleLabel.setText(null);
            }
        }
        else
        {
            // leave text for inplace editor
            titleLabel.setText(null);
        }		
		
		/* 关键Graph变量赋给一个属性 */
		this.graph = pGraph;

		/* 把焦点变量设给属性 */
		this.hasFocus = pHasFocus;
		
		/* 把选定变量设给属性 */
		this.selected = pIsSelected;

		/* 把预览变量设给属性 */
		this.preview = pPreview;
		
		//------- Vertex or Edge ?
		if ( this.view.isLeaf() )
		{
			// Leaf views handled here must wrap a TableCell, or this cast throws.
			tableCell = (TableCell)pView.getCell();
			this.table = tableCell.getTableSymbol().getTable();
			// Only the name and type columns are listed, in that order.
			List columns = new ArrayList();
			columns.add(new NameField());
			columns.add(new TypeField());
			this.bodyTable.setShowGrid(false);
			// A new model is built on every call, so the rows follow the table's current columns;
			// Arrays.asList wraps the array without copying it.
			FcgTableModel model = new FcgTableModel(Arrays.asList(this.table.getColumns()),columns);
			this.bodyTable.setModel(model);
			setBackground(this.tableCell.getTableSymbol().getFillColor());
			// The line width is truncated for the border, e.g. 1.5 gives a 1-pixel border, while
			// paint's unselected pen keeps 1.5.
			setBorder(BorderFactory.createLineBorder(tableCell.getTableSymbol().getLineColor(),(int)tableCell.getTableSymbol().getLineWidth()));
			// Bottom padding equal to the line width leaves room for the separator that paint
			// draws under the title.
			this.titleLabel.setBorder(BorderFactory.createEmptyBorder(0,0,(int)this.tableCell.getTableSymbol().getLineWidth(),0));
		}
		else
		{
            // Non-leaf views get a blank panel with no border and no fill.
            titleLabel.setText(null);
            setBorder(null);
            setOpaque(false);            
		}		

		// The same panel is returned for every view and is repainted with whatever state the
		// latest call set.
		return this;
	}
	/**
	 * 整个Table 出来的 Label 
	 */
	private JLabel titleLabel;
}
