/*
 * Pairs a parent column with the child column that refers to it; Reference keeps a list of these
 * pairs and also tracks each pair's child column.
 */
package net.dratetor.ebase.fcg.metadata;

import net.dratetor.ebase.fcg.util.StringUtils;

import org.apache.velocity.VelocityContext;

public class ReferenceJoin
{
	private Column parentColumn;

	private Column childColumn;

	public ReferenceJoin(){}

	public ReferenceJoin(Column pParentColumn, Column pChildColumn)
	{
		this.parentColumn = pParentColumn;
		this.childColumn = pChildColumn;
	}

	public Column getChildColumn()
	{
		return this.childColumn;
	}

	public Column getParentColumn()
	{
		return this.parentColumn;
	}

	public void setChildColumn(Column pChildColumn)
	{
		this.childColumn = pChildColumn;
	}

	public void setParentColumn(Column pParentColumn)
	{
		this.parentColumn = pParentColumn;
	}

	public boolean equals(Object pObj)
	{
		if(!(pObj instanceof ReferenceJoin))
		{
			return false;
		}
		ReferenceJoin obj = (ReferenceJoin)pObj;
		// Equality needs both columns set on this join. A join with a null column equals nothing,
		// itself included, so Reference.removeReferenceJoin cannot remove it from the list.
		if(parentColumn != null && childColumn != null)
		{
			if(parentColumn.equals(obj.parentColumn)
					&& childColumn.equals(obj.childColumn))
			{
				// 如果父列,子列相等,则确定为同一个参照
				return true;
			}
			return false;
		}
		return false;
	}

	public String toString()
	{
		final String ENTER = "\n";
		final String TMP = "<${referenceJoin_elm}>\n" +
		                   "<${parentColumn_elm} ${refAttr}=\"${refJoin.parentColumn.oid}\" />" + ENTER +
				           "<${childColumn_elm} ${refAttr}=\"${refJoin.childColumn.oid}\" />" + ENTER +
						   "</${referenceJoin_elm}>\n";
		VelocityContext cxt = new VelocityContext();
		cxt.put("refJoin", this);
		cxt.put("referenceJoin_elm", "referenceJoin");
		cxt.put("parentColumn_elm", "parentColumn");
		cxt.put("childColumn_elm", "childColumn");
		cxt.put("refAttr", "ref");

		// Renders only the two column oids as ref attributes; Reference.toString puts this output
		// into its own template and renders it a second time.
		return StringUtils.getText(cxt, TMP);
	}

}
