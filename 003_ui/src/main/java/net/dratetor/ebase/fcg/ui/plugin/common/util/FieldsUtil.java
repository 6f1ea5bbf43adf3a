/*
 * Moves field definitions between Field objects and a module's extended-attribute tree, which
 * holds three entries: _allFields keeps one full attribute node per field, named after the field,
 * while _listFields and _editFields keep name-only children that point into _allFields. The init
 * methods rebuild those entries from the module's table columns through getAllInitFields, which
 * reads the current project's entity model. The get methods decode them again, and list and edit
 * fields are resolved by name against the decoded _allFields. Because getListFields and
 * getEditFields read their stored node directly, the matching init call must have filled the
 * module first. The remaining helpers filter a Fields list down to key, foreign-key or required
 * fields.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.util;

import java.util.Iterator;
import java.util.Set;

import net.dratetor.ebase.commons.elog.Log;
import net.dratetor.ebase.commons.elog.LogFactory;
import net.dratetor.ebase.fcg.metadata.Column;
import net.dratetor.ebase.fcg.metadata.EntityModel;
import net.dratetor.ebase.fcg.metadata.ExtendedAttribute;
import net.dratetor.ebase.fcg.metadata.ExtendedAttributes;
import net.dratetor.ebase.fcg.metadata.Module;
import net.dratetor.ebase.fcg.metadata.Table;
import net.dratetor.ebase.fcg.metadata.converter.DataType;
import net.dratetor.ebase.fcg.metadata.converter.TypeConverterFactory;
import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.plugin.common.Field;
import net.dratetor.ebase.fcg.ui.plugin.common.Fields;

import org.apache.commons.lang.StringUtils;

/**
 * <p>负责Fields对象的序列化与反序列化工具类
 */

public class FieldsUtil {
    /**
     * Used only by the key and foreign-key filters, to log a null field list before they throw.
     */
    private static Log log = LogFactory.getInstance(FieldsUtil.class);

    //~ Constructors ===========================================================

    private FieldsUtil() {
    }

    //~ Methods ================================================================

    /**
     * <p>功能描述:将参数转换成字段</p>
     *
     * @param pExtendedAttribute 扩展属性
     * @return a Fields object.
     */
    public static Fields extendedAttribute2Fields(ExtendedAttribute pExtendedAttribute) {
        Fields result = new Fields();

        // A null node gives an empty Fields instead of an exception.
        if (pExtendedAttribute == null) {
            return result;
        }

        // Each child name is a field name, because field2ExtendedAttributes names every node after
        // its field; the order of the result follows the iteration order of this Set.
        Set attributeNames = pExtendedAttribute.attributeNames();
        Iterator i = attributeNames.iterator();

        while (i.hasNext()) {
            String attributeName = (String) i.next();
            ExtendedAttribute fieldAttr =
                    pExtendedAttribute.getExtendedAttribute(attributeName);
            Field field = extendedAttribute2Field(fieldAttr);
            result.add(field);
        }

        return result;
    }

    /**
     * <p>功能描述:将参数转换成字段</p>
     *
     * @param pExtendedAttribute 扩展属性
     * @return a Field object.
     */
    public static Field extendedAttribute2Field(ExtendedAttribute pExtendedAttribute) {
        // Reads back the same keys that field2ExtendedAttributes writes. Renaming a key on only
        // one side breaks the round trip and leaves that property unread. Most keys are read
        // through their child node's typed getter; fcgType, comment, precision, dictEntry and
        // dictItem are read through the parent's typed getters.
        Field result = new Field();
        result.setName(pExtendedAttribute.getExtendedAttribute("code").getStringValue());
        String fcgType = pExtendedAttribute.getStringValue("fcgType");
        result.setFcgType(fcgType);
        result.setTitle(pExtendedAttribute.getExtendedAttribute("name").getStringValue());
        result.setComment(pExtendedAttribute.getStringValue("comment"));
        result.setRemark(pExtendedAttribute.getExtendedAttribute("remark").getStringValue());
        result.setBlnVar(pExtendedAttribute.getExtendedAttribute("blnVar").getBooleanValue());
        result.setKey(pExtendedAttribute.getExtendedAttribute("key").getBooleanValue());
        result.setLast(pExtendedAttribute.getExtendedAttribute("last").getBooleanValue());
        result.setLength(pExtendedAttribute.getExtendedAttribute("length").getIntValue());
        result.setPrecision(pExtendedAttribute.getIntValue("precision"));
        result.setNil(pExtendedAttribute.getExtendedAttribute("nil").getBooleanValue());
        result.setComponent(pExtendedAttribute.getExtendedAttribute("component").getStringValue());
        result.setDictEntry(pExtendedAttribute.getStringValue("dictEntry"));
        result.setDictItem(pExtendedAttribute.getStringValue("dictItem"));
        result.setFKey(pExtendedAttribute.getExtendedAttribute("fKey").getBooleanValue());
        result.setSize(pExtendedAttribute.getExtendedAttribute("size").getIntValue());
        result.setStdName(pExtendedAttribute.getExtendedAttribute("stdName").getStringValue());

        return result;
    }

