/*
 * Fills the generation Context for one module before templates run. It turns the module, its
 * entity table, its plugin and project properties and its fields into named values such as TABLE,
 * FIELDS, PKEY and MODULE_NAME. execute takes the module from the context and hands it to convert,
 * which needs the context to already hold the entity model and a UI plugin context. Field data
 * comes from getAllFields, which maps each field's FCG type through three type converters chosen
 * by plugin config, then passes each field to the overridable handleField hook. List and edit
 * field sets are then picked out of that full set by names stored in the module's extended
 * attributes.
 */
package net.dratetor.ebase.fcg.ui.plugin.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Properties;

import net.dratetor.ebase.fcg.FcgConstants;
import net.dratetor.ebase.fcg.engine.Context;
import net.dratetor.ebase.fcg.metadata.Column;
import net.dratetor.ebase.fcg.metadata.EntityModel;
import net.dratetor.ebase.fcg.metadata.ExtendedAttribute;
import net.dratetor.ebase.fcg.metadata.Module;
import net.dratetor.ebase.fcg.metadata.Table;
import net.dratetor.ebase.fcg.metadata.converter.DataType;
import net.dratetor.ebase.fcg.metadata.converter.TypeConverterFactory;
import net.dratetor.ebase.fcg.plugin.PluginContext;
import net.dratetor.ebase.fcg.ts.task.Task;
import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.plugin.PluginPropertiesManager;
import net.dratetor.ebase.fcg.ui.plugin.UIPluginContext;
import net.dratetor.ebase.fcg.ui.plugin.common.properties.BasicInfoData;
import net.dratetor.ebase.fcg.ui.plugin.common.properties.PluginCatalog2AttributeConverterMapper;
import net.dratetor.ebase.fcg.ui.plugin.common.util.FieldsUtil;
import net.dratetor.ebase.fcg.ui.properties.PropertyTree;
import net.dratetor.ebase.fcg.ui.util.UIUtil;
import net.dratetor.ebase.fcg.util.Assert;
import net.dratetor.ebase.fcg.util.FileUtil;
import net.dratetor.ebase.fcg.util.StringUtils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DefaultModulePreTask implements Task {
    private final Log log;

    public DefaultModulePreTask() {
        log = LogFactory.getLog(DefaultModulePreTask.class);
    }

    public void execute(Context pContext) throws Exception {
        Module module = FcgConstants.getModule(pContext);
        convert(module, pContext);
    }

    public void convert(Module pModule, Context pContext) throws Exception {
        Assert.notNull(pModule);
        Assert.notNull(pContext);
        EntityModel entityModel = FcgConstants.getEntityModel(pContext);
        String pEntityOID = pModule.getEntityOID();
        // An entity OID is required; an empty or missing one stops generation with an exception
        // whose message asks the user to pick a business entity.
        if (StringUtils.isEmpty(pEntityOID)) throw new Exception("请选择业务实体!");
        Table table = entityModel.getTable(pEntityOID);
        //主表表名
        pContext.put("MAIN_TABLE", table.getCode());
        // TABLE repeats the MAIN_TABLE value, so templates can use either key.
        pContext.put("TABLE", table.getCode());
        //树属性数据类型(FCG本身数据类型)
        pContext.put("PROPERTY_TREE", FcgMain.getInstance().getCurrPropertyTree());
        //插件属性
        UIPluginContext pluginContext = FcgConstants.getPluginContext(pContext);
        // Plugin ID and version select the plugin property tree that supplies the module basic
        // info read below.
        String pluginID = pluginContext.getPluginID();
        String pluginVersion = pluginContext.getPluginVersion();
        PropertyTree modulePropertyTree = PluginPropertiesManager.getInstance().getPropertyTree(pluginID, pluginVersion, new PluginCatalog2AttributeConverterMapper());
        // The "//basicInfo" node must exist and hold the plugin BasicInfoData, because its data is
        // cast without a check; it supplies BEAN_PREFIX and PRJ_CODE below.
        BasicInfoData moduleBasicInfoData = (BasicInfoData) modulePropertyTree.getPropertyByPath("//basicInfo").getData();//插件基本信息数据

        //工程属性
        PropertyTree prjPropertyTree = FcgMain.getInstance().getProjectPropertyTree();
        // The project's basic info is a different BasicInfoData class with the same simple name,
        // hence the fully qualified cast; it supplies AUTHOR.
        net.dratetor.ebase.fcg.ui.properties.prjProperties.BasicInfoData prjBasicInfoData = (net.dratetor.ebase.fcg.ui.properties.prjProperties.BasicInfoData) prjPropertyTree.getPropertyByPath("//basicInfo").getData(); //工程基本信息数据
        // The module tree is linked under the project tree before it is stored. The second
        // PROPERTY_TREE put below replaces the current tree stored above, so templates see the
        // module tree.
        modulePropertyTree.setParent(prjPropertyTree);
        //树属性数据类型(目标语言数据类型)
        pContext.put("PROPERTY_TREE", modulePropertyTree);


        //作者
        pContext.put("AUTHOR", prjBasicInfoData.getAuthor());
        //编码
        pContext.put("ENCODING", UIUtil.getModuleEncoding(pModule));
        //Bean名称前缀
        pContext.put("BEAN_PREFIX", moduleBasicInfoData.getPrjCode());
        //项目代码
        pContext.put("PRJ_CODE", moduleBasicInfoData.getPrjCode());

        //字段数据
        Fields allFields = getAllFields(pModule, pContext);
        //文件系统分隔符
        String fileSeparator = UIUtil.getFileSeparator();
        // Every field set put below is drawn from allFields, so those fields already carry the
        // converted language, wrapper and DB types.
        pContext.put("FILE_SEPARATOR", fileSeparator);
        //全部字段
        pContext.put("FIELDS", allFields.getFields());

        //列表字段
        pContext.put("LIST_FIELDS", getListFields(pModule, allFields).getFields());
        // EDIT 字段
        pContext.put("EDIT_FIELDS", getEditFields(pModule, allFields).getFields());
        //主键
        pContext.put("PKEY", FieldsUtil.getPKeyField(allFields));
        //主键字段
        pContext.put("KEYS", FieldsUtil.getPKeyFields(allFields).getFields());
        //非空字段
        pContext.put("NOT_NULL_FIELDS", FieldsUtil.getNotNullFields(allFields).getFields());
        //外键原字段
        pContext.put("FKEYS", FieldsUtil.getFKeyFields(allFields).getFields());

        //包名称
        pContext.put("PACKAGE_NAME", pModule.getInPackage());

        //当前时间
        pContext.put("NOW", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));

        //模块代码
        pContext.put("MODEL_NAME", new StringBuffer().append(pModule.getModuleCode().substring(0, 1).toUpperCase()).append(pModule.getModuleCode().substring(1)).toString());
        // These keys and MODEL_NAME above change only the first character of the module code:
        // "userInfo" gives "UserInfo" for the upper forms, including MODEL_NAME_UPPER and
        // MODULE_NAME_UPPER, and "userInfo" for the lower forms and low_model_name. The code must
        // be non-empty, because substring(0, 1) throws on an empty string.
        pContext.put("MODULE_NAME", new StringBuffer().append(pModule.getModuleCode().substring(0, 1).toUpperCase()).append(pModule.getModuleCode().substring(1)).toString());
        pContext.put("MODEL_NAME_LOWER", new StringBuffer().append(pModule.getModuleCode().substring(0, 1).toLowerCase()).append(pModule.getModuleCode().substring(1)).toString());
        pContext.put("MODULE_NAME_LOWER", new StringBuffer().append(pModule.getModuleCode().substring(0, 1).toLowerCase()).append(pModule.getModuleCode().substring(1)).toString());
        pContext.put("low_model_name", new StringBuffer().append(pModule.getModuleCode().substring(0, 1).toLowerCase()).append(pModule.getModuleCode().substring(1)).toString());
        pContext.put("MODEL_NAME_UPPER", new StringBuffer().append(pModule.getModuleCode().substring(0, 1).toUpperCase()).append(pModule.getModuleCode().substring(1)).toString());
        pContext.put("MODULE_NAME_UPPER", new StringBuffer().append(pModule.getModuleCode().substring(0, 1).toUpperCase()).append(pModule.getModuleCode().substring(1)).toString());
        //包路径
        pContext.put("PACKAGE_PATH", FileUtil.package2Path(pModule.getInPackage()));
    }

    /**
     * 获得所有的编辑字段
     */
    public static Fields getEditFields(Module pModules, Fields pAllFields) {
        // Returns an empty set when the module has no "_editFields" attribute. Otherwise each
        // child attribute name is looked up in pAllFields and added in the order attributeNames
        // yields them.
        Fields editFields = new Fields();

        ExtendedAttribute editFieldsAttr = pModules.getExtendedAttributes().getExtendedAttribute("_editFields");
        if (editFieldsAttr == null)
            return editFields;
        for (Iterator i = editFieldsAttr.attributeNames().iterator(); i
                .hasNext(); ) {
            String attrName = (String) i.next();
            Field field = pAllFields.getField(attrName);
            editFields.add(field);
        }
        return editFields;
    }

    /**
     * 得到列表表格上要显示的列
     */
    private Fields getListFields(Module pModule, Fields pAllFields) throws Exception {
        // Works the same way as getEditFields, but is driven by the "_listFields" attribute and
        // gives the columns for the list table; a missing attribute means an empty set.
        ExtendedAttribute listFieldsAttr = pModule.getExtendedAttributes().getExtendedAttribute("_listFields");
        Fields listFields = new Fields();

        if (listFieldsAttr == null)
            return listFields;
        for (Iterator i = listFieldsAttr.attributeNames().iterator(); i
                .hasNext(); ) {
            String attrName = (String) i.next();
            Field field = pAllFields.getField(attrName);
            listFields.add(field);
        }

        return listFields;
    }

    //查找所有字段信息
    private Fields getAllFields(Module pModule, Context pContext) throws Exception {
        // The plugin context comes from the plugin the module's style was created from, using its
        // from-ID and version rather than the plugin context in the task Context. Its config
        // supplies the converter keys.
        PluginContext pluginContext = FcgMain.getInstance().getFcgContext().getPluginContext(pModule.getStyle().getPlugin().getFromPluginID(), pModule.getStyle().getPlugin().getFromPluginVersion());
        Properties props = pluginContext.getPluginConfig().getProperties();
        String pluginHome = pluginContext.getRealPath("");
        String languageTypeKey = props.getProperty("typeConverter.languageType");

        if (StringUtils.isEmpty(languageTypeKey)) languageTypeKey = "fcg://typeConverters/fcg2Java";
        else {
            languageTypeKey = StringUtils.replace(languageTypeKey, "%PLUGIN_HOME%", pluginHome);
            languageTypeKey = StringUtils.replace(languageTypeKey, "${PLUGIN_HOME}", pluginHome);
        }
        String wrapperTypeKey = props.getProperty("typeConverter.wrapperType");
        if (StringUtils.isEmpty(wrapperTypeKey)) wrapperTypeKey = "fcg://typeConverters/fcg2JavaWrapper";
        else {
            wrapperTypeKey = StringUtils.replace(wrapperTypeKey, "%PLUGIN_HOME%", pluginHome);
            wrapperTypeKey = StringUtils.replace(wrapperTypeKey, "${PLUGIN_HOME}", pluginHome);
        }
        String dbTypeKey = props.getProperty("typeConverter.dbType");
        if (StringUtils.isEmpty(dbTypeKey)) dbTypeKey = "fcg://typeConverters/fcg2JavaDB";
        else {
            dbTypeKey = StringUtils.replace(dbTypeKey, "%PLUGIN_HOME%", pluginHome);
            dbTypeKey = StringUtils.replace(dbTypeKey, "${PLUGIN_HOME}", pluginHome);
        }
        if (log.isDebugEnabled()) {
            log.debug(new StringBuffer().append("languageTypeKey=").append(languageTypeKey).toString());
            log.debug(new StringBuffer().append("wrapperTypeKey=").append(wrapperTypeKey).toString());
            log.debug(new StringBuffer().append("dbTypeKey=").append(dbTypeKey).toString());
        }

        // FieldsUtil builds the field list from the module; the loop then updates those same Field
        // objects in place.
        Fields allFields = FieldsUtil.getAllFields(pModule);
        for (int i = 0; i < allFields.size(); i++) {
            Field field = allFields.get(i);
            String code = field.getName();
            String fcgType = field.getFcgType();
            // A field with no FCG type of its own takes the column type from the entity table.
            // That type can still be null when the table or column is not found.
            if (fcgType == null) {
                fcgType = getFieldType(pModule, code);
            }

            int len = field.getLength();
            int precsion = field.getPrecision();
            //域类型转换
            DataType dataType = new DataType();
            dataType.setType(fcgType);
            dataType.setLength(len);
            dataType.setPrecision(precsion);

            DataType languageType = TypeConverterFactory.getTypeConverter(languageTypeKey).convert(dataType);
            DataType dbType = TypeConverterFactory.getTypeConverter(dbTypeKey).convert(dataType);
            DataType wraperDataType = TypeConverterFactory.getTypeConverter(wrapperTypeKey).convert(dataType);
            // Only the type names of the converted results are kept; converted length and
            // precision are not copied back to the field.
            field.setType(languageType.getType());
            field.setWraperType(wraperDataType.getType());
            field.setDbType(dbType.getType());
            //留给客户化配置
            handleField(field, pModule, pContext);
        }
        return allFields;
    }

    /**
     * Empty by default; subclasses override it to adjust each field, with the module and the
     * Context available.
     */
    protected void handleField(Field pField, Module pModule, Context pContext) throws Exception {
        //通常是客户化配置数据类型
    }

    /**
     * Finds the table through the module's own style, plugin, business model and project. It
     * returns null when either the table or the column code is missing.
     */
    private String getFieldType(Module pModule, String pCode) {
        //根据实体找字段类型
        String tableId = pModule.getEntityOID();
        EntityModel entityModel = pModule.getStyle().getPlugin().getBusinessModel().getProject().getEntityModel();
        Table table = entityModel.getTable(tableId);
        if (table == null) return null;
        Column cln = table.getColumnByCode(pCode);
        if (cln == null) return null;
        return cln.getType();
    }
}
