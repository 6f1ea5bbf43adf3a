/*
 * Represents a database user, adding a password to the common entity fields, and provides a shared
 * DEFAULT_USER preset whose code and name are dbo. toString renders the user as XML through a
 * Velocity template, with each value inside CDATA.
 */
package net.dratetor.ebase.fcg.metadata;

import net.dratetor.ebase.fcg.util.StringUtils;

import org.apache.velocity.VelocityContext;

public class User extends Entity {
    /**
     * Filled in by the static block that follows; Table uses this instance as its default owner
     * and compares against it when writing the owner element.
     */
    public static final User DEFAULT_USER = new User();
    static{
    	DEFAULT_USER.setCode("dbo");
    	DEFAULT_USER.setName("dbo");
    	DEFAULT_USER.setRemark("default user");
    	DEFAULT_USER.setPassword("");
    	DEFAULT_USER.setOid("WWW.51MDA.COM.FCG.DEFAULT_USER");
    }
    
    private String password = "";
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
    
    public String toString(){
        // $! on name and remark makes a null value render as empty, while code and password use
        // plain ${}, so a null there prints the reference text itself.
        final String TMP = new StringBuffer()
        .append("<${user_elm} ${oid_attr}=\"${user.oid}\">").append("\n")
        .append("<${code_elm}><![CDATA[${user.code}]]></${code_elm}>").append("\n")
        .append("<${name_elm}><![CDATA[$!{user.name}]]></${name_elm}>").append("\n")
        .append("<${remark_elm}><![CDATA[$!{user.remark}]]></${remark_elm}>").append("\n")

        .append("<${password_elm}><![CDATA[${user.password}]]></${password_elm}>").append("\n")
        
 
        .append("</${user_elm}>")
            .append("\n")
        .toString();
        
        VelocityContext cxt = new VelocityContext();
        cxt.put("user",this);
        
        cxt.put("user_elm","user");
        cxt.put("oid_attr","oid");
        cxt.put("code_elm","code");
        cxt.put("name_elm","name");
        cxt.put("remark_elm","remark");
        cxt.put("password_elm","password");        
        
        return StringUtils.getText(cxt,TMP);
    }

}
