/*
 * Holds the string keys used to name generation settings and per-field attributes; the private
 * constructor keeps other classes from creating an instance. The upper groups cover save paths,
 * encoding, project, model and module names, package data and lists of fields and keys. The
 * FIELD_*_ATTR_KEY values mostly equal JavaBean property names exposed by Field's getters, and the
 * last three keys share the typeConverter. prefix.
 */
package net.dratetor.ebase.fcg.ui.plugin.common;

/**
 * 常量定义类
 */
public class PluginConstants {
    /**构造函数.
     */
    private PluginConstants() {
    	
    }

    /**
     * The save-path keys name distinct settings for Java sources, other sources, JSP pages, pages
     * and configuration files.
     */
    public static final String JAVA_SAVE_PATH_KEY = "JAVA_SAVE_PATH";

    public static final String SRC_SAVE_PATH_KEY = "SRC_SAVE_PATH";

    public static final String ENCODING = "ENCODING";

    /**
     * 项目树属性
     */
    public static final String PROPERTY_TREE = "PROPERTY_TREE";

    /**
     * bean前缀
     */
    public static final String BEAN_PREFIX_KEY = "BEAN_PREFIX";

    public static final String PRJ_CODE = "PRJ_CODE";

    /**
     * 日期
     */
    public static final String NOW_KEY = "NOW";
    /**
     * jsp保存路径
     */
    public static final String JSP_SAVE_PATH_KEY = "JSP_SAVE_PATH";
    public static final String PAGE_SAVE_PATH_KEY = "PAGE_SAVE_PATH";
    /**
     * 模块前缀
     */
    public static final String MODULE_PREFIX_KEY = "MODULE_PREFIX";

    /**
     * The configuration path and its info path are separate keys, so both can be set
     * independently.
     */
    public static final String CONFIG_SAVE_PATH_KEY = "CONFIG_SAVE_PATH";
    
    public static final String CONFIG_INFO_SAVE_PATH_KEY = "CONFIG_INFO_SAVE_PATH";

	public static final String FILE_SEPARATOR_KEY = "FILE_SEPARATOR";

	/**
	 * Model and module names each come as a plain key plus lower and upper variants, so a caller
	 * can request a preformatted case.
	 */
	public static final String MODEL_NAME_KEY = "MODEL_NAME";
	
	public static final String MODULE_NAME_KEY = "MODULE_NAME";

	public static final String MODEL_NAME_LOWER_KEY = "MODEL_NAME_LOWER";
	
	/**
	 * Unlike its neighbours this value is lowercase, so a lookup with it only matches an entry
	 * stored under that exact lowercase spelling.
	 */
	public static final String LOW_MODEL_NAME = "low_model_name";
	
	public static final String MODULE_NAME_LOWER_KEY = "MODULE_NAME_LOWER";
	
	public static final String MODEL_NAME_UPPER_KEY = "MODEL_NAME_UPPER";
	
	public static final String MODULE_NAME_UPPER_KEY = "MODULE_NAME_UPPER";

	public static final String PACKAGE_NAME_KEY = "PACKAGE_NAME";

	public static final String PREFIX_KEY = "PREFIX";

	public static final String AUTHOR_KEY = "AUTHOR";

	public static final String PACKAGE_PREFIX_KEY = "PACKAGE_PREFIX";
	/**
	 * 实际生成包名
	 */
	public static final String PACKAGE_PATH_KEY = "PACKAGE_PATH";
	
	public static final String DETAIL_TABLE = "DETAIL_TABLE";
	/**
	 * These keys name field lists, whereas ALL_FIELDS_ATTR_KEY and its neighbours below are
	 * separate underscore-prefixed names.
	 */
	public static final String FIELDS_KEY = "FIELDS";

	public static final String LIST_FIELDS_KEY = "LIST_FIELDS";

	public static final String EDIT_FIELDS_KEY = "EDIT_FIELDS";

	/**
	 * Together with PKEYS_KEY and FKEYS_KEY this names a filtered subset of the fields.
	 */
	public static final String NOT_NULL_FIELDS_KEY = "NOT_NULL_FIELDS";

	/**主键列表key*/
	public static final String PKEYS_KEY = "KEYS";
	
	/**复合主键名称key*/
	public static final String PKEY_KEY = "PKEY";
	/**外键列表key*/
	public static final String FKEYS_KEY = "FKEYS";

	/**
	 * MAIN_TABLE, DETAIL_TABLE and TABLE are three separate keys, so a main and a detail table can
	 * be held side by side.
	 */
	public static final String MAIN_TABLE = "MAIN_TABLE";

	public static final String TABLE = "TABLE";
	
	/**
	 * 生成的字段个数 
	 */
	public static final String FIELD_NUM = "FIELD_NUM";
	
	/**
	 * 生成的主键个数 
	 */
	public static final String KEY_NUM = "KEY_NUM";
	
