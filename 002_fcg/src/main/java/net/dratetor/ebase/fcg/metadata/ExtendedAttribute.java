/*
 * A named extended attribute that is either a leaf carrying a value or a parent holding nested
 * attributes through the inherited name-keyed map, so attributes form a tree. The typed getters
 * convert the value through its string form. toString renders the tree recursively as XML-like
 * elements, and clone copies the subtree so the copy has its own children.
 */
package net.dratetor.ebase.fcg.metadata;

import net.dratetor.ebase.fcg.util.Assert;

public class ExtendedAttribute extends ExtendedAttributeContainerSupport implements Cloneable {

    public ExtendedAttribute() {
    }

    public ExtendedAttribute(String pName) {
        this.name = pName;
    }

    public ExtendedAttribute(String pName,Object pValue) {
        Assert.notNull(pName,"扩展属性名不能为空null");
        this.name = pName;
        this.value = pValue;
    }

    private String name;
    /**
     * Defaults to an empty string, so on a fresh attribute getStringValue returns "" and
     * getIntValue throws NumberFormatException.
     */
    private Object value = "";

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    public String getStringValue(){
        // String.valueOf turns a null value into the text null instead of throwing.
        return String.valueOf(value);
    }

    public int getIntValue(){
        return Integer.parseInt(getStringValue());
    }

    public boolean getBooleanValue(){
        // Only text equal to true, ignoring case, gives true; anything else, including the text
        // null, gives false.
        return Boolean.valueOf(getStringValue()).booleanValue();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public String toString(){
        StringBuffer sb = new StringBuffer();
        return toString(sb,this);
    }

    /**
     * Appends into the shared buffer and recurses into children depth first. An attribute with
     * children prints only its children and never its own value, while a leaf prints its value
     * inside CDATA. The method returns the whole buffer so far. For the sample in main, a prints
     * as an element wrapping a_1 and a_2, and avalue does not appear.
     */
    private String toString(StringBuffer pSB,ExtendedAttribute pExtendedAttribute){
        String ENTER = "\n";
        if (pExtendedAttribute.size() !=0){
            pSB.append("<extendedAttribute name=")
                    .append("\"").append(pExtendedAttribute.name).append("\"")
                    .append(">").append(ENTER);
            ExtendedAttribute[] children = pExtendedAttribute.getExtendedAttributes();
            for (int i=0;i<children.length;i++){
                ExtendedAttribute child = children[i];
                toString(pSB,child);
            }
            pSB.append("</extendedAttribute>").append(ENTER);
        }else{
            pSB.append("<extendedAttribute name=")
                    .append("\"").append(pExtendedAttribute.name).append("\"")
                    .append("><![CDATA[");
            pSB.append(pExtendedAttribute.value);
            pSB.append("]]></extendedAttribute>").append(ENTER);
        }
        return pSB.toString();
    }

    public Object clone() {
        ExtendedAttribute o = null;
        // The superclass clone already rebuilds the child map with cloned children; the value
        // object itself is shared with the original, not copied.
        o = (ExtendedAttribute)super.clone();
        o.name = this.name;
        o.value = this.value;
         return o;
    }

    public static void main(String[] args){
        ExtendedAttribute ea = new ExtendedAttribute("a","avalue");
        ExtendedAttribute ea1 = new ExtendedAttribute("a_1","avalue1");
        ExtendedAttribute ea2 = new ExtendedAttribute("a_2","avalue2");
        ea.addExtendedAttribute(ea1);
        ea.addExtendedAttribute(ea2);
        System.out.println(ea.toString());
    }
}
