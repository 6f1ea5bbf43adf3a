/*
 * Loads every data-type define once, while the class is initialised, by parsing DataTypeDefine.xml
 * from this class's package with Commons Digester. It then serves the defines through static
 * methods. Lookup by code scans the returned array and gives back the first match.
 */
package net.dratetor.ebase.fcg.metadata.define;

import net.dratetor.ebase.fcg.util.Assert;

import org.apache.commons.digester.Digester;

public class DataTypeDefinesManager {
	/**
	 * Runs during static initialisation, so a parse failure surfaces as
	 * ExceptionInInitializerError on first use of this class.
	 */
	private static DataTypeDefines dataTypeDefines = buildtDataTypeDefines();
	public static DataTypeDefine[] getDataTypeDefines() {
		return dataTypeDefines.getDataTypeDefines();
	}
	public static DataTypeDefine getDataTypeDefine(String pCode) {
		Assert.notNull(pCode);
		DataTypeDefine[] dtds = getDataTypeDefines();
		for(int i=0;i<dtds.length;i++){
			DataTypeDefine dtd=dtds[i];
			if(pCode.equals(dtd.getCode())){
				return dtd;
			}
		}
		// An unknown code is an error rather than a null result.
		throw new IllegalArgumentException(new StringBuffer("不支持的数据类型代码:").append(pCode).toString());
	}
	private static DataTypeDefines buildtDataTypeDefines() {
		DataTypeDefines result = null;
		try {
			Digester digester = new Digester();
			digester.setValidating(false);
			digester.addObjectCreate("data-type-defines", DataTypeDefines.class);
			digester.addObjectCreate("data-type-defines/data-type-define", DataTypeDefine.class);
			// Only code, name, defaultLen, canEditLen, defaultPrecision and canPrecision are read
			// from the XML, so the min and max bounds stay -1 and remark stays null.
			digester.addBeanPropertySetter("data-type-defines/data-type-define/code", "code");
			digester.addBeanPropertySetter("data-type-defines/data-type-define/name", "name");
			digester.addBeanPropertySetter("data-type-defines/data-type-define/defaultLen", "defaultLen");
			digester.addBeanPropertySetter("data-type-defines/data-type-define/canEditLen", "canEditLen");
			digester.addBeanPropertySetter("data-type-defines/data-type-define/defaultPrecision", "defaultPrecision");
			digester.addBeanPropertySetter("data-type-defines/data-type-define/canPrecision", "canPrecision");
			// When each data-type-define element closes, it is passed to the enclosing
			// DataTypeDefines through addDataTypeDefine.
			digester.addSetNext("data-type-defines/data-type-define", "addDataTypeDefine");
			result = (DataTypeDefines) digester.parse(DataTypeDefinesManager.class.getResourceAsStream("DataTypeDefine.xml"));

		}
		catch (Exception exc) {
		    exc.printStackTrace();
			// Wraps the checked parsing exceptions in an unchecked one, since a static initialiser
			// cannot declare them.
			throw new RuntimeException(exc);
		}
		return result;
	}
	
	public static void main(String[] args){
		DataTypeDefine[] dtds=getDataTypeDefines();
		for(int i=0;i<dtds.length;i++){
			DataTypeDefine dtd=dtds[i];
			// Prints each code and then its name to standard error.
			System.err.println(dtd.getCode());
			System.err.println(dtd.getName());
		}
	}
}