    /**
     * <p>功能描述:将字段对象转换成扩展属性对象</p>
     *
     * @param pField 字段
     * @return a ExtendedAttribute object.
     */
    public static ExtendedAttribute field2ExtendedAttributes(Field pField) {
        // The parent node carries the field name and no value. Its children hold the properties,
        // and primitive values are stored as Boolean or Integer objects.
        ExtendedAttribute result =
                new ExtendedAttribute(pField.getName(), null);
        result.addExtendedAttribute(new ExtendedAttribute("code", pField.getName()));
        result.addExtendedAttribute(new ExtendedAttribute("name", pField.getTitle()));
        result.addExtendedAttribute(new ExtendedAttribute("comment",
                pField.getComment()));
        result.addExtendedAttribute(new ExtendedAttribute("remark",
                pField.getRemark()));
        result.addExtendedAttribute(new ExtendedAttribute("blnVar",
                new Boolean(pField.isBlnVar())));
        result.addExtendedAttribute(new ExtendedAttribute("key",
                new Boolean(pField.isKey())));
        result.addExtendedAttribute(new ExtendedAttribute("last",
                new Boolean(pField.isLast())));
        result.addExtendedAttribute(new ExtendedAttribute("length",
                new Integer(pField.getLength())));
        result.addExtendedAttribute(new ExtendedAttribute("precision",
                new Integer(pField.getPrecision())));
        result.addExtendedAttribute(new ExtendedAttribute("nil",
                new Boolean(pField.isNil())));
        result.addExtendedAttribute(new ExtendedAttribute("component",
                pField.getComponent()));
        result.addExtendedAttribute(new ExtendedAttribute("dictEntry",
                pField.getDictEntry()));
        result.addExtendedAttribute(new ExtendedAttribute("dictItem",
                pField.getDictItem()));
        result.addExtendedAttribute(new ExtendedAttribute("fcgType",
                pField.getFcgType()));
        result.addExtendedAttribute(new ExtendedAttribute("fKey",
                new Boolean(pField.isFKey())));
        result.addExtendedAttribute(new ExtendedAttribute("size",
                new Integer(pField.getSize())));
        result.addExtendedAttribute(new ExtendedAttribute("stdName",
                pField.getStdName()));

        return result;
    }

    /**
     * <p>功能描述:返回指定模块下的显示字段</p>
     *
     * @param pModules 模块
     * @return a Fields object.
     */
    public static Fields getListFields(Module pModules) {
        // All stored fields are decoded first. The names stored under _listFields then pick from
        // them, so the result follows the order of _listFields, not the column order.
        Fields allFields = getAllFields(pModules);
        ExtendedAttribute listFieldsAttr =
                pModules.getExtendedAttributes().getExtendedAttribute("_listFields");
        Fields listFields = new Fields();

        Iterator i = listFieldsAttr.attributeNames().iterator();

        while (i.hasNext()) {
            String attrName = (String) i.next();
            // Lookup uses the child's name. initListFields stores the field name as both name and
            // value, so either would serve.
            Field field = allFields.getField(attrName);
            listFields.add(field);
        }

        return listFields;
    }

    /**
     * <p>功能描述:编辑字段</p>
     *
     * @param pModules 模块
     * @return a Fields object.
     */
    public static Fields getEditFields(Module pModules) {
        // Works like getListFields, but selects by the names stored under _editFields.
        Fields allFields = getAllFields(pModules);
        ExtendedAttribute editFieldsAttr =
                pModules.getExtendedAttributes().getExtendedAttribute("_editFields");
        Fields editFields = new Fields();

        Iterator i = editFieldsAttr.attributeNames().iterator();

        while (i.hasNext()) {
            String attrName = (String) i.next();
            Field field = allFields.getField(attrName);
            editFields.add(field);
        }

        return editFields;
    }

