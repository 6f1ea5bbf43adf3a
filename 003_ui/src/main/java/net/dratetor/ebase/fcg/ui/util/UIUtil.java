/*
 * Static helpers that supply project information to the UI. They derive paths from the current
 * project file name, take defaults for author, encoding and the file separator from system
 * properties, and read typed data from the current property tree by path, such as //basicInfo or
 * //fcgTypes. Most of them go through FcgMain.getInstance(), so the main application and its
 * property trees must be set up before they are called. When a property is missing, the lookups
 * mostly return null, an empty array or an empty map rather than throwing. getDefaultPrjProperties
 * builds a fresh project property tree, fills it from a bundled .fpt resource and converts it into
 * an ExtendedAttribute.
 */
package net.dratetor.ebase.fcg.ui.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import net.dratetor.ebase.fcg.metadata.ExtendedAttribute;
import net.dratetor.ebase.fcg.metadata.Module;
import net.dratetor.ebase.fcg.metadata.Plugin;
import net.dratetor.ebase.fcg.metadata.Project;
import net.dratetor.ebase.fcg.metadata.Style;
import net.dratetor.ebase.fcg.metadata.define.DataTypeDefine;
import net.dratetor.ebase.fcg.plugin.PluginContext;
import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.plugin.PluginPropertiesManager;
import net.dratetor.ebase.fcg.ui.plugin.common.properties.PluginCatalog2AttributeConverterMapper;
import net.dratetor.ebase.fcg.ui.properties.Property;
import net.dratetor.ebase.fcg.ui.properties.PropertyTree;
import net.dratetor.ebase.fcg.ui.properties.bak.Importer;
import net.dratetor.ebase.fcg.ui.properties.prjProperties.BasicInfoData;
import net.dratetor.ebase.fcg.ui.properties.prjProperties.FcgType;
import net.dratetor.ebase.fcg.ui.properties.prjProperties.FcgTypesData;
import net.dratetor.ebase.fcg.ui.properties.prjProperties.PrjCatalog2AttributeConverterMapper;
import net.dratetor.ebase.fcg.ui.properties.prjProperties.PrjCatalog2PropertyDataConverterMapper;
import net.dratetor.ebase.fcg.ui.properties.prjProperties.SavePathData;
import net.dratetor.ebase.fcg.ui.properties.support.MapData;
import net.dratetor.ebase.fcg.ui.properties.util.PropertyUtil;
import net.dratetor.ebase.fcg.util.Assert;

/**
 * UI域工具类
 *
 */
public class UIUtil {
    private UIUtil() {
    }

    /**
     * <code>获取PluginContext</code>
     *
     * @param pPlugin a <code>Plugin</code> 插件
     * @return a <code>PluginContext</code> 插件运行期上下文
     */
    public static PluginContext getPluginContext(Plugin pPlugin) {
        // The context is found by the plugin's originating ID and version, not by the Plugin
        // object itself.
        return FcgMain.getInstance().getFcgContext().getPluginContext(pPlugin.getFromPluginID(), pPlugin.getFromPluginVersion());
    }


    /**
     * <code>获取保存路径</code>
     * 本方法只返回保存路径,并不一定是有效路径.亦即这个保存路径不一定能够对应于一个实际的文件系统路径。
     *
     * @return a <code>String</code> 保存路径
     */
    public static String getPrjSavePath() {
        String prjFile = FcgMain.getInstance().getProjectFileName();
        // If no project file name is set, the result is null, because getPath returns null for
        // null input.
        return getPath(prjFile);
    }

    /**
     * <code>获取文件的路径</code>
     * 返回全文件名中最后一个分隔符前面的一段,即文件所在的路径
     *
     * @param pFileName a <code>String</code> 形如：d:/proj/fcg1/fcg1.pro
     * @return a <code>String</code> 文件路径。形如：d:/proj/fcg1
     */
    public static String getPath(String pFileName) {
        if (pFileName == null) {
            return null;
        }
        // A forward slash is searched for first and a backslash only when no slash exists. So a
        // mixed path such as d:\a/b.pro is split at the slash, giving d:\a.
        int index = pFileName.lastIndexOf("/");
        if (index < 0) {
            index = pFileName.lastIndexOf("\\");
        }
        // A bare file name has no separator: the file lies in the working directory.
        if (index < 0) {
            return ".";
        }
        String result = pFileName.substring(0, index);
        return result;
    }

