package net.dratetor.ebase.fcg.ui.plugin.common;

import org.apache.commons.lang.StringUtils;

/**
 * Column metadata for code generation. Equality and hash code depend on name alone. A Field's name
 * must not change while it is in a hash-based collection or in Fields, which indexes it by the
 * name it had when added.
 */
public class Field implements Cloneable {
    /**
     * 字段名  
     */
    private String  name;
    /**
     * 表名 如果有
     */
    private String  tableName;
    /**
     * 是否是变量类型
     */
    private boolean blnVar      = false;
    /**
     * 是否是key
     */
    private boolean key         = false;
    /**
     * 是否是最后一个字段
     */
    private boolean last        = false;
    /**
     * 方法名
     */
    private String  methodName;
    /**
     * 类型  对应语言类型
     */
    private String  type;
    /**
     * jdbc类型
     */
    private String  dbType;
    /**
     * 包装类型
     */
    private String  wraperType;
    /**
     * fcg框架类型
     */
    private String  fcgType;

    /**
     * 长度
     */
    private int     length;
    
    /**
     * 精度
     */
    private int		precision;

    /**
     * 注解
     */
    private String  comment;

    /**
     * 注解
     */
    private String  remark;
  
    /**
     * 字段标题
     */
    private String  title;

    /**
     * 是否为空
     */
    private boolean nil;

    /**
     * 操作组件
     */
    private String  component   = "text";

    /**
     * 字典项
     */
    private String  dictEntry   = "";
    /**
     * 字典项
     */
    private String  dictItem    = "";

    /**
     * 外键
     */
    private boolean fKey;

    /**
     * 页面字段大小
     */
    private int     size        = 100;
    /**
     * 标准命名
     */
    private String  stdName;
    /**
     * 标准方法命名
     */
    private String  stdMethodName;
    
    
    /**
     * 获取字段名  
     * @return 返回 name。
     */
    public String getName() {
        return name;
    }

    /**
     * 设置字段名  
     * @param pName 要设置的 name。
     */
    public void setName(String pName) {
        // A null name is ignored, so the previous name and methodName stay.
        if (pName == null) {
            return;
        }
        this.name = pName;
        // Setting a name always rederives methodName, replacing any value given earlier to
        // setMethodName; "userName" gives "UserName". An empty name throws
        // StringIndexOutOfBoundsException from substring.
        methodName = new StringBuffer(this.name.substring(0, 1).toUpperCase())
            .append(this.name.substring(1)).toString();
    }

    /**
     * 设置类型  
     * @param pType 要设置的 type。
     */
    public void setType(String pType) {
        this.type = pType;
    }

    /**
     * 是否是mandatory
     * @return 返回 是否是mandatory。
     */
    public boolean isMandatory() {
        // Mandatory is simply the inverse of nil; there is no separate flag.
        return !nil;
    }

    /**
     * 获取类型 
     * @return 返回 type。
     */
    public String getType() {
        return this.type;
    }

    /**
     * 设置表名  
     * @param pTableName 要设置的 tableName。
     */
    public void setTableName(String pTableName) {
        this.tableName = pTableName;
    }

    /**
     * 获取表名 
     * @return 返回 tableName。
     */
    public String getTableName() {
        return tableName;
    }

    /**
     * 设置是否是变量类型   
     * @param pBlnVar 要设置的 blnVar。
     */
    public void setBlnVar(boolean pBlnVar) {
        this.blnVar = pBlnVar;
    }

    /**
     * 获取是否是变量类型   
     * @return 返回 blnVar。
     */
    public boolean isBlnVar() {
        return blnVar;
    }

    /**
     * 设置是否是key    
     * @param pKey 要设置的 key。
     */
    public void setKey(boolean pKey) {
        this.key = pKey;
    }

    /**
     * 获取是否是key    
     * @return 返回 key。
     */
    public boolean isKey() {
        return key;
    }

    /**
     * 设置是否为最后一根   
     * @param pLast 要设置的 last。
     */
    public void setLast(boolean pLast) {
        this.last = pLast;
    }

