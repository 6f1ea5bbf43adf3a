/*
 * Holds one module's metadata (names, package, author, creation time, owning entity oid, style and
 * extended attributes) and serialises it as a module XML element. The oid is created lazily:
 * getOid stores a generated key on first use. hashCode and equals both depend on that oid. clone
 * and copy duplicate the fields one level deep: extendedAttributes is cloned, while style is
 * shared. toString fills a Velocity template whose placeholders are read through this object's
 * getters, so the rendered code is the capitalised form.
 */
package net.dratetor.ebase.fcg.metadata;

import net.dratetor.ebase.fcg.util.StringUtils;
import net.dratetor.ebase.fcg.util.UUIDGenerator;

import org.apache.velocity.VelocityContext;

/**
 * <p>模块</p>
 */
public class Module implements Cloneable {
    /**
     * Stays null until setOid is called or getOid first runs; hashCode and equals both key off it.
     */
    private String oid;
    /**
     * The string fields default to empty rather than null, but moduleCode must hold at least one
     * character before getModuleCode or getLowerModuleCode is called.
     */
    private String moduleName = "";
    private String moduleCode = "";
    private String inPackage = "";
    private String author = "";
    private String createDatetime = "";
    private String entityOID = "";
    /**
     * Null until setStyle is called; clone and copy share the same Style object rather than
     * copying it.
     */
    private Style style = null;
	/**
	 * Each module starts with its own instance, and clone and copy keep it that way by cloning the
	 * source's attributes.
	 */
	private ExtendedAttributes extendedAttributes = new ExtendedAttributes();

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    public String getInPackage() {
        return inPackage;
    }

    public void setInPackage(String inPackage) {
        this.inPackage = inPackage;
    }

    /**
     * @return
     * @uml.property  name="moduleCode"
     */
    public String getModuleCode() {
    	// Upper-cases only the first character, so "userInfo" gives "UserInfo". An empty code
    	// makes substring(0, 1) throw StringIndexOutOfBoundsException.
    	return new StringBuffer().append(moduleCode.substring(0, 1).toUpperCase()).append(moduleCode.substring(1)).toString();
    }

    public String getLowerModuleCode(){
    	// Lower-cases only the first character, so "UserInfo" gives "userInfo"; the same non-empty
    	// precondition applies.
    	return new StringBuffer().append(moduleCode.substring(0, 1).toLowerCase()).append(moduleCode.substring(1)).toString();
    }
    
    /**
     * @param pCode
     * @uml.property  name="moduleCode"
     */
    public void setModuleCode(String pCode) {
        moduleCode = pCode;
    }

    /**
     * @return
     * @uml.property  name="moduleName"
     */
    public String getModuleName() {
        return moduleName;
    }

    /**
     * @param pName
     * @uml.property  name="moduleName"
     */
    public void setModuleName(String pName) {
        moduleName = pName;
    }

    /**
     * @return
     * @uml.property  name="extendedAttributes"
     */
    public ExtendedAttributes getExtendedAttributes() {
        return extendedAttributes;
    }

    /**
     * @return
     * @uml.property  name="oid"
     */
    public String getOid() {
        // The first call without an oid stores a UUIDGenerator key, so later calls, equals and
        // hashCode all see one value; after setOid(null) the next call generates a fresh key.
        if (oid == null) {
            oid = UUIDGenerator.getKeyId();
        }
        return oid;
    }

    /**
     * @return
     * @uml.property  name="style"
     */
    public Style getStyle() {
        return style;
    }

    /**
     * @return
     * @uml.property  name="entityOID"
     */
    public String getEntityOID() {
        return entityOID;
    }

    /**
     * @param attributes
     * @uml.property  name="extendedAttributes"
     */
    public void setExtendedAttributes(ExtendedAttributes attributes) {
        extendedAttributes = attributes;
    }

    /**
     * @param objModule
     * @uml.property  name="oid"
     */
    public void setOid(String objModule) {
        oid = objModule;
    }

    /**
     * @param objStyle
     * @uml.property  name="style"
     */
    public void setStyle(Style objStyle) {
        style = objStyle;
    }