    /**
     * <p>功能描述:取得所有字段</p>
     *
     * @param pModule 模块
     * @return a Fields object.
     */
    public static Fields getAllFields(Module pModule) {
        // Decodes the full definitions kept under _allFields; extendedAttribute2Fields returns an
        // empty Fields when it receives null.
        ExtendedAttribute allFieldsAttr =
                pModule.getExtendedAttributes().getExtendedAttribute("_allFields");
        Fields allFields = extendedAttribute2Fields(allFieldsAttr);

        return allFields;
    }

    /**
     * <p>功能描述:初始化所有字段</p>
     *
     * @param pModule 模块
     */
    public static void initAllFields(Module pModule) {
        ExtendedAttributes extendedAttributes =
                pModule.getExtendedAttributes();
        // The old entry is removed before the new one is added, so calling this again replaces
        // _allFields instead of duplicating it.
        extendedAttributes.removeExtendedAttribute("_allFields");

        ExtendedAttribute allFieldsAttr =
                new ExtendedAttribute("_allFields", null);
        extendedAttributes.addExtendedAttribute(allFieldsAttr);

        // The definitions are rebuilt from the table columns, so any field edits stored earlier
        // under _allFields are discarded.
        Fields allFields = getAllInitFields(pModule);

        for (int i = 0; i < allFields.size(); i++) {
            Field field = allFields.get(i);
            allFieldsAttr.addExtendedAttribute(field2ExtendedAttributes(field));
        }
    }

    /**
     * <p>功能描述:初始化显示字段</p>
     *
     * @param pModule 模块
     */
    public static void initListFields(Module pModule) {
        ExtendedAttributes extendedAttributes =
                pModule.getExtendedAttributes();
        // Same replace-then-fill order as initAllFields. Every column is listed, so a fresh module
        // shows all fields.
        extendedAttributes.removeExtendedAttribute("_listFields");

        ExtendedAttribute listFieldsAttr =
                new ExtendedAttribute("_listFields", null);
        extendedAttributes.addExtendedAttribute(listFieldsAttr);

        Fields allFields = getAllInitFields(pModule);

        for (int i = 0; i < allFields.size(); i++) {
            Field field = allFields.get(i);
            // Name and value are both the field name; getListFields reads only the name.
            ExtendedAttribute attr = new ExtendedAttribute(field.getName(),
                    field.getName());
            listFieldsAttr.addExtendedAttribute(attr);
        }
    }

    /**
     * <p>功能描述:初始化编辑字段</p>
     *
     * @param pModule 模块
     */
    public static void initEditFields(Module pModule) {
        ExtendedAttributes extendedAttributes =
                pModule.getExtendedAttributes();
        // Every column becomes an editable field by default, replacing any earlier _editFields
        // selection.
        extendedAttributes.removeExtendedAttribute("_editFields");

        ExtendedAttribute editFieldsAttr =
                new ExtendedAttribute("_editFields", null);
        extendedAttributes.addExtendedAttribute(editFieldsAttr);

        Fields allFields = getAllInitFields(pModule);

        for (int i = 0; i < allFields.size(); i++) {
            Field field = allFields.get(i);
            ExtendedAttribute attr = new ExtendedAttribute(field.getName(),
                    field.getName());
            editFieldsAttr.addExtendedAttribute(attr);
        }
    }

