/*
 * Top-level container of the project metadata: name, version, the plugin id and version it
 * upgrades from, a BusinessModel, extended attributes, and its styles. Styles are kept in
 * insertion order, keyed by their oid. getModules and getModuleSymbols flatten the styles'
 * contents in that order. addStyle also points each style back at this plugin. clone copies the
 * styles but shares the model and attributes. toString nests each style's own markup inside a
 * plugin element built from a Velocity template.
 */
package net.dratetor.ebase.fcg.metadata;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.dratetor.ebase.fcg.util.Assert;
import net.dratetor.ebase.fcg.util.StringUtils;

import org.apache.velocity.VelocityContext;

/**
 * <p>
 * EBASE平台
 * </p>
 * <p>
 * E—Business solution Based on Application Serives Environment⌒业务解决方案平台
 * </p>
 * <p>
 * Description: 统一开发和部署的前提下，解决应用系统中因资源不统一造成的紊乱和混淆，同时提供基于此平台的框架、应用和组件的服务。
 * </p>
 */
public class Plugin implements Cloneable {
    private String oid; // 标识

    private String name; // 名称

    private String version; // 版本

    private String description; // 描述
    
    private String fromPluginID; // 从PluginID升级
    
    private String fromPluginVersion; //从plugin版本升级

    private BusinessModel businessModel; // 元数据信息

    /**
     * Keys are style oids and values are Style objects; the LinkedHashMap fixes the order used by
     * getStyles, getModules, getModuleSymbols and toString.
     */
    private Map styles = new LinkedHashMap(); // style信息

    // 帮助属性
    private ExtendedAttributes extendedAttributes = new ExtendedAttributes();

    /**
     * @param pStyle
     */
    public void addStyle(Style pStyle) {
        // The style and its oid are both passed to Assert.notNull before the back-reference is
        // set. A second style with the same oid replaces the first but keeps the first one's
        // position in the map.
        net.dratetor.ebase.fcg.util.Assert.notNull(pStyle);
        Assert.notNull(pStyle.getOid());
        pStyle.setPlugin(this);
        styles.put(pStyle.getOid(), pStyle);

    }

    /**
     * @param pStyle
     */
    public void removeStyle(Style pStyle) {
        net.dratetor.ebase.fcg.util.Assert.notNull(pStyle);
        Assert.notNull(pStyle.getOid());
        // Removes whatever entry has this oid and leaves the style's plugin reference as it was.
        styles.remove(pStyle.getOid());
    }

    public ModuleSymbol[] getModuleSymbols() {
        // Concatenates each style's symbols in style order; nothing here removes a symbol listed
        // by two styles.
        Style[] styles = getStyles();
        List result = new ArrayList();
        for (int i = 0; i < styles.length; i++) {
            Style style = styles[i];
            ModuleSymbol[] moduleSymbols = style.getModuleSymbols();
            result.addAll(Arrays.asList(moduleSymbols));
        }

        return (ModuleSymbol[]) result.toArray(new ModuleSymbol[0]);
    }

    public Module[] getModules() {
        // Same flattening as getModuleSymbols, applied to each style's modules.
        Style[] styles = getStyles();
        List result = new ArrayList();
        for (int i = 0; i < styles.length; i++) {
            Style style = styles[i];
            Module[] modules = style.getModules();
            result.addAll(Arrays.asList(modules));
        }

        return (Module[]) result.toArray(new Module[0]);
    }

    /**
     * @return
     */
    public Style[] getStyles() {
        // Returns a new array on each call, so changing the array does not change the stored
        // styles.
        return (Style[]) styles.values().toArray(new Style[0]);
    }

    /**
     * @param pStyleId
     * @return
     */
    public Style getStyle(String pStyleId) {
        Assert.notNull(pStyleId);

        // Returns null when no style has this oid.
        return (Style) styles.get(pStyleId);
    }

    public String getDescription() {
        return description;
    }

    public ExtendedAttributes getExtendedAttributes() {
        return extendedAttributes;
    }

    public String getName() {
        return name;
    }

    public String getOid() {
        return oid;
    }

    public String getVersion() {
        return version;
    }