    /**
     * <code>获取项目名称</code>
     * 得到形如：fcg1.pro
     *
     * @return a <code>String</code> 项目文件名
     */
    public static String getPrjName() {
        String prjFile = FcgMain.getInstance().getProjectFileName();
        Assert.notNull(prjFile);
        int index = prjFile.lastIndexOf("/");
        if (index < 0) {
            index = prjFile.lastIndexOf("\\");
        }
        // When there is no separator, index stays -1 and substring(0) returns the whole name. For
        // d:/proj/fcg1/fcg1.pro the result is fcg1.pro.
        String result = prjFile.substring(index + 1);
        return result;
    }

    /**
     * <code>返回缺省的jsp输出路径</code>
     * ${prjSavePath}/jsp
     *
     * @return a <code>String</code> 缺省的jsp输出路径
     */
    public static String getDefaultPageSavePath() {
        return getDefaultPageSavePath(getPrjSavePath());
    }

    /**
     * <code>返回缺省的jsp输出路径</code>
     * 根据输入参数<code>pPath</code>分析得到jsp输出路径
     *
     * @param pPath a <code>String</code> 项目的保存路径
     * @return a <code>String</code> 返回缺省的jsp输出路径
     */
    public static String getDefaultPageSavePath(String pPath) {
        // String.valueOf turns a null path into the text null, so with no project open this
        // returns a path such as null/jsp instead of throwing.
        return new StringBuffer(String.valueOf(pPath)).append(getFileSeparator()).append("jsp").toString();
    }

    /**
     * <code>返回缺省的config输出路径</code>
     * <code>${prjSavePath}/config</code>
     *
     * @return a <code>String</code> 缺省的config输出路径
     */
    public static String getDefaultConfigSavePath() {
        return getDefaultConfigSavePath(getPrjSavePath());
    }

    /**
     * <code>返回缺省的config输出路径</code>
     * 根据输入参数<code>pPath</code>分析得到config输出路径
     *
     * @param pPath a <code>String</code> 项目的保存路径
     * @return a <code>String</code> 返回缺省的config输出路径
     */
    public static String getDefaultConfigSavePath(String pPath) {
        // Built the same way as the jsp path, with the same result for a null project path: null
        // followed by the separator and config.
        return new StringBuffer(String.valueOf(pPath)).append(getFileSeparator()).append("config").toString();
    }

    /**
     * <code>返回文件分隔符</code>
     * 与操作系统有关
     *
     * @return a <code>String</code> 返回文件分隔符
     */
    public static String getFileSeparator() {
        // This is the platform separator, so built paths use backslashes on Windows even when the
        // project path uses forward slashes.
        return System.getProperty("file.separator");
    }


    /**
     * <code>返回缺省编码方式</code>
     * 与操作系统有关,但不一定(如windows平台一般用gbk,
     * 但有时由于系统对语言的支持是(英文)所以此处返回的编码可能跟字面意思不符(如ISO8859_1))
     *
     * @return a <code>String</code> 返回缺省编码方式
     */
    public static String getDefaultEncoding() {
        return System.getProperty("file.encoding");
    }

    /**
     * <code>获取缺省作者</code>
     * 典型返回值如：tomcat
     *
     * @return a <code>String</code> 返回缺省作者
     */
    public static String getDefaultAuthor() {
        return System.getProperty("user.name");
    }

    /**
     * <code>获取缺省BEAN前缀</code>
     * 典型返回值如：fcg
     *
     * @return a <code>String</code> 返回缺省BEAN前缀
     */
    public static String getDefaultBeanPrefix() {
        return "fcg";
    }

    /**
     * <code>获取缺省Java包前缀</code>
     * 典型返回值如：net.dratetor
     *
     * @return a <code>String</code> 返回缺省Java包前缀
     */
    public static String getDefaultPackagePrefix(){
        return "net.dratetor";
    }

