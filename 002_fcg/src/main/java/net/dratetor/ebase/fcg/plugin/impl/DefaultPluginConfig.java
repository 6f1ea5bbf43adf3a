/*
 * Holds one plugin's settings as read from plugin.xml by the Digester rules in
 * DefaultPluginLoader: attributes of the plugin element reach the plain setters by name, property
 * elements reach setProperty, and each section element replaces one collection field through its
 * setter once the section has been fully read. Sections absent from the file leave the empty
 * defaults in place.
 */
package net.dratetor.ebase.fcg.plugin.impl;

import java.util.Properties;

import net.dratetor.ebase.fcg.plugin.PluginConfig;
import net.dratetor.ebase.fcg.plugin.cfg.GeneratorsConfig;
import net.dratetor.ebase.fcg.plugin.cfg.StylesConfig;
import net.dratetor.ebase.fcg.plugin.cfg.TemplatesConfig;
import net.dratetor.ebase.fcg.plugin.cfg.UserAttributes;

/**
 * 由plugin.xml读出的插件配置信息.<br>
 * plugin.xml中没有的部分取空的配置对象,所以各个配置集合的读方法不会返回null.
 */
public class DefaultPluginConfig implements PluginConfig {
    /**
     * Together with version, the id forms the key under which DefaultPluginLoader registers the
     * plugin's class loader.
     */
    private String id;
    private String version;
    private String name;
    private String providerName;
    private String description;
    private String smallIcon;
    private String bigIcon;
    private String pluginClass;
    private String catalogId;
    private String catalogName;
    /**
     * These four start as empty objects so a plugin.xml without a section still yields a usable,
     * non-null collection; passing null to their setters removes that guarantee.
     */
    private GeneratorsConfig generatorConfigs = new GeneratorsConfig();
    private TemplatesConfig templateConfigs = new TemplatesConfig();
    private StylesConfig styleConfigs = new StylesConfig();
    private UserAttributes userAttributes = new UserAttributes();
    /**
     * Filled from plugin/properties/property elements through setProperty.
     */
    private Properties properties = new Properties();

    /**
     * 设置一个插件参数
     * @param pName 参数名
     * @param pValue 参数值
     */
    public void setProperty(String pName, String pValue) {
        // Properties is a Hashtable, so a null name or value throws NullPointerException; a
        // repeated name keeps the last value.
        properties.setProperty(pName, pValue);
    }

    public Properties getProperties() {
        // Returns the live object, so changes made through it show in this config.
        return properties;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public void setSmallIcon(String smallIcon) {
        this.smallIcon = smallIcon;
    }

    public String getBigIcon() {
        return bigIcon;
    }

    public void setBigIcon(String bigIcon) {
        this.bigIcon = bigIcon;
    }

    public String getPluginClass() {
        return pluginClass;
    }

    public void setPluginClass(String pluginClass) {
        this.pluginClass = pluginClass;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public GeneratorsConfig getGeneratorConfigs() {
        return generatorConfigs;
    }

    /**
     * Called by Digester at the end of the generators element, with the GeneratorsConfig its
     * nested rules have filled.
     */
    public void setGeneratorConfigs(GeneratorsConfig generatorConfigs) {
        this.generatorConfigs = generatorConfigs;
    }

    public TemplatesConfig getTemplateConfigs() {
        return templateConfigs;
    }

    public void setTemplateConfigs(TemplatesConfig templateConfigs) {
        this.templateConfigs = templateConfigs;
    }

    public StylesConfig getStyleConfigs() {
        return styleConfigs;
    }

    /**
     * Replacing the styles also replaces the pre- and post-task scripts that DefaultPluginContext
     * reads from it.
     */
    public void setStyleConfigs(StylesConfig styleConfigs) {
        this.styleConfigs = styleConfigs;
    }

    public UserAttributes getUserAttributes() {
        return userAttributes;
    }

    public void setUserAttributes(UserAttributes userAttributes) {
        this.userAttributes = userAttributes;
    }
}
