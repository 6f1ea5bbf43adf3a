/*
 * Draws one Reference on a diagram: it links that Reference with the table symbols at both ends
 * and holds the line width, colour and arrow style. Equality and hash code follow the linked
 * Reference, so two symbols compare and hash alike whenever their Reference objects do. clone
 * gives a copy that shares the Reference and the table symbols. toString writes the symbol as XML
 * through a Velocity template and names linked objects only by oid.
 */
package net.dratetor.ebase.fcg.metadata;

import java.awt.Color;

import net.dratetor.ebase.fcg.util.StringUtils;

import org.apache.velocity.VelocityContext;

/**
 * <p> Title: 参照符号</p>
 * <p> Description: 参照符号</p>
 */
public class ReferenceSymbol implements Cloneable
{
	private TableSymbol parentTableSymbol;

	private TableSymbol childTableSymbol;

	private Reference reference;

	private String oid;

	private double lineWidth = 1;

	/**
	 * Written out as Color.getRGB(), a single int with alpha, red, green and blue packed together.
	 */
	private Color lineColor = Color.BLUE;

	/**
	 * Default arrow style value; it is written unchanged into the arrowStyle element.
	 */
	private int arrowStyle = 2;

	/**
	 * @return Returns the childTableSymbol.
	 */
	public TableSymbol getChildTableSymbol()
	{
		return this.childTableSymbol;
	}

	/**
	 * @param pChildTableSymbol
	 *            The childTableSymbol to set.
	 */
	public void setChildTableSymbol(TableSymbol pChildTableSymbol)
	{
		this.childTableSymbol = pChildTableSymbol;
	}

	/**
	 * @return Returns the lineColor.
	 */
	public Color getLineColor()
	{
		return this.lineColor;
	}

	/**
	 * 参照符号
	 */
	public ReferenceSymbol()
	{}

	public ReferenceSymbol(String pOid)
	{
		this.oid = pOid;
	}

	/**
	 * @param pLineColor
	 *            The lineColor to set.
	 */
	public void setLineColor(Color pLineColor)
	{
		this.lineColor = pLineColor;
	}

	/**
	 * @return Returns the lineWidth.
	 */
	public double getLineWidth()
	{
		return this.lineWidth;
	}

	/**
	 * @param pLineWidth
	 *            The lineWidth to set.
	 */
	public void setLineWidth(double pLineWidth)
	{
		this.lineWidth = pLineWidth;
	}

	/**
	 * @return Returns the oid.
	 */
	public String getOid()
	{
		return this.oid;
	}

	/**
	 * @param pOid
	 *            The oid to set.
	 */
	public void setOid(String pOid)
	{
		this.oid = pOid;
	}

	/**
	 * @return Returns the parentTableSymbol.
	 */
	public TableSymbol getParentTableSymbol()
	{
		return this.parentTableSymbol;
	}

	/**
	 * @param pParentTableSymbol
	 *            The parentTableSymbol to set.
	 */
	public void setParentTableSymbol(TableSymbol pParentTableSymbol)
	{
		this.parentTableSymbol = pParentTableSymbol;
	}

	/**
	 * @return Returns the reference.
	 */
	public Reference getReference()
	{
		return this.reference;
	}

	/**
	 * @param pReference
	 *            The reference to set.
	 */
	public void setReference(Reference pReference)
	{
		this.reference = pReference;
	}

	public int hashCode()
	{
		// Without a reference, the identity hash is used; with one, symbols sharing a Reference
		// get the same hash, as equals requires.
		if (reference == null)
		{
			return super.hashCode();
		}
		return reference.hashCode();
	}

	public boolean equals(Object pObj)
	{
		if (!(pObj instanceof ReferenceSymbol))
		{
			return false;
		}
		ReferenceSymbol refB = (ReferenceSymbol) pObj;
		Reference objRef = refB.getReference();
		// Only the other symbol's reference is checked for null, and the comparison then uses that
		// reference's equals, so a symbol with no reference is unequal even to itself.
		if (objRef == null)
		{
			return false;
		}

		return objRef.equals(reference);
	}

	public Object clone()
	{
		ReferenceSymbol refSymbol = null;
		try
		{
			// Object.clone already copies every field, table symbols included, and the assignments
			// below repeat that for the listed fields. The catch cannot run, because the class
			// implements Cloneable.
			refSymbol = (ReferenceSymbol) super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			ex.printStackTrace();
			refSymbol = new ReferenceSymbol();
		}
		refSymbol.oid = this.oid;
		refSymbol.lineColor = this.lineColor;
		refSymbol.lineWidth = this.lineWidth;
		refSymbol.arrowStyle = this.arrowStyle;
		refSymbol.reference = this.reference; // 仅浅度复制
		return refSymbol;
	}

	public String toString()
	{
		final String ENTER = "\n";
		// Velocity calls getLineColor().getRGB() and reads the oids of both table symbols and of
		// the reference; the *_elm and *_attr entries fill in the element and attribute names.
		final String TMP = "<${referenceSymbol_elm} ${oid_attr}=\"${referenceSymbol.oid}\">\n"
				+ "<${lineColor_elm}>${referenceSymbol.getLineColor().getRGB()}</${lineColor_elm}>\n"
				+ "<${lineWidth_elm}>${referenceSymbol.lineWidth}</${lineWidth_elm}>\n"
				+ "<${arrowStyle_elm}>${referenceSymbol.arrowStyle}</${arrowStyle_elm}>\n"
				+ "<${parentTableSymbol_elm} ${ref_attr}=\"${referenceSymbol.parentTableSymbol.oid}\" />\n"
				+ "<${childTableSymbol_elm} ${ref_attr}=\"${referenceSymbol.childTableSymbol.oid}\" />\n"
				+ "<${reference_elm} ${ref_attr}=\"${referenceSymbol.reference.oid}\" />\n"
				+ "</${referenceSymbol_elm}>" + ENTER;
		VelocityContext cxt = new VelocityContext();

		cxt.put("referenceSymbol", this);
		cxt.put("oid_attr", "oid");
		cxt.put("referenceSymbol_elm", "referenceSymbol");
		cxt.put("lineColor_elm", "lineColor");
		cxt.put("lineWidth_elm", "lineWidth");
		cxt.put("arrowStyle_elm", "arrowStyle");
		cxt.put("reference_elm", "reference");
		cxt.put("parentTableSymbol_elm", "parentTableSymbol");
		cxt.put("childTableSymbol_elm", "childTableSymbol");
		cxt.put("ref_attr", "ref");

		return StringUtils.getText(cxt, TMP);
	}


	public static void main(String[] args)
	{
		// Prints the int that toString writes for the default blue line colour.
		System.out.print(Color.BLUE.getRGB());
	}


	public int getArrowStyle()
	{
		return this.arrowStyle;
	}

	/**
	 * 设置样式
	 * @param pArrowStyle
	 */
	public void setArrowStyle(int pArrowStyle)
	{
		this.arrowStyle = pArrowStyle;
	}
}