    /**
     * 获取是否为最后一根   
     * @return 返回 last。
     */
    public boolean isLast() {
        return last;
    }

    /**
     * 设置方法名  
     * @param pMethodname 要设置的 methodname。
     */
    public void setMethodName(String pMethodname) {
        this.methodName = pMethodname;
    }

    /**
     * 获取方法名 
     * @return 返回 methodname。
     */
    public String getMethodName() {
        return methodName;
    }

    /**
     * 设置 注解  
     * @param pComment 要设置的 comment。
     */
    public void setComment(String pComment) {
        this.comment = pComment;
    }

    /**
     * 获取注解，为空时返回字段标题
     * @return 返回 comment。
     */
    public String getComment() {
        // A null or empty comment falls back to the title, which may itself be null.
        if (StringUtils.isEmpty(comment)) {
            return getTitle();
        }
        return comment;
    }

    /**
     * 设置长度    
     * @param pLength 要设置的 length。
     */
    public void setLength(int pLength) {
        this.length = pLength;
    }

    /**
     * 获取长度    
     * @return 返回 length。
     */
    public int getLength() {
        return length;
    }

    /**
     * 设置字段标题  
     * @param pTitle 要设置的 title。
     */
    public void setTitle(String pTitle) {
        this.title = pTitle;
    }

    /**
     * 获取字段标题  
     * @return 返回 title。
     */
    public String getTitle() {
        return title;
    }

    /**
     * 设置字段是否为空  
     * @param pNil 要设置的 nil。
     */
    public void setNil(boolean pNil) {
        this.nil = pNil;
    }

    /**
     * 获取字段是否为空  
     * @return 返回 nil。
     */
    public boolean isNil() {
        return nil;
    }

    /**
     * 获取操作组件
     * @return 返回 操作组件。
     */
    public String getComponent() {
        return component;
    }

    /**
     * 设置操作组件
     * @param pComponent component。
     */
    public void setComponent(String pComponent) {
        this.component = pComponent;
    }

    /**
     * 是否是外键 
     * @return 返回 是否是外键。
     */
    public boolean isFKey() {
        return fKey;
    }

    /**
     * 是否是主键 
     * @return 返回 是否是主键。
     */
    public boolean isPKey() {
        // Reads the same flag as isKey.
        return key;
    }

    /**
     * 设置是否是外键
     * @param pFKey key fKey。
     */
    public void setFKey(boolean pFKey) {
        this.fKey = pFKey;
    }

    /**
     * 获取字段大小
     * @return 返回 size。
     */
    public int getSize() {
        return size;
    }

    /**
     * 设置字段大小  
     * @param pSize 要设置的 size。
     */
    public void setSize(int pSize) {
        this.size = pSize;
    }

    /**
     * overwrite from Object
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // With no name, the identity hash is used. This matches equals, which then compares by
        // reference.
        if (name == null) {
            return super.hashCode();
        }
        return name.hashCode();
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object pObj) {
        if (!(pObj instanceof Field)) {
            return false;
        }
        Field objField = (Field) pObj;
        // 无字段名时按对象本身比较，与hashCode保持一致
        if (this.name == null) {
            return this == objField;
        }
        // Only names are compared, so same-named fields from different tables, or with different
        // types, are equal.
        return this.name.equals(objField.getName());
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return new StringBuffer(String.valueOf(getName())).append(" : ").append(getTitle()).toString();
    }

    /**
     * @see java.lang.Object#clone()
     */
    public Object clone() {
        // Builds a new Field and assigns fields directly rather than through setters, so
        // methodName is kept as is instead of being rederived from name.
        Field result = new Field();
        result.blnVar = this.blnVar;
        result.comment = this.comment;
        result.component = this.component;
        result.fKey = this.fKey;
        result.key = this.key;
        result.last = this.last;
        result.length = this.length;
        result.methodName = this.methodName;
        result.name = this.name;
        result.nil = this.nil;
        result.size = this.size;
        result.tableName = this.tableName;
        result.title = this.title;
        result.type = this.type;
        result.dbType = this.dbType;
        result.wraperType = this.wraperType;
        result.precision = this.precision;
        result.dictEntry = this.dictEntry;
        result.dictItem = this.dictItem;
        result.fcgType = this.fcgType;
        result.remark = this.remark;
        result.stdName = this.stdName;
        result.stdMethodName = this.stdMethodName;
        return result;
    }