    /**
     * @param objOID
     * @uml.property  name="entityOID"
     */
    public void setEntityOID(String objOID) {
        entityOID = objOID;
    }

    /**
     * @return
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Uses the identity hash while oid is null; once setOid or getOid supplies an oid, the
        // hash becomes the oid's, so the value changes at that moment.
        if (oid == null) {
            return super.hashCode();
        }
        return oid.hashCode();
    }

    /**
     * @param pObj
     * @return
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object pObj) {
        if (!(pObj instanceof Module)) {
            return false;
        }
        Module objModule = (Module) pObj;

        // Without an oid this module only equals itself; the other module's getOid assigns one if
        // it had none.
        if (oid == null) {
            return this == objModule;
        }
        return oid.equals(objModule.getOid());
    }

    /**
     * @return
     * @see java.lang.Object#clone()
     */
    public Object clone() {
        Module module = null;
        try {
            // super.clone already copies every field, so the assignments below only restate them;
            // the one deep copy is extendedAttributes.
            module = (Module) super.clone();
        } catch (CloneNotSupportedException ex) {
            ex.printStackTrace();
        }
        module.oid = this.oid;
        module.moduleName = this.moduleName;
        module.moduleCode = this.moduleCode;
        module.inPackage = this.inPackage;
        module.author = this.author;
        module.createDatetime = this.createDatetime;
        module.entityOID = this.entityOID;
        module.extendedAttributes = (ExtendedAttributes)this.extendedAttributes.clone();
        module.style = this.style;
        return module;
    }

    /**
     * @param pModule
     */
    public void copy(Module pModule){
        // Overwrites this module with pModule's values at the same depth as clone. It reads
        // pModule.oid directly, so a source without an oid passes null instead of generating one.
        this.oid = pModule.oid;
        this.moduleName = pModule.moduleName;
        this.moduleCode = pModule.moduleCode;
        this.inPackage = pModule.inPackage;
        this.author = pModule.author;
        this.createDatetime = pModule.createDatetime;
        this.entityOID = pModule.entityOID;
        this.extendedAttributes = (ExtendedAttributes)pModule.extendedAttributes.clone();
        this.style = pModule.style;
    }

    /**
     * @return
     * @see java.lang.Object#toString()
     */
    public String toString() {
		final String ENTER = "\n";
		// Velocity reads ${module.x} through the getters. The code element therefore holds
		// getModuleCode's capitalised value, and the oid attribute triggers getOid's generation
		// when no oid is set.
		final String TMP = "<${module_elm} ${oid_attr}=\"${module.oid}\">" + ENTER +
        				   "  <${code_elm}><![CDATA[${module.moduleCode}]]></${code_elm}>" + ENTER +
        				   "  <${name_elm}><![CDATA[${module.moduleName}]]></${name_elm}>" + ENTER +
        				   "  <${package_elm}>${module.inPackage}</${package_elm}>" + ENTER +
        				   "  <${author_elm}>${module.author}</${author_elm}>" + ENTER +
        				   "  <${entityOID_elm}>${module.entityOID}</${entityOID_elm}>" + ENTER +
        				   "  <${createDatetime_elm}>${module.createDatetime}</${createDatetime_elm}>" + ENTER +
        				   "  ${module.extendedAttributes.toString()}" +
        				   "</${module_elm}>" + ENTER;

		VelocityContext cxt = new VelocityContext();
		cxt.put("module_elm", "module");
		cxt.put("oid_attr", "oid");
		cxt.put("code_elm", "code");
		cxt.put("name_elm", "name");
		cxt.put("entityOID_elm", "entityOID");
		cxt.put("package_elm","package");
		cxt.put("author_elm", "author");
		cxt.put("createDatetime_elm", "createDatetime");
		cxt.put("module", this);
		return StringUtils.getText(cxt, TMP);
    }

    /**
     * @param args
     */
    public static void main(String[] args) {
        // Sample run: the code element prints "User" and the oid attribute prints "m001".
        Module module = new Module();
        module.setOid("m001");
        module.setModuleCode("User");
        module.setModuleName("模块名称");
        module.setInPackage("net.dratetor.ebase.user");
        System.out.println(module);
    }
}
