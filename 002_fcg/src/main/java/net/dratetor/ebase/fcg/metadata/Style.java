/*
 * Holds one style: an oid, name, description, plugin and extended attributes, plus two
 * insertion-ordered maps, one of modules and one of module symbols, each keyed by its element's
 * oid. Adding a module also points the module back at this style, while symbols are stored without
 * such a link. A symbol can be found by its own oid, or by the oid of the module it shows through
 * a linear scan. clone deep-copies both maps and the attributes but shares the plugin. toString
 * renders the whole tree as XML by filling a Velocity template whose element names come from its
 * context.
 */
package net.dratetor.ebase.fcg.metadata;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.dratetor.ebase.fcg.util.Assert;
import net.dratetor.ebase.fcg.util.StringUtils;

import org.apache.velocity.VelocityContext;

public class Style implements Cloneable{
	private String oid = "";
	private String name = "";
	private String description = "";
	/**
	 * Module oid to Module, in insertion order; getModules, clone and toString cast every value to
	 * Module, so a map passed to setModules must keep that shape.
	 */
	private Map  modules = new LinkedHashMap();
	private Plugin plugin = null;
	
	/**
	 * Symbol oid to ModuleSymbol, in insertion order like modules.
	 */
	private Map moduleSymbols = new LinkedHashMap();
	private ExtendedAttributes extendedAttributes = new ExtendedAttributes();
	
	public void addModule(Module pModule){
        Assert.notNull(pModule);
        Assert.notNull(pModule.getOid());
        // The back-reference is set before storing; a second module with an oid already present
        // replaces the old value but keeps that key's original position in the order.
        pModule.setStyle(this);
        
        modules.put(pModule.getOid(),pModule);        
    }
    
    public void removeModule(Module pModule){
        Assert.notNull(pModule);
        Assert.notNull(pModule.getOid());
        
        // Only the map entry for this oid is dropped; the module's style reference is not changed
        // here.
        modules.remove(pModule.getOid());
    }

    
    public Module[] getModules(){
        // Returns a new array in insertion order, so changing the array does not change the map; a
        // style with no modules gives a zero-length array.
        Collection c = modules.values();
        return (Module[])c.toArray(new Module[0]);
    }
    
    public Module getModule(String pModuleId){
        Assert.notNull(pModuleId);
        return (Module)modules.get(pModuleId);
    }
    
	public String getDescription() {
		return description;
	}

	public ExtendedAttributes getExtendedAttributes() {
		return extendedAttributes;
	}

	
	/**
	 * 通过模块OID进行查找
	 * @param pModuleOID
	 * @return
	 */
	public ModuleSymbol getModuleSymbolByModuleOID(String pModuleOID){
	    if(pModuleOID == null){
	        return null;
	    }	    
	    
	    // Scans symbols in insertion order and returns the first whose module oid equals the
	    // argument; symbols with no module are skipped, and no match gives null.
	    ModuleSymbol[] moduleSymbols = getModuleSymbols();
	    for(int i=0; i<moduleSymbols.length ; i++){
	        ModuleSymbol moduleSymbol = moduleSymbols[i];
	        Module module = moduleSymbol.getModule();
	        if(module!=null){
                if(pModuleOID.equals(module.getOid())){
                    return moduleSymbol;
                }
	        }
	    }
	    
	    return null;
	}
	
	public ModuleSymbol[] getModuleSymbols(){
        Collection c = moduleSymbols.values();
        return (ModuleSymbol[])c.toArray(new ModuleSymbol[0]);
    }
    
    public boolean isExistModuleSymbol(ModuleSymbol pModuleSymbol){
        Assert.notNull(pModuleSymbol);
        // Presence is decided by oid alone, so a different object with the same oid counts as
        // existing.
        return moduleSymbols.containsKey(pModuleSymbol.getOid());
    }
    
    public ModuleSymbol getModuleSymbol(String pModuleSymbolID){
        Assert.notNull(pModuleSymbolID);
        return (ModuleSymbol)moduleSymbols.get(pModuleSymbolID);        
    }
    

    public void removeModuleSymbol(ModuleSymbol pModuleSymbol){
        Assert.notNull(pModuleSymbol);
        Assert.notNull(pModuleSymbol.getOid());
        
        moduleSymbols.remove(pModuleSymbol.getOid());
    }

    
    public void addModuleSymbol(ModuleSymbol pModuleSymbol){
        Assert.notNull(pModuleSymbol);
        Assert.notNull(pModuleSymbol.getOid());
        moduleSymbols.put(pModuleSymbol.getOid(),pModuleSymbol);        
    }    
	
	
	public String getName() {
		return name;
	}

