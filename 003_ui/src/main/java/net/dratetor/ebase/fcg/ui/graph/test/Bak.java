/*
 * Draws a JGraph table vertex as a box with a header text area above a text area listing columns.
 * getRendererComponent records the graph and the selection, focus and preview flags. For leaf
 * TableView cells it then calls installAttributes, which reads border, opacity, colours and font
 * from the view's attribute map, writes the table's code and name into the header, and writes one
 * "code : name" line per column below it. paint fills the background, draws a separating line at
 * the top of the column area, and then lets the children paint. The nested text area draws each of
 * its lines centred.
 */
package net.dratetor.ebase.fcg.ui.graph.test;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.border.Border;

import net.dratetor.ebase.fcg.metadata.Column;
import net.dratetor.ebase.fcg.metadata.Table;
import net.dratetor.ebase.fcg.ui.graph.FcgGraphConstants;
import net.dratetor.ebase.fcg.ui.graph.TableCell;
import net.dratetor.ebase.fcg.ui.graph.TableView;

import org.jgraph.JGraph;
import org.jgraph.graph.CellView;
import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.GraphConstants;

public class Bak extends JComponent implements CellViewRenderer{

	private static final long serialVersionUID = 1L;
	/** JGraph 容器 */
	protected transient JGraph graph;
	/** 本渲染器所基于的图形元素 */
	protected transient TableView view;
	
    /* Is this renderer drawn with focus border? */
	/** 根据不同状态显示不同的图形外观 */
    protected transient boolean hasFocus;

    /* Is this renderer drawn for a selected vertex? */
    protected transient boolean selected;

    /* Is this renderer drawn for a cell in preview mode? */
    protected transient boolean preview;
    
protected transient boolean opaque;
	
	// Default Colors
	protected transient Color defaultForeground;
	protected transient Color defaultBackground;
	protected transient Color bordercolor;	

	//不显示属性、方法的标识符
	protected transient boolean suppressAttribute = false;
	protected transient boolean suppressOperation = false;

	protected JTextArea header = null;
	protected JTextArea attributesArea = null;

	/**
	 * Both text areas return this same Insets object, which gives 5 pixels of padding on every
	 * side; changing it changes both areas.
	 */
	Insets insets = new Insets(5,5,5,5);
	JLabel jLabel1 = new JLabel();
	
	private Table table = null;

	Border border1;
	Border border2;

	public Bak() {

		this.setLayout(new BorderLayout());

		setEnabled(false);

		header = new JTextArea()
		{
			public Insets getInsets()
			{
				return insets;
			}
		};

		header.setLineWrap(false);
		add(header,BorderLayout.NORTH);
		
		
		attributesArea = new JTextArea()
		{
			public Insets getInsets()
			{
				return insets;
			}
		};

		attributesArea.setLineWrap(false);
		add(attributesArea,BorderLayout.CENTER);
		
		
	}


	public Component getRendererComponent(JGraph graph, CellView view, boolean sel, boolean focus,
			boolean preview)
	{
		
		// Views other than TableView get null back.
		if (view instanceof TableView)
		{
			this.view = (TableView) view;
			this.setComponentOrientation(graph.getComponentOrientation());

			// While this cell is being edited the header is blanked. For leaf views,
			// installAttributes then overwrites the header with the table's code and name.
			if (graph.getEditingCell() != view.getCell())
			{
				Object label = graph.convertValueToString(view.getCell());

				if (label != null)
				{
					header.setText(label.toString());
				}
				else
				{
					header.setText(null);
				}
			}
			else
			{
				header.setText(null);
			}

			this.graph = graph;
			this.hasFocus = focus;
			this.selected = sel;
			this.preview = preview;
			
			// Non-leaf views are drawn as an empty, borderless, transparent box.
			if(this.view.isLeaf()){
				this.installAttributes(view);
			}else{
				header.setText(null);
				this.setBorder(null);
				this.setOpaque(false);
			}
			
			return this;
		}
		return null;
	}

	public static class JCenteredTextArea1 extends JTextArea
	{

		/**
		 * StringTokenizer drops empty tokens, so "a\n\nb" yields just the two lines a and b, and
		 * blank lines are not drawn.
		 */
		private String[] splitString(String text)
		{
			List toks = new ArrayList();
			StringTokenizer strtok = new StringTokenizer(text, "\n");
			while (strtok.hasMoreTokens())
			{
				toks.add(strtok.nextToken());
			}
	
			String[] strarr = new String[toks.size()];

			return (String[]) toks.toArray(strarr);
		}