	/**
	 * 所有字段属性命名key
	 */
	public static final String ALL_FIELDS_ATTR_KEY = "_allFields";
	/**
	 * 要显示字段属性命名key
	 */
	public static final String LIST_FIELDS_ATTR_KEY = "_listFields";
	
	/**
	 * 要编辑字段属性命名key
	 */
	public static final String EDIT_FIELDS_ATTR_KEY = "_editFields";
	
	
	/**
	 * 默认包名前缀
	 */
	public static final String DEFAULT_PACKAGE_PREFIX = "net.dratetor.";
	
	/**
	 * 数据库字段编号属性名
	 */
	public static final String FIELD_CODE_ATTR_KEY = "code";
	/**
	 * 数据库字段名称属性名称
	 */
	public static final String FIELD_NAME_ATTR_KEY = "name";
	/**
	 * 数据库字段标题属性名称
	 */
	public static final String FIELD_TITLE_ATTR_KEY = "name";
	/**
	 * 数据库字段映射类型属性名称
	 */
	public static final String FIELD_TYPE_ATTR_KEY = "type";
	
	/**
	 * Equals the property name of Field.getJavaType, which returns the same value as type.
	 */
	public static final String FIELD_JAVA_TYPE_ATTR_KEY = "javaType";
	
	/**
	 * Equals the property name of Field.getJdbcType, which returns dbType, so this and
	 * FIELD_DB_TYPE_ATTR_KEY read the same Field value.
	 */
	public static final String FIELD_JDBC_TYPE_ATTR_KEY = "jdbcType";
	
	public static final String FIELD_DB_TYPE_ATTR_KEY = "dbType";
	
	/**
	 * Keeps Field's spelling wraperType so it matches getWraperType; renaming only one side would
	 * break the match.
	 */
	public static final String FIELD_WRAPER_TYPE_ATTR_KEY = "wraperType";
	
	/**
	 * Field starts dictEntry and dictItem as empty strings rather than null.
	 */
	public static final String FIELD_DICT_ENTRY_ATTR_KEY = "dictEntry";

	public static final String FIELD_DICT_ITEM_ATTR_KEY = "dictItem";

	/**
	 * Matches the fcgType property of Field.
	 */
	public static final String FIELD_FCG_TYPE_ATTR_KEY = "fcgType";

	/**
	 * 数据库字段表名属性名称
	 */
	public static final String FIELD_TABLE_NAME_ATTR_KEY = "tableName";
	/**
	 * 数据库字段是否是变量类型
	 */
	public static final String FIELD_BLN_VAR_ATTR_KEY = "blnVar";
	/**
	 * 数据库字段是否是主键值
	 */
	public static final String FIELD_KEY_ATTR_KEY = "key";
	/**
	 * 数据库字段是否是最后一个属性属性
	 */
	public static final String FIELD_LAST_ATTR_KEY = "last";
	/**
	 * 数据库字段属性get及set方法名称属性
	 */
	public static final String FIELD_METHOD_NAME_ATTR_KEY = "methodName";
	/**
	 * 数据库字段注释属性
	 */
	public static final String FIELD_COMMENT_ATTR_KEY = "remark";
	
	/**
	 * 数据库字段注释属性
	 */
	public static final String FIELD_REMARK_ATTR_KEY = "remark";
	/**
	 * 数据库字段长度属性
	 */
	public static final String FIELD_LENGTH_ATTR_KEY = "length";
	
	/**
	 * 数据库字段精度属性
	 */
	public static final String FIELD_PRECISION_ATTR_KEY = "precision";
	/**
	 * 数据库字段是否可空属性
	 */
	public static final String FIELD_NIL_ATTR_KEY = "nil";
	/**
	 * 数据库字段操作组件属性
	 */
	public static final String FIELD_COMPONENT_ATTR_KEY = "component";
	/**
	 * 数据库字段是否外键属性
	 */
	public static final String FIELD_FKEY_ATTR_KEY = "fKey";
	/**
	 * 数据库字段大小属性
	 */
	public static final String FIELD_SIZE_ATTR_KEY = "size";
	
	
	/**
	 * 字段标准命名属性
	 */
	public static final String FIELD_STD_NAME_ATTR_KEY = "stdName";
	
	/**
	 * 字段方法命名属性
	 */
	public static final String FIELD_STD_METHOD_NAME_ATTR_KEY = "stdMethodName";
	
	/**
	 *  语言类型 属性配置 key值 
	 */
	public static final String LANGUAGE_TYPE_KEY = "typeConverter.languageType";
	/**
	 *  包装类型 属性配置 key值 
	 */
	public static final String WRAPPER_TYPE_KEY = "typeConverter.wrapperType";
	
	/**
	 *  jdbc类型 属性配置 key值 
	 */
	public static final String DB_TYPE_KEY = "typeConverter.dbType";
	
}
