/*
 * Mutable string-keyed parameter map passed to template engines, where put and putAll return the
 * same Context so calls chain.
 */
package net.dratetor.ebase.fcg.engine;

import java.util.HashMap;
import java.util.Map;

public class Context {
	private Map parametersMap = new HashMap();

	/**
	 * Returns the live map, so changes made through it show in later get calls.
	 */
	public Map getParameters() {
		return this.parametersMap;
	}

	public Context put(String pKey, Object pValue) {
		getParameters().put(pKey, pValue);
		return this;
	}

	public Object get(String pKey) {
		return this.parametersMap.get(pKey);
	}
	
	public Context putAll(Map parameters){
		getParameters().putAll(parameters);
		return this;
	}
	
	public void clear(){
	    getParameters().clear();
	}
}