		public void paint(Graphics g)
		{
			super.paint(g);
			Graphics2D g2d = (Graphics2D) g;

			Insets insets = this.getInsets();

			Rectangle2D r = this.getBounds();

			// The Graphics background is saved here and restored after drawing.
			Color col = g2d.getBackground();

			g2d.setBackground(this.getBackground());

			g2d.clearRect(0, 0, (int) r.getWidth(), (int) r.getHeight());

			FontMetrics metrics = this.getFontMetrics(this.getFont());

			double w = r.getWidth() - insets.left - insets.right;

			double h = r.getHeight() - insets.top - insets.bottom;

			String[] strLines = splitString(this.getText());

			// y advances by each line's height before that line is drawn, because drawString puts
			// the baseline at y. x centres the line: a width of 100 with 5 pixel insets and a 40
			// pixel line gives 5 + (90 - 40) / 2 = 30.
			int y = insets.top;

			// 逐行水平居中绘制文本
			for (int i = 0; i < strLines.length; i++)
			{
				Rectangle2D bounds = metrics.getStringBounds(strLines[i], g2d);

				y += bounds.getHeight();

				g2d.drawString(strLines[i], insets.left + (int) ((w - bounds.getWidth()) / 2), y);
			}
			
			g2d.setBackground(col);

		}
	}
	
	protected void installAttributes(CellView view) {
		
		Map map = view.getAttributes();
		// The view's cell must be a TableCell whose user object is a Table; otherwise the casts
		// here fail.
		TableCell cell = (TableCell)view.getCell();
		bordercolor = GraphConstants.getBorderColor(map);
		setOpaque(GraphConstants.isOpaque(map));
		bordercolor = GraphConstants.getBorderColor(map);
		
		if(bordercolor == null){
			bordercolor = GraphConstants.getBorderColor(map);
		}
		
		// A new line border is created here in the current border colour.
		if (bordercolor != null) {
			setBorder(BorderFactory.createLineBorder(bordercolor, 1));
		}
		
		// Colours missing from the map fall back to defaultForeground and defaultBackground.
		Color foreground = GraphConstants.getForeground(map);
		if (foreground == null) {
			foreground = defaultForeground;
		}
		
		Color background = GraphConstants.getBackground(map);
		if (background == null) {
			background = defaultBackground;
		}
		
		setBackground(background);
		Font font = GraphConstants.getFont(map);
		Table table = (Table)cell.getUserObject();
		// Only the header is opaque; the column area stays transparent, so the background filled
		// in paint shows through it.
		header.setOpaque(true);
		header.setFont(font);
		header.setForeground(foreground);
		header.setBackground(background);
		header.setText(new StringBuffer(String.valueOf(table.getCode())).append(" : ").append(table.getName()).toString());
		Column[] columns = table.getColumns();
		StringBuffer attrs = new StringBuffer();
		for (int i = 0; i < columns.length; i++) {
			Column cln = columns[i];
			attrs.append(new StringBuffer(String.valueOf(cln.getCode())).append(" : ").append(cln.getName()).toString()).append("\n");
		}
		attributesArea.setText(attrs.toString());
		attributesArea.setFont(font);
		attributesArea.setOpaque(false);
	}
	


	public void paint(Graphics g)
	{
		
		Graphics2D g2d = (Graphics2D) g;

		// The selection stroke set here stays on the Graphics, so it also applies to the separator
		// line drawn below.
		if (selected || hasFocus )
		{
			(g2d).setStroke(FcgGraphConstants.SELECTION_STROKE);

			if(hasFocus )
					g.setColor(graph.getGridColor());
			else
			if( selected )
					g.setColor(graph.getHighlightColor());
		}

		// The fill uses the preferred size, not the current bounds, minus one pixel in each
		// direction.
		Dimension d = getPreferredSize();
		int w = d.width - 1;
		int h = d.height - 1;

		if (getBackground() != null) {
			g2d.setColor(getBackground());
			g2d.fillRect(0, 0, w, h);
		}
		g2d.setColor(getBorderColor());
		// The separator runs across the full width at the top edge of the column area, in the
		// border colour.
		Rectangle ar = attributesArea.getBounds();
        g2d.drawLine(0, ar.y, w, ar.y);
		g2d.setColor(getForeground());
		super.paint(g2d);
	}

	public Color getBorderColor() {
		return bordercolor;
	}
}
