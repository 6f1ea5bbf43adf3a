/*
 * Digester rule that creates a Domain for each physical-domain element and, when it closes,
 * rewrites its PDM type, length and precision through PDM2FcgType, as ColumnCreateRule does for
 * columns. The undefined flag is set from the converted result. Only the closing step is
 * overridden, and creation is left to ObjectCreateRule. The domain's body-text setters run before
 * this end step, so the values it converts are already filled in.
 */
package net.dratetor.ebase.fcg.metadata.pdm.support;

import net.dratetor.ebase.fcg.metadata.Domain;
import net.dratetor.ebase.fcg.metadata.converter.DataType;
import net.dratetor.ebase.fcg.metadata.converter.PDM2FcgType;
import net.dratetor.ebase.fcg.metadata.converter.TypeConverter;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.ObjectCreateRule;

/**
 * 
 * 数据域模型创建规则
 *
 */
public class DomainCreateRule extends ObjectCreateRule {

    /**
     * Create a new ObjectCreateRule instance.
     * @param digester Digester instance for wich the rule is being configured
     * @param className Name of the implementation class to be created
     */
    public DomainCreateRule(Digester digester, String className) {
        // The Digester argument is ignored by every constructor that takes one. The digester is
        // set later, when the rule is registered.
        super(className);
    }
    
    public DomainCreateRule(Class clazz) {
        super(clazz);
    }
    
    public DomainCreateRule(Digester digester, Class clazz) {
        super(clazz);
    }

    public DomainCreateRule(Digester digester, String className, String attributeName) {
        super(className, attributeName);
    }

    public DomainCreateRule(Digester digester, String attributeName, Class clazz) {
        super(attributeName, clazz);
    }

    public DomainCreateRule(String className) {
        super(className, (String) null);
    }
    
    public void end() throws Exception {
       // Pops the domain pushed at the element start. Any set-root rule on the same pattern
       // registered later has already handed the object to the model, and it sees the converted
       // values because it is the same instance.
       Object top = digester.pop();
       Domain domain = (Domain)top;
       TypeConverter converter = new PDM2FcgType();
       DataType src = new DataType();
       src.setType(domain.getType());
       src.setLength(domain.getLen());
       src.setPrecision(domain.getPrecision());
       DataType dest = converter.convert(src);
       domain.setType(dest.getType());
       domain.setLen(dest.getLength());
       domain.setPrecision(dest.getPrecision());
       domain.setUndefined(dest.isUndefined());
       if (digester.getLogger().isDebugEnabled()) {
           digester.getLogger().debug("[ObjectCreateRule]" 
                   + "{" + digester.getMatch() + "} Pop " + top.getClass().getName());
       }
   }
}
