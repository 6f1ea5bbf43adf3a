/*
 * A mutable bean describing one data type: its code, name and remark, a default, minimum and
 * maximum storage length, a default, minimum and maximum precision, and flags saying whether
 * length and precision may be edited. Equality and hashing depend on the code alone, so two
 * defines with the same code are interchangeable in sets and maps even if their other fields
 * differ. The min and max fields start at -1 and the default sizes at 0 until a setter changes
 * them.
 */
package net.dratetor.ebase.fcg.metadata.define;

public class DataTypeDefine {
	//名称
	private String name;
	//代码
	private String code;
	//注释
	private String remark;
	//最小存储尺寸
	private int minLen = -1;
	//最大存储尺寸
	private int maxLen = -1;
	//默认尺寸
	private int defaultLen = 0;
	//是否能编辑大小
	private boolean canEditLen = false;
	//默认精度大小
	private int defaultPrecision = 0;
	//最小的精度
	private int minPrecision = -1;
	//最大的精度
	private int maxPrecision = -1;
	//是否可以精度设置
	private boolean canPrecision = false;
	
	public boolean isCanEditLen() {
		return canEditLen;
	}
	
	public String getCode() {
		return code;
	}
	
	public int getDefaultLen() {
		return defaultLen;
	}
	
	public int getDefaultPrecision() {
		return defaultPrecision;
	}
	
	public String getName() {
		return name;
	}
	
	public String getRemark() {
		return remark;
	}
	
	public boolean isCanPrecision() {
		return canPrecision;
	}
	
	public void setCanEditLen(boolean pCanEditLen) {
		canEditLen = pCanEditLen;
	}
	
	public void setCode(String pCode) {
		code = pCode;
	}
	
	public void setDefaultLen(int pDefaultLen) {
		defaultLen = pDefaultLen;
	}
	
	public void setDefaultPrecision(int pDefaultPrecision) {
		defaultPrecision = pDefaultPrecision;
	}
	
	public void setName(String pName) {
		name = pName;
	}
	
	public void setRemark(String pRemark) {
		remark = pRemark;
	}
	
	public void setCanPrecision(boolean pCanPrecision) {
		canPrecision = pCanPrecision;
	}
	
	/**
	 * Calls code.hashCode() directly, so a define whose code was never set throws
	 * NullPointerException here.
	 */
	public int hashCode() {
		return code.hashCode();
	}
	
	/**
	 * Matches any DataTypeDefine whose code equals this one's; a null argument fails the
	 * instanceof test and returns false.
	 */
	public boolean equals(Object pObj) {
		if (!(pObj instanceof DataTypeDefine))
			return false;
		DataTypeDefine dtd = (DataTypeDefine) pObj;
		// Throws NullPointerException when this object's code is null, but simply returns false
		// when only the other code is null.
		return code.equals(dtd.getCode());
	}
	
	public String toString() {
		// String.valueOf and StringBuffer.append both print a null as "null", so this never fails;
		// for example code "INT" and name "Integer" give "INT : Integer".
		return new StringBuffer(String.valueOf(code)).append(" : ").append(name).toString();
	}
	
	/**
	 * @return the maxLen
	 */
	public int getMaxLen() {
		return this.maxLen;
	}

	/**
	 * @param maxLen the maxLen to set
	 */
	public void setMaxLen(int maxLen) {
		this.maxLen = maxLen;
	}

	/**
	 * @return the maxPrecision
	 */
	public int getMaxPrecision() {
		return this.maxPrecision;
	}

	/**
	 * @param maxPrecision the maxPrecision to set
	 */
	public void setMaxPrecision(int maxPrecision) {
		this.maxPrecision = maxPrecision;
	}

	/**
	 * @return the minLen
	 */
	public int getMinLen() {
		return this.minLen;
	}

	/**
	 * @param minLen the minLen to set
	 */
	public void setMinLen(int minLen) {
		this.minLen = minLen;
	}

	/**
	 * @return the minPrecision
	 */
	public int getMinPrecision() {
		return this.minPrecision;
	}

	/**
	 * @param minPrecision the minPrecision to set
	 */
	public void setMinPrecision(int minPrecision) {
		this.minPrecision = minPrecision;
	}
}