    /**
     * <code>获取项目文件输出编码</code>
     * 即项目基本信息里定义的编码，与主机操作系统编码无关
     * 
     * @return a <code>String</code> 项目文件输出编码
     */
    public static String getPrjEncoding(){
        BasicInfoData basicInfo = getBasicInfo();
        // Null means the current property tree has no //basicInfo property.
        if(basicInfo == null){
            return null;
        }
        else{
            return basicInfo.getEncoding();
        }
    }

    /**
     * <code>获取项目基本信息</code>
     *
     * @return a <code>BasicInfoData</code> BASICINFO属性数据
     */
    public static BasicInfoData getBasicInfo(){
      Property basicInfoProperty = FcgMain.getInstance().getCurrPropertyTree().getPropertyByPath("//basicInfo");
      if(basicInfoProperty == null){
          return null;
      }
      // The cast expects the //basicInfo property to carry the project-level BasicInfoData, not
      // the plugin class of the same name.
      BasicInfoData basicInfoData = (BasicInfoData)basicInfoProperty.getData();
      return basicInfoData;
    }
    
    /**
     * <code>获取数据类型定义</code>
     *
     * @return a <code>FcgTypesData</code> 数据类型定义
     */
    public static FcgTypesData getFcgTypesData(){
        Property fcgTypesProperty = FcgMain.getInstance().getCurrPropertyTree().getPropertyByPath("//fcgTypes");
        if(fcgTypesProperty == null){
            return null;
        }
        FcgTypesData result = (FcgTypesData)fcgTypesProperty.getData();
        return result;
    }

    /**
     * <code>获取FCG数据类型到Java数据类型的映射</code>
     *
     * @return a <code>Map</code> FCG数据类型到Java数据类型的映射
     */
    public static Map getFcg2Java(){
        Property fcg2JavaProperty = FcgMain.getInstance().getCurrPropertyTree().getPropertyByPath("//typeConverters/fcg2Java");
        if(fcg2JavaProperty == null){
            // Collections.EMPTY_MAP cannot be modified, so callers must not put entries into the
            // result when the property is missing.
            return Collections.EMPTY_MAP;
        }
        // The MapData itself is returned as the Map, so callers see the property's live data.
        MapData result = (MapData)fcg2JavaProperty.getData();
        return result;
    }

    /**
     * <code>获取所有的数据类型</code>
     *
     * @return a <code>FcgType[]</code> 项目定义的数据类型
     */
    public static FcgType[] getFcgTypes(){
        FcgTypesData fcgTypesData = getFcgTypesData();
        if(fcgTypesData == null){
            // An empty array lets callers loop over the result without checking for null.
            return new FcgType[0];
        }
        return fcgTypesData.getFcgTypes();
    }

    /**
     * <code>获取数据类型定义</code>
     *
     * @return a <code>DataTypeDefine[]</code> 数据类型定义
     */
    public static DataTypeDefine[] getDataTypeDefines(){
        FcgType[] fcgTypes = getFcgTypes();
        // Creates one DataTypeDefine for each FcgType, in the same order; with no types defined
        // the result is an empty array.
        DataTypeDefine[] result = new DataTypeDefine[fcgTypes.length];
        for (int i = 0; i < fcgTypes.length; i++) {
            result[i] = convertFcgType(fcgTypes[i]);
        }
        return result;
    }