    /**
     * <p>功能描述:获取所有初始化字段</p>
     *
     * @param pModule 模块
     * @return a Fields object.
     */
    public static Fields getAllInitFields(Module pModule) {
        // A null module, or one with a null or empty entity id, yields an empty list and never
        // touches the project.
        if (pModule == null) {
            return new Fields();
        }

        String tableId = pModule.getEntityOID();

        if (StringUtils.isEmpty(tableId)) {
            return new Fields();
        }

        // Needs the running FcgMain instance with a loaded project; the table is looked up by the
        // module's entity id.
        EntityModel entityModel = FcgMain.getInstance().getProject()
                .getEntityModel();
        Table table = entityModel.getTable(tableId);
        // The fields keep the order in which getColumns returns the columns.
        Column[] clns = table.getColumns();
        Fields result = new Fields();

        for (int i = 0; i < clns.length; i++) {
            Column cln = clns[i];
            Field field = new Field();
            field.setName(cln.getCode());
            field.setTitle(cln.getName());
            // The column remark fills both comment and remark.
            field.setComment(cln.getRemark());
            field.setRemark(cln.getRemark());
            field.setFcgType(cln.getType());
            field.setLength(cln.getLen());
            field.setPrecision(cln.getPrecision());
            field.setKey(cln.isPK());
            field.setFKey(cln.isFK());

            // nil is the inverse of mandatory: a mandatory column gives nil false, an optional one
            // gives nil true.
            field.setNil(!cln.isMandatory());

            // Only the final column is marked last. For three columns the flags come out false,
            // false, true; an empty table skips the loop and returns an empty Fields.
            if (i == (clns.length - 1)) {
                field.setLast(true);
            }
            else {
                field.setLast(false);
            }

            // stdName starts out equal to the column code.
            field.setStdName(cln.getCode());
            // The type test ignores case, so "Boolean" and "BOOLEAN" both set blnVar.
            field.setBlnVar(cln.getType().equalsIgnoreCase("boolean"));
            result.add(field);
        }

        return result;
    }

    /**
     * <p>功能描述:返回主键字段</p>
     *
     * @param pFields 字段
     * @return a Fields object.
     */
    public static Fields getPKeyFields(Fields pFields) {
        // Null input is logged and then rejected with a NullPointerException.
        if (pFields == null) {
            log.error("字段集为空null");
            throw new NullPointerException("字段集为空null");
        }

        Fields result = new Fields();
        int intLen = pFields.size();

        for (int i = 0; i < intLen; i++) {
            Field aField = pFields.get(i);

            // Key fields keep their order from the input.
            if (aField.isKey()) {
                result.add(aField);
            }
        }

        // Only the last selected key field gets last set to true; the others keep their earlier
        // value. For example, with keys at columns 1 and 2 of five, getAllInitFields leaves both
        // false, and this line sets the second to true.
        if (result.size() > 0) {
            result.get(result.size() - 1).setLast(true);
        }

        return result;
    }

    /**
     * <p>功能描述:返回主键的字段</p>
     *
     * @param pFields 字段
     * @return a Field object.
     */
    public static Field getPKeyField(Fields pFields) {
        if (pFields == null) {
            log.error("字段集为空null");
            throw new NullPointerException("字段集为空null");
        }

        Field result = null;
        int intLen = pFields.size();

        // Returns the first key field in list order, or null if no field is a key.
        for (int i = 0; i < intLen; i++) {
            Field aField = pFields.get(i);

            if (aField.isKey()) {
                result = aField;

                break;
            }
        }

        return result;
    }

    /**
     * <p>功能描述:外键集</p>
     *
     * @param pFields 字段
     * @return a Fields object.
     */
    public static Fields getFKeyFields(Fields pFields) {
        if (pFields == null) {
            log.error("字段集为空null");
            throw new NullPointerException("字段集为空null");
        }

        Fields result = new Fields();
        int intLen = pFields.size();

        for (int i = 0; i < intLen; i++) {
            Field aField = pFields.get(i);

            // Unlike getPKeyFields, this leaves every last flag as it was.
            if (aField.isFKey()) {
                result.add(aField);
            }
        }

        return result;
    }

    /**
     * <p>功能描述:获取非空字段集</p>
     *
     * @param pFields 字段
     * @return a Fields object.
     */
    public static Fields getNotNullFields(Fields pFields) {
        // There is no null check here; the input is dereferenced at once.
        Fields result = new Fields();
        int intLen = pFields.size();

        for (int i = 0; i < intLen; i++) {
            Field aField = pFields.get(i);

            // Key, foreign-key and nullable fields are skipped. A mandatory column that is neither
            // key nor foreign key has nil false and is kept.
            if (aField.isFKey() || aField.isKey() || aField.isNil()) {
                continue;
            }
            else {
                result.add(aField);
            }
        }

        return result;
    }

    /**
     *   测试入口
     * @param args
     */
    public static void main(String[] args) {
        //测试类型转型
        DataType dataType = new DataType();
        // Builds a varchar of length 10 and prints the type name returned by the converter
        // registered as fcg2Java.
        dataType.setType("varchar");
        dataType.setLength(10);
        dataType.setPrecision(0);

        DataType javaDataType = TypeConverterFactory
                .getTypeConverter("fcg://typeConverters/fcg2Java")
                .convert(dataType);
        System.out.println(javaDataType.getType());
    }
}
