/*
 * Holds plugins keyed by id and version, each given a back-reference to this model, plus extended
 * attributes and an owning project. Plugins are found by the composed key, and modules by scanning
 * every plugin's modules. toString renders the whole tree as XML-like text through a Velocity
 * template that calls each plugin's own toString.
 */
package net.dratetor.ebase.fcg.metadata;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dratetor.ebase.fcg.util.Assert;
import net.dratetor.ebase.fcg.util.StringUtils;

import org.apache.velocity.VelocityContext;

public class BusinessModel {

    
    private ExtendedAttributes extendedAttributes = new ExtendedAttributes();
    
    /**
     * Keyed by "oid-version"; LinkedHashMap keeps first-insertion order, which getPlugins and
     * toString follow.
     */
    private Map plugins = new LinkedHashMap();
    
    private Project project;
    
    public BusinessModel() {
      
    }
    
    /**
     * The plugin, its oid and its version are asserted before keying; oid "p001" and version "2.0"
     * give key "p001-2.0". A second plugin with the same pair replaces the first but keeps its
     * place in the order. The back-reference is set before insertion.
     */
    public void addPlugin(Plugin pPlugin){
        Assert.notNull(pPlugin);
        Assert.notNull(pPlugin.getOid());
        Assert.notNull(pPlugin.getVersion());
        pPlugin.setBusinessModel(this);
        plugins.put(new StringBuffer(pPlugin.getOid()).append("-").append(pPlugin.getVersion()).toString(),pPlugin);
    }
    
    public void removePlugin(Plugin pPlugin){
        Assert.notNull(pPlugin);
        Assert.notNull(pPlugin.getOid());
        Assert.notNull(pPlugin.getVersion());
        // Clears the back-reference before dropping the map entry, so a removed plugin no longer
        // points at this model.
        pPlugin.setBusinessModel(null);
        plugins.remove(new StringBuffer(pPlugin.getOid()).append("-").append(pPlugin.getVersion()).toString());
    }
    
    public void removePlugin(String pPluginID, String pPluginVersion){
        Assert.notNull(pPluginID);
        Assert.notNull(pPluginVersion);

        String key = new StringBuffer(pPluginID).append("-").append(pPluginVersion).toString();
        // Whatever the lookup returns, null included, is passed to the object overload and its
        // checks.
        Plugin plugin = (Plugin)plugins.get(key);
        removePlugin(plugin);
    }
    
    public Plugin[] getPlugins(){
        // Builds a new array on each call; changing the array leaves the map unchanged.
        return (Plugin[])plugins.values().toArray(new Plugin[0]);
    }

    /**
     * 根据插件id和版本号取得一个插件
     * @param pPluginId
     * @param pVersion
     * @return
     */
    public Plugin getPlugin(String pPluginId,String pVersion){
        Assert.notNull(pPluginId);
        Assert.notNull(pVersion);
        return (Plugin)plugins.get(new StringBuffer(pPluginId).append("-").append(pVersion).toString());
    }
    
    /**
     * 根据模块id来获得这个模块
     * @param pModuleId
     * @return
     */
    public Module getModule(String pModuleId){
        Assert.notNull(pModuleId);
        // This local array shadows the field. Plugins are walked in insertion order and each
        // plugin's modules in turn; the first module whose oid matches is returned, or null if
        // none matches.
        Plugin[] plugins = getPlugins();
        for (int i = 0; i < plugins.length; i++) {
            Plugin plugin = plugins[i];
            Module[] modules = plugin.getModules();
            for (int j = 0; j < modules.length; j++) {
                Module module = modules[j];
                if(pModuleId.equals(module.getOid())) return module;
            }
        }
        return null;
    }
    
    
    public String toString(){
        final String ENTER = "\n";
        // ${businessModel.plugins} calls getPlugins, so #foreach walks the array in map order and
        // each entry renders through Plugin.toString.
        final String TMP = 
            "<${businessModel_elm}>"+ENTER+
            "  ${businessModel.extendedAttributes.toString()}"+
            "  <${plugins_elm}>"+ENTER+
            "     #foreach ($plugin in ${businessModel.plugins})"+
            "      ${plugin.toString()}"+
            "      #end"+
            "   </${plugins_elm}>"+ENTER+
            "</${businessModel_elm}>"+ENTER;
        
        VelocityContext cxt = new VelocityContext();
        cxt.put("businessModel_elm", "businessModel");
        cxt.put("plugins_elm", "plugins");
        cxt.put("businessModel", this);
        return StringUtils.getText(cxt,TMP);
    }

    
    /**
     * @param args
     */
    public static void main(String[] args) {
        // Demo: builds one plugin holding one style with one module, adds it and an extended
        // attribute to a new model, then prints the rendered text.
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
        
        BusinessModel bModel = new BusinessModel();
        bModel.addPlugin(plugin);
        bModel.extendedAttributes.addExtendedAttribute(new ExtendedAttribute("a","b"));
        
        System.out.println(bModel);
    }

    public ExtendedAttributes getExtendedAttributes() {
        return extendedAttributes;
    }

    public Project getProject() {
        return project;
    }

    public void setExtendedAttributes(ExtendedAttributes extendedAttributes) {
        this.extendedAttributes = extendedAttributes;
    }

    public void setProject(Project project) {
        this.project = project;
    }

}