    /**
     * <code>返回模块文件输出编码</code>
     * 即模块基本信息中定义的编码，与主机操作系统编码无关
     * 将用于输出项目的所有相关文件（如：*.java,*.pro,*.xml,*.js,*.jsp等）
     * 编码的确定根据一定的规则：
     * 1.模块根据其所用的插件的编码方式确定；
     * 2.当插件的编码方式为：继承项目编码方式时,模块的编码方式与项目一致
     *
     * @param pModule a <code>Module</code> 模块信息
     * @return a <code>String</code> 模块文件输出编码
     */
    public static String getModuleEncoding(Module pModule){
        // Each missing link in the chain from module to style to plugin to ID and version ends the
        // lookup with null.
        if(pModule == null){
            return null;
        }
        Style style = pModule.getStyle();
        if(style == null){
            return null;
        }
        Plugin plugin = style.getPlugin();
        if(plugin == null){
            return null;
        }
        String pluginID = plugin.getFromPluginID();
        String pluginVersion = plugin.getFromPluginVersion();

        if(pluginID == null || pluginVersion == null){
            return null;
        }

        // The plugin's own property tree, found by ID and version, supplies the encoding the
        // plugin declares.
        PropertyTree propertyTree = PluginPropertiesManager.getInstance().getPropertyTree(pluginID, pluginVersion, new PluginCatalog2AttributeConverterMapper());
        if (propertyTree == null) {
            return null;
        }
        net.dratetor.ebase.fcg.ui.plugin.common.properties.BasicInfoData basicInfoData =
                (net.dratetor.ebase.fcg.ui.plugin.common.properties.BasicInfoData) propertyTree.getPropertyByPath("//basicInfo").getData();
        if(basicInfoData == null){
            return null;
        }
        String pluginEncoding = basicInfoData.getEncoding();

        // The project encoding comes from the project property tree, not the current tree that
        // getBasicInfo reads.
        PropertyTree prjPropertyTree = FcgMain.getInstance().getProjectPropertyTree();

        if(prjPropertyTree == null){
            return null;
        }
        BasicInfoData prjBasicInfoData = (BasicInfoData)prjPropertyTree.getPropertyByPath("//basicInfo").getData();
       
        String prjEncoding = prjBasicInfoData.getEncoding();

        String moduleEncoding = null;
        // Example: a plugin encoding of GBK is in the list, so the module uses GBK; any value not
        // in the list makes the module take the project's encoding.
        if(isInheritEncoding(pluginEncoding)){
            moduleEncoding = prjEncoding;
        }
        else{
            moduleEncoding = pluginEncoding;
        }
        return moduleEncoding;
    }

    /**
     * <code>判断是否是继承编码方式</code>
     *
     * @param pEncoding a <code>String</code> 要判断的编码方式
     * @return a <code>boolean</code> 如果是继承编码方式则返回true否则返回false
     */
    public static boolean isInheritEncoding(String pEncoding){
        Assert.notNull(pEncoding,"编码方式不能为空null");
        // Any value outside the list counts as inheriting. List.contains compares with equals, so
        // a lower-case utf-8 is not matched and is treated as inheriting.
        return encodings.contains(pEncoding) ? false : true;
    }

    /**
     * 可供选择的编码方式集合
     */
    private static List encodings = new ArrayList();
    static{
        // The list holds exactly GBK and UTF-8. getEncodings returns this same list object, so
        // anything a caller adds also changes what isInheritEncoding accepts.
        encodings.add("GBK");
        encodings.add("UTF-8");
    }

    /**
     * <code>获取可以选择的编码方式</code>
     *
     * @return a <code>List</code> 可供选择的编码方式
     */
    public static List getEncodings(){
        return encodings;
    }

    /**
     * <code>转换数据类型定义</code>
     * 由FcgType转为DataTypeDefine
     *
     * @param pFcgType a <code>FcgType</code> FcgType数据类型
     * @return a <code>DataTypeDefine</code> DataTypeDefine数据类型
     */
    public static DataTypeDefine convertFcgType(FcgType pFcgType){
        // Copies the code, name and length and precision settings field by field into a new
        // metadata object.
        DataTypeDefine result = new DataTypeDefine();
        result.setCode(pFcgType.getCode());
        result.setName(pFcgType.getName());
        result.setCanEditLen(pFcgType.isCanEditLen());
        result.setMinLen(pFcgType.getMinLen());
        result.setMaxLen(pFcgType.getMaxLen());
        result.setDefaultLen(pFcgType.getDefaultLen());
        result.setCanPrecision(pFcgType.isCanPrecision());
        result.setMinPrecision(pFcgType.getMinPrecision());
        result.setMaxPrecision(pFcgType.getMaxPrecision());
        result.setDefaultPrecision(pFcgType.getDefaultPrecision());
        return result;
    }


