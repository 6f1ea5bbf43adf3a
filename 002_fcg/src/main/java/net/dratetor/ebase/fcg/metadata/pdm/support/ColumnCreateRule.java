/*
 * Digester rule that creates a Column for each column element and, when that element closes,
 * replaces the column's PDM data type, length and precision with the values converted by
 * PDM2FcgType. Object creation comes from ObjectCreateRule, and only the closing step is
 * overridden. By then the body-text setters for the type, length and precision elements have
 * already run, so the conversion sees the values read from the file.
 */
package net.dratetor.ebase.fcg.metadata.pdm.support;

import net.dratetor.ebase.fcg.metadata.Column;
import net.dratetor.ebase.fcg.metadata.converter.DataType;
import net.dratetor.ebase.fcg.metadata.converter.PDM2FcgType;
import net.dratetor.ebase.fcg.metadata.converter.TypeConverter;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.ObjectCreateRule;

/**
 * 
 * 数据库列模型创建规则
 *
 */
public class ColumnCreateRule extends ObjectCreateRule {

    /**
     * Create a new ObjectCreateRule instance.
     * @param digester Digester instance for wich the rule is being configured
     * @param className Name of the implementation class to be created
     */
    public ColumnCreateRule(Digester digester, String className) {
        // None of the constructors that take a Digester use it. The digester is attached when the
        // rule is added to one.
        super(className);
    }
    
    public ColumnCreateRule(Class clazz) {
        super(clazz);
    }
    
    public ColumnCreateRule(Digester digester, Class clazz) {
        super(clazz);
    }

    public ColumnCreateRule(Digester digester, String className, String attributeName) {
        super(className, attributeName);
    }

    public ColumnCreateRule(Digester digester, String attributeName, Class clazz) {
        super(attributeName, clazz);
    }

    public ColumnCreateRule(String className) {
        super(className, (String) null);
    }
    
    public void end() throws Exception {
       // Pops the column that ObjectCreateRule pushed. Each column gets its own converter
       // instance. The undefined flag is taken from the conversion result, so a type the converter
       // cannot map is marked on the column.
       Object top = digester.pop();
       Column cln = (Column)top;
       TypeConverter converter = new PDM2FcgType();
       DataType src = new DataType();
       src.setType(cln.getType());
       src.setLength(cln.getLen());
       src.setPrecision(cln.getPrecision());
       DataType dest = converter.convert(src);
       cln.setType(dest.getType());
       cln.setLen(dest.getLength());
       cln.setPrecision(dest.getPrecision());
       cln.setUndefined(dest.isUndefined());
       
       if (digester.getLogger().isDebugEnabled()) {
           digester.getLogger().debug("[ObjectCreateRule]" 
                   + "{" + digester.getMatch() + "} Pop " + top.getClass().getName());
       }
   }
}