    public BusinessModel getBusinessModel() {
        return businessModel;
    }

    public String getFromPluginID() {
        return fromPluginID;
    }

    public String getFromPluginVersion() {
        return fromPluginVersion;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExtendedAttributes(ExtendedAttributes extendedAttributes) {
        this.extendedAttributes = extendedAttributes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setBusinessModel(BusinessModel businessModel) {
        this.businessModel = businessModel;
    }

    public void setFromPluginID(String pFromPluginID) {
        fromPluginID = pFromPluginID;
    }

    public void setFromPluginVersion(String pFromPluginVersion) {
        fromPluginVersion = pFromPluginVersion;
    }

    /**
     * @return @see java.lang.Object#clone()
     */
    public Object clone() {
        Plugin plugin = null;

        try {
            // super.clone also copies fromPluginID and fromPluginVersion, which are not reassigned
            // below. businessModel and extendedAttributes stay shared with the original, unlike
            // Module.clone, which clones its attributes.
            plugin = (Plugin) super.clone();
        } catch (CloneNotSupportedException ex) {
            ex.printStackTrace();
        }

        plugin.oid = this.oid;
        plugin.name = this.name;
        plugin.version = this.version;
        plugin.description = this.description;
        plugin.businessModel = this.businessModel;
        plugin.extendedAttributes = this.extendedAttributes;
        // Styles are cloned one by one into a LinkedHashMap, so the clone keeps the order they
        // were added.
        plugin.styles = new LinkedHashMap();

        Object key;

        for (Iterator i = styles.keySet().iterator(); i.hasNext();) {
            key = i.next();

            Style style = (Style) styles.get(key);
            plugin.styles.put(key, style.clone());
        }

        return plugin;
    }

    public String toString() {
        final String ENTER = "\n";
        // $plugin.styles resolves through getStyles to the Style array. #foreach walks it in
        // insertion order and writes each style's toString output between the styles tags.
        final String TMP = "<${plugin_elm} ${oid_attr}=\"${plugin.oid}\">"
                + ENTER + "  ${plugin.extendedAttributes.toString()}"
                + ENTER
                + "<${version_elm}>${plugin.version}</${version_elm}>"
                + ENTER
                + "<${fromPluginID_elm}>${plugin.fromPluginID}</${fromPluginID_elm}>"
                + ENTER
                + "<${fromPluginVersion_elm}>${plugin.fromPluginVersion}</${fromPluginVersion_elm}>"
                + ENTER
                + "<${name_elm}>${plugin.name}</${name_elm}>"
                + ENTER
                + "<${description_elm}>${plugin.description}</${description_elm}>"
                + ENTER
                + "  <${styles_elm}>"
                + ENTER
                + "     #foreach ($style in ${plugin.styles}) "
                + "     ${style.toString()} " + "     #end"
                + "   </${styles_elm}>" + ENTER
                + "</${plugin_elm}>" + ENTER;

        VelocityContext cxt = new VelocityContext();
        cxt.put("plugin_elm", "plugin");
        cxt.put("oid_attr", "oid");
        cxt.put("version_elm", "version");
        cxt.put("fromPluginID_elm", "fromPluginID");
        cxt.put("fromPluginVersion_elm", "fromPluginVersion");
        cxt.put("name_elm", "name");
        cxt.put("description_elm", "description");
        cxt.put("styles_elm", "styles");
        cxt.put("plugin", this);
        return StringUtils.getText(cxt, TMP);
    }

    /**
     * @param args
     */
    public static void main(String[] args) {
        // Builds one plugin holding one style with one module and prints the nested markup.
        Plugin plugin = new Plugin();
        plugin.setOid("p001");
        plugin.setName("EBASE平台");
        plugin.setDescription("remark");
        plugin.setVersion("2.0");

        Style style = new Style();
        style.setOid("001");
        style.setName("name");

        style.setDescription("description");

        Module module = new Module();
        module.setOid("m001");
        module.setModuleCode("User");
        module.setModuleName("模块名称");
        module.setInPackage("net.dratetor.ebase.user");

        style.addModule(module);

        plugin.addStyle(style);

        System.out.println(plugin);
    }
}