    /**
     * <code>获取数据类型</code>
     * 形如：Map(
     * <ul>
     *   <li>‘1’，'字符串’</li>
     *   <li>‘2’，'日期’</li>
     *   <li>‘3’，'数字’</li>
     * </ul>
     * )
     *
     * @return a <code>Map(String,String)</code> 数据类型
     */
    public static Map getFcgTypeMap(){
        Map result = new LinkedHashMap();
        FcgType[] fcgTypes = getFcgTypes();
        if(fcgTypes == null){
            return result;
        }
        for (int i = 0; i < fcgTypes.length; i++) {
            FcgType fcgType = fcgTypes[i];
            // LinkedHashMap keeps the types in array order; a repeated code keeps its first
            // position but takes the later name.
            result.put(fcgType.getCode(),fcgType.getName());
        }
        return result;
    }


    /**
     * <code>获取SavePath</code>
     *
     * @return a <code>SavePathData</code> SavePath
     */
    public static SavePathData getSavePath(){
      Property savePathProperty = FcgMain.getInstance().getCurrPropertyTree().getPropertyByPath("//savePath");
      // Null means the current property tree has no //savePath property.
      if(savePathProperty == null){
          return null;
      }
      SavePathData savePathData = (SavePathData)savePathProperty.getData();

      return savePathData;
    }

    /**
     * <code>获取项目属性</code> 
     *
     * @param pPro a <code>Project</code> 项目
     * @param pPrjName a <code>String</code>工程名称
     * @return a <code>ExtendedAttribute</code> 缺省的项目属性
     */
    public static ExtendedAttribute getDefaultPrjProperties(Project pPro,String pPrjName){
        // The root node is marked as a typeProperty catalogue, and the four empty child groups
        // below give the imported resource fixed places to fill.
        Property prjTree = new Property();
        prjTree.setCode("prjAttrs");
        prjTree.setName("prjAttrs");
        prjTree.setRemark("prjAttrs");
        prjTree.setCatalog("typeProperty");

        //基本信息
        Property basicInfo = new Property();
        basicInfo.setCode("basicInfo");
        prjTree.addProperty(basicInfo);

        //数据类型定义
        Property fcgTypes = new Property();
        fcgTypes.setCode("fcgTypes");
        prjTree.addProperty(fcgTypes);

        //数据类型转换
        Property typeConverters = new Property();
        typeConverters.setCode("typeConverters");
        prjTree.addProperty(typeConverters);

        //用户自定义属性
        Property userAttrs = new Property();
        userAttrs.setCode("userAttrs");
        prjTree.addProperty(userAttrs);

        PropertyTree propTree = new PropertyTree(prjTree);
        // The import fills the tree from the bundled resource through the project converter
        // mapper. The //basicInfo lookup below depends on BasicInfoData being attached there.
        Importer.getInstance().importFPTFromResource(
                "net/dratetor/ebase/fcg/ui/properties/prjProperties/DefaultProperties.fpt",
                new PrjCatalog2AttributeConverterMapper(),propTree);

        //设置缺省作者和编码
        Property basicInfoProperty = propTree.getPropertyByPath("//basicInfo");
        BasicInfoData basicInfoData = (BasicInfoData)basicInfoProperty.getData();
        // Author and encoding are overwritten with system-property defaults after the import, so
        // the resource's values for these two fields are replaced.
        basicInfoData.setAuthor(getDefaultAuthor());
        basicInfoData.setEncoding(getDefaultEncoding());

        // The root Property is converted into the returned ExtendedAttribute through the project
        // converter mapper.
        ExtendedAttribute result = PropertyUtil.convert(prjTree,new PrjCatalog2PropertyDataConverterMapper());
        return result;
    }


    public static void main(String[] args) {
        // Lists all system properties, including user.name, file.encoding and file.separator,
        // which the default getters above read.
        Properties props = System.getProperties();
        props.list(System.out);
    }
}