    /**
     * 获取标准名称
     * @return 返回standardName。
     */
    public String getStdName() {
        return stdName;
    }

    /**
     * 设置标准名称
     * @param pStdName the stdName to set
     */
    public void setStdName(String pStdName) {
        if (pStdName == null) {
            return;
        }
        // stdName is the converted form and stdMethodName its capitalized copy: "user_name" gives
        // "userName" and "UserName". Input that converts to an empty string, such as "_", throws
        // from substring.
        this.stdName = convert2Std(pStdName);
        stdMethodName = new StringBuffer(this.stdName.substring(0, 1).toUpperCase())
            .append(this.stdName.substring(1)).toString();
    }

    /**
     * stdMethodName getter method
     * @return 返回 stdMethodName。
     */
    public String getStdMethodName() {
        return stdMethodName;
    }

	public String getWraperType() {
		return wraperType;
	}

	/**
	 * 获取jdbc类型
	 * @return
	 */
	public String getJdbcType() {
		// Returns the same value as getDbType.
		return getDbType();
	}
	
	/**
	 * 获取编程语言类型
	 * @return
	 */
	public String getJavaType(){
		return getType();
	}

	/**
	 * 获取注释
	 * @return
	 */
	public String getRemark() {
		// Same fallback as getComment, but over remark, which is stored separately from comment.
		if (StringUtils.isEmpty(remark)) {
            return getTitle();
        }
		return remark;
	}

	public String getDbType() {
		return dbType;
	}

	public void setStdMethodName(String stdMethodName) {
		this.stdMethodName = stdMethodName;
	}


	public void setWraperType(String wraperType) {
		this.wraperType = wraperType;
	}


	public void setRemark(String remark) {
		this.remark = remark;
	}


	public void setDbType(String dbType) {
		this.dbType = dbType;
	}
    /**
     * 转换为标准名称：去掉下划线，并将其后的字符转为大写
     * @param pValue 原名称
     * @return the convert2Std
     */
    public static String convert2Std(String pValue) {
        // Null is rejected up front with a message instead of failing inside the loop.
        if (pValue == null) {
            throw new NullPointerException("对象为空null");
        }
        StringBuffer result = new StringBuffer();
        final char SPLIT = '_';
        int len = pValue.length();
        boolean found = false;
        for (int i = 0; i < len; i++) {
            // Underscores are dropped and only set the flag. A run of them acts as one, and a
            // trailing one just disappears.
            if (pValue.charAt(i) == SPLIT) {
                found = true;
                continue;
            }
            else if (found) {
                // Only the character right after an underscore run is uppercased. All others keep
                // their case, so "USER_NAME" gives "USERNAME".
                result.append(Character.toUpperCase(pValue.charAt(i)));
                found = false;
            }
            else {
                found = false;
                result.append(pValue.charAt(i));
            }
        }

        return result.toString();
    }

    /**
     * Prints "aDDcccAf": the double underscore acts as one, and "A" keeps its case.
     */
    public static void main(String[] pArgs) {
        String temp = "a_d__dcccAf";
        System.out.println(convert2Std(temp));

    }

	public String getDictEntry() {
		return dictEntry;
	}

	public void setDictEntry(String dictEntry) {
		this.dictEntry = dictEntry;
	}

	public String getDictItem() {
		return dictItem;
	}

	public void setDictItem(String dictItem) {
		this.dictItem = dictItem;
	}

	public String getFcgType() {
		return fcgType;
	}

	public void setFcgType(String fcgType) {
		this.fcgType = fcgType;
	}

	public int getPrecision() {
		return precision;
	}

	public void setPrecision(int precision) {
		this.precision = precision;
	}
	
	
}
