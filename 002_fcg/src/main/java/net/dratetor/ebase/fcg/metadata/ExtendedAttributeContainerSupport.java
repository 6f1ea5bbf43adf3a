/*
 * Shared storage for named extended attributes, kept in one insertion-ordered map keyed by
 * attribute name, so adding an attribute under an existing name replaces the old one. Lookup,
 * typed reads and create-on-demand all go through that map. clone rebuilds the map with cloned
 * children, so a copy never shares attribute objects with its source.
 */
package net.dratetor.ebase.fcg.metadata;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.dratetor.ebase.fcg.util.Assert;

import org.apache.commons.lang.StringUtils;

public abstract class ExtendedAttributeContainerSupport implements ExtendedAttributeContainer,Cloneable{

	private Map childrenExtendedAttributes = new LinkedHashMap();

    public ExtendedAttribute getExtendedAttribute(String pName) {
    	Assert.notNull(pName,"扩展属性名不能为空null");
        return (ExtendedAttribute)childrenExtendedAttributes.get(pName);
    }
    /**
     * With pCreate true, a missing name is filled with a new attribute whose value is an empty
     * string; it is registered before it is returned. With pCreate false, a miss returns null.
     */
    public ExtendedAttribute getExtendedAttribute(String pName,boolean pCreate){
        Assert.notNull(pName,"扩展属性名不能为空null");
        ExtendedAttribute value = (ExtendedAttribute)childrenExtendedAttributes.get(pName);
        if (value!=null){
            return value;
        }else{
            if (pCreate){
                ExtendedAttribute newAttr = new ExtendedAttribute(pName,"");
                addExtendedAttribute(newAttr);
                return newAttr;
            }else{
                return null;
            }
        }
    }
    /**
     * A missing or empty attribute reads as 0, e.g. "" gives 0 while "12" gives 12; any other
     * non-numeric text makes parseInt throw NumberFormatException.
     */
    public int getIntValue(String pName){
         String result = getStringValue(pName);
         if (StringUtils.isEmpty(result)){
               return 0;
         }else{
             return Integer.parseInt(result);
         }
    }
    /**
     * A missing or empty attribute reads as false; otherwise only text equal to true, ignoring
     * case, reads as true.
     */
    public boolean getBooleanValue(String pName){
        String result = getStringValue(pName);
        if (StringUtils.isEmpty(result)){
              return false;
        }else{
            return Boolean.valueOf(result).booleanValue();
        }
    }
    /**
     * null means no attribute exists under that name, and the int and boolean readers turn that
     * into their defaults.
     */
    public String getStringValue(String pName){
        ExtendedAttribute attr = getExtendedAttribute(pName);
        if (attr == null){
            return null;
        }else{
            return attr.getStringValue();
        }
    }

    public ExtendedAttribute addExtendedAttribute(ExtendedAttribute pExtendedAttribute) {
    	Assert.notNull(pExtendedAttribute,"扩展属性不能为空null");
    	Assert.notNull(pExtendedAttribute.getName(),"扩展属性名字不能为空null");
        childrenExtendedAttributes.put(pExtendedAttribute.getName(),pExtendedAttribute);
        return pExtendedAttribute;
    }

    public boolean containsAttribute(String pName){
        Assert.notNull(pName,"扩展属性名不能为空null");
        return childrenExtendedAttributes.containsKey(pName);
    }

    /**
     * Returns the live key view of the map, so removing a name from it also removes that attribute
     * from this container.
     */
    public Set attributeNames(){
        return childrenExtendedAttributes.keySet();
    }

    public void clearAll(){
        childrenExtendedAttributes.clear();
    }

    /**
     * Also a live view, so later changes to the container show up in it.
     */
    public Collection attributeObjects(){
        return childrenExtendedAttributes.values();
    }

    public int size(){
        return this.childrenExtendedAttributes.size();
    }

    public ExtendedAttribute removeExtendedAttribute(String pName) {
        Assert.notNull(pName,"扩展属性名不能为空null");
        return  (ExtendedAttribute) childrenExtendedAttributes.remove(pName);
    }

    public ExtendedAttribute[] getExtendedAttributes(){
        return (ExtendedAttribute[]) childrenExtendedAttributes.values().toArray(new ExtendedAttribute[0]);
    }
    public Object clone(){
    	ExtendedAttributeContainerSupport o = null;
    	try {
            o = (ExtendedAttributeContainerSupport)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // Object.clone copied only the map reference, so a fresh map is needed here; without it,
        // the copy and the original would add and remove attributes in the same map.
        o.childrenExtendedAttributes = new LinkedHashMap();
        Iterator i = childrenExtendedAttributes.keySet().iterator();
        while (i.hasNext()){
            String key = (String) i.next();
            ExtendedAttribute value = (ExtendedAttribute)childrenExtendedAttributes.get(key);
            // Each child is cloned in turn, and the cloning recurses down the whole attribute
            // tree.
            o.childrenExtendedAttributes.put(key,value.clone());
        }
        return o;
    }
}
