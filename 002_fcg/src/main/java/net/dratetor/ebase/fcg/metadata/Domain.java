/*
 * Describes a reusable column type: base type, length, precision and an undefined flag, on top of
 * Entity's oid, code, name and remark. toString renders these as XML-like text through a Velocity
 * template, using the same element names Column uses for those fields.
 */
package net.dratetor.ebase.fcg.metadata;

import net.dratetor.ebase.fcg.util.StringUtils;

import org.apache.velocity.VelocityContext;

/**
 * <P>
 * 预定义的自定义类型
 * </P>
 */
public class Domain extends Entity {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts as "" rather than null so ${domain.type} renders empty instead of the literal
	 * reference text when no type was set.
	 */
	private String type = "";

	/**
	 * 长度
	 */

	private int len;

	/**
	 * 精确数对应小数点后几位
	 */

	private int precision;
	
	/**
	 * 是否是自定义类型
	 */
	
	private boolean undefined;

	public int getLen() {
		return len;
	}

	public void setLen(int len) {
		this.len = len;
	}

	public int getPrecision() {
		return precision;
	}

	public void setPrecision(int precision) {
		this.precision = precision;
	}

	/**
	 * 该预定义的自定义类型的类型
	 * 
	 * @return
	 */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String toString() {
		// Name and remark use $!{} and render empty when null; the other values use ${} and need a
		// value to render.
		final String TMP = "<${domain_elm} ${oid_attr}=\"${domain.oid}\">\n"
				+ "<${code_elm}><![CDATA[${domain.code}]]></${code_elm}>\n"
				+ "<${name_elm}><![CDATA[$!{domain.name}]]></${name_elm}>\n"
				+ "<${undefined_elm}><![CDATA[${domain.undefined}]]></${undefined_elm}>\n"
				+ "<${type_elm}><![CDATA[${domain.type}]]></${type_elm}>\n"
				+ "<${len_elm}><![CDATA[${domain.len}]]></${len_elm}>\n"
				+ "<${precision_elm}><![CDATA[${domain.precision}]]></${precision_elm}>\n"
				+ "<${remark_elm}><![CDATA[$!{domain.remark}]]></${remark_elm}>\n" + "</${domain_elm}>\n";

		VelocityContext cxt = new VelocityContext();
		cxt.put("domain", this);
		cxt.put("domain_elm", "domain");
		cxt.put("oid_attr", "oid");
		cxt.put("code_elm", "code");
		cxt.put("name_elm", "name");
		cxt.put("undefined_elm", "undefined");
		cxt.put("precision_elm", "precision");
		cxt.put("type_elm", "type");
		cxt.put("len_elm", "len");
		cxt.put("remark_elm", "remark");

		return StringUtils.getText(cxt, TMP);
	}

	public boolean isUndefined() {
		return undefined;
	}

	public void setUndefined(boolean undefined) {
		this.undefined = undefined;
	}
	

}
