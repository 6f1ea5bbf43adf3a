/*
 * Request backed by a LinkedHashMap of string properties, so AbstractInterpreter applies them in
 * the order they were added.
 */
package net.dratetor.ebase.fcg.ts;

import java.util.LinkedHashMap;
import java.util.Map;

/** 默认请求参数
 */
public class DefaultRequest implements Request {

    private Map props;
    
    public DefaultRequest(){
        props = new LinkedHashMap();
    }

    public void addProperty(String pKey, String pValue) {
        props.put(pKey, pValue);
    }

    public String getProperty(String pKey) {
        return (String) props.get(pKey);
    }

    /**
     * @return props
     */
    public Map getProps()
    {
        return props;
    }

    /**
     * @param props 要设置的 props
     */
    public void setProps(Map props)
    {
        this.props = props;
    }

}
