package net.dratetor.ebase.fcg.metadata;

import java.util.ArrayList;
import java.util.List;

import net.dratetor.ebase.fcg.util.Assert;
import net.dratetor.ebase.fcg.util.StringUtils;

import org.apache.velocity.VelocityContext;

/**
 * <p> Title: 两个表直接的参照关系</p>
 * <p> Description: 两个表直接的参照关系</p>
 */
public class Reference extends Entity
{
	/** 父表 */
	private Table parent;

	/** 子表 */
	private Table child;

	/** 父表的键 */
	private Key parentKey;

	/** 参照重数关系  默认为UNKNOW*/
	private Multiplicity multiplicity = Multiplicity.UNKNOW;

	/** 参照字段的连接  */
	private List refJoins = new ArrayList();

	/** 子表中的参照字段  */
	private List childrenColumns = new ArrayList();

	/**
	 * 构造方法
	 */
	public Reference()
	{

	}

	/**
	 * 取得子表
	 *
	 * @return 子表
	 */
	public Table getChild()
	{
		return this.child;
	}

	/**
	 * 取得父表
	 *
	 * @return 参照的父表
	 */
	public Table getParent()
	{
		return this.parent;
	}

	/**
	 * 取得父表Key
	 *
	 * @return 父表Key
	 */
	public Key getParentKey()
	{
		return this.parentKey;
	}

	/**
	 * 设置子表
	 *
	 * @param pChild 子表
	 */
	public void setChild(Table pChild)
	{
		this.child = pChild;
	}

	/**
	 * 设置父表
	 *
	 * @param pParent 父表
	 */
	public void setParent(Table pParent)
	{
		this.parent = pParent;
	}

	/**
	 * 添加子列对父列的参照
	 *
	 * @param pReferenceJoin
	 */
	public void addReferenceJoin(ReferenceJoin pReferenceJoin)
	{
		// Adding the same join twice stores its child column twice. One removal then still leaves
		// it counted as an FK column.
		Assert.notNull(pReferenceJoin);
		refJoins.add(pReferenceJoin);
		childrenColumns.add(pReferenceJoin.getChildColumn());
	}

	/**
	 * 删除某个参照信息
	 *
	 * @param pReferenceJoin
	 */
	public void removeReferenceJoin(ReferenceJoin pReferenceJoin)
	{
		Assert.notNull(pReferenceJoin);
		// Matching uses ReferenceJoin.equals, so a join with a null column is never found.
		refJoins.remove(pReferenceJoin);
		childrenColumns.remove(pReferenceJoin.getChildColumn());
	}

	/**
	 * 获取场参照的参照字段
	 *
	 * @return 场参照的参照字段
	 */
	public ReferenceJoin[] getReferenceJoins()
	{
		// Returns a new array each call. Changing the array does not change this reference.
		return (ReferenceJoin[])refJoins.toArray(new ReferenceJoin[0]);

	}

	/**
	 * 是否某个列是否外键
	 *
	 * @param pColumn 某个外键列
	 * @return true存在，否则false
	 */
	public boolean isFKColumn(Column pColumn)
	{
		Assert.notNull(pColumn);
		return childrenColumns.contains(pColumn);
	}

	/**
	 * 设置父表的键
	 *
	 * @param pKey 父表键
	 */

	public void setParentKey(Key pKey)
	{
		this.parentKey = pKey;
	}

	/**
	 * Join fragments are already rendered, and their text passes through Velocity a second time
	 * here. Code, name, remark and multiplicity are wrapped in CDATA. Parent and child tables are
	 * written only as oid values in a "ref" attribute.
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		final String TMP =  "<${reference_elm} ${oid_attr}=\"${ref.oid}\">\n" +
				"<${code_elm}><![CDATA[${ref.code}]]></${code_elm}>\n" +
				"<${name_elm}><![CDATA[$!{ref.name}]]></${name_elm}>\n" +
				"<${remark_elm}><![CDATA[$!{ref.remark}]]></${remark_elm}>\n" +
				"<${cardinality_elm}><![CDATA[${ref.multiplicity}]]></${cardinality_elm}>\n" +
				"<${parentTable_elm} ${refAttr}=\"${ref.parent.oid}\" />\n" +
				"<${childTable_elm} ${refAttr}=\"${ref.child.oid}\" />\n" +
				"<${referenceJoins_elm}>\n";

		sb.append(TMP);

		ReferenceJoin[] refJoins = this.getReferenceJoins();
		for(int i=0;i<refJoins.length;i++)
		{
			sb.append(refJoins[i].toString());
		}
		sb.append("</${referenceJoins_elm}>\n");
		sb.append("</${reference_elm}>\n");

		VelocityContext cxt = new VelocityContext();
		cxt.put("ref", this);
		cxt.put("refAttr", "ref");
		cxt.put("reference_elm", "reference");
		cxt.put("oid_attr", "oid");
		cxt.put("parentTable_elm", "parentTable");
		cxt.put("childTable_elm", "childTable");
		cxt.put("code_elm", "code");
		cxt.put("name_elm", "name");
		cxt.put("remark_elm", "remark");
		cxt.put("cardinality_elm", "cardinality");
		cxt.put("referenceJoins_elm", "referenceJoins");
		return StringUtils.getText(cxt, sb.toString());
	}

	/**
	 * 获取参照重数关系
	 *
	 * @return
	 */
	public Multiplicity getMultiplicity()
	{
		return this.multiplicity;
	}

	/**
	 * 设置参照关系
	 *
	 * @param pMultiplicity
	 */
	public void setMultiplicity(Multiplicity pMultiplicity)
	{
		this.multiplicity = pMultiplicity;
	}
}