	public String getOid() {
		return oid;
	}
    
	public Plugin getPlugin() {
		return plugin;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setExtendedAttributes(ExtendedAttributes extendedAttributes) {
		this.extendedAttributes = extendedAttributes;
	}

	public void setModules(Map modules) {
		this.modules = modules;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public void setPlugin(Plugin plugin) {
		this.plugin = plugin;
	}
	
	public Object clone(){
	    Style style = null;
	    try {
            style = (Style)super.clone();
        } catch (CloneNotSupportedException ex) {
            ex.printStackTrace();
        }
        
	    // The copy starts as a field-for-field copy from Object.clone; the steps below replace the
	    // maps and the attributes so the copy does not share them with this style.
	    style.oid = this.oid;
	    
	    style.name = this.name;
	    style.description = this.description;
	    // The plugin is shared with the copy, not cloned.
	    style.plugin = this.plugin;
	    style.extendedAttributes = (ExtendedAttributes)this.extendedAttributes.clone();
	    
	    
	    // New maps keep the same keys and order but hold clones of each module and symbol, so
	    // edits to the copy's children do not reach this style.
	    style.modules = new LinkedHashMap();
	    Iterator i = modules.keySet().iterator();
	    while(i.hasNext()){
	        Object key = i.next();
	        Module value = (Module)modules.get(key);
	        style.modules.put(key,value.clone());
	    }
	    
	    style.moduleSymbols = new LinkedHashMap();
	    i = moduleSymbols.keySet().iterator();
	    while(i.hasNext()){
	        Object key = i.next();
	        ModuleSymbol value = (ModuleSymbol)moduleSymbols.get(key);
	        style.moduleSymbols.put(key,value.clone());
	    }
	    
	    return style;
	}

	public String toString(){
	    final String ENTER="\n";
	    
	    // Element names are ${...} placeholders filled from the context below. The split "${" plus
	    // "module.toString()}" joins into one reference. Velocity reaches $style.modules and
	    // $style.moduleSymbols through getModules and getModuleSymbols, so #foreach walks those
	    // arrays in insertion order. CDATA lets markup characters in the description pass through,
	    // but the name is written bare.
	    final String TMP = new StringBuffer()
	    .append("<${style_elm} ${oid_attr}=\"${style.oid}\">").append(ENTER)
	    .append("  ${style.extendedAttributes.toString()}").append(ENTER)
	    .append("<${name_elm}>${style.name}</${name_elm}>").append(ENTER)
	    
	    //必须使用CDATA
	    .append("<${description_elm}><![CDATA[${style.description}]]></${description_elm}>").append(ENTER)
	    
	    .append("  <${modules_elm}>").append(ENTER)
	    .append("     #foreach ($module in $style.modules )      ${")
	    .append("module.toString()}      ").append("#end   </${modules_elm}>").append(ENTER)   
	    
	    .append("  <${moduleSymbols_elm}>").append(ENTER)
	    .append("     #foreach ($moduleSymbol in ${style.moduleSymbols})      ${")
	    .append("moduleSymbol.toString()}      ").append("#end   </${moduleSymbols_elm}>").append(ENTER)

	    
	    .append("</${style_elm}>").append(ENTER)
	    
	    .toString();

	    // Every placeholder used in the template must be put here; Velocity prints an unknown
	    // ${...} reference as its own text.
	    VelocityContext cxt = new VelocityContext();
	    cxt.put("moduleSymbols_elm","moduleSymbols");
	    
	    cxt.put("style_elm","style");
	    cxt.put("oid_attr","oid");
	    cxt.put("name_elm","name");
	    cxt.put("description_elm","description");
	    cxt.put("modules_elm","modules");
	    
	    // The style itself is bound as $style so the template can reach its getters.
	    cxt.put("style",this);
	    
	    return StringUtils.getText(cxt,TMP);
	}
	
	/**
	 * Builds one style holding a single module and prints its XML; no module symbols are added, so
	 * that section renders empty.
	 */
	public static void main(String[] argv){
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
	    
	    System.out.println(style);	    
	}
}
