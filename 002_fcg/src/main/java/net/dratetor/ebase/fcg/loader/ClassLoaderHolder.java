/*
 * Keeps process-wide class loaders in static fields so code under different loaders can reach
 * them: three single loaders read and written through paired static accessors, and a map from
 * plugin id plus version to one loader per plugin. Setters just overwrite and nothing here creates
 * a loader, so each getter returns null until its setter has run.
 */
package net.dratetor.ebase.fcg.loader;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ClassLoaderHolder {

    private static ClassLoader commonLoader = null;

    private static ClassLoader fcgLoader = null;

    private static ClassLoader sharedLoader = null;
    
    /**
     * Wrapped by Collections.synchronizedMap so single get and put calls from several threads are
     * serialized; the three loader fields above have no such guard.
     */
    private static Map pluginClassLoaders = Collections.synchronizedMap(new HashMap());

    
    /**
     * Key for pluginClassLoaders; two keys match when both their id strings and their version
     * strings are equal.
     */
    public static class PluginKey{
        
        private String pluginID;
        private String pluginVersion;
        
        public PluginKey(){
            
        }
        
        public PluginKey(String pPluginID,String pPluginVersion){
            pluginID = pPluginID;
            pluginVersion = pPluginVersion;
        }
        
        public String getPluginID() {
            return pluginID;
        }

        public void setPluginID(String pluginID) {
            this.pluginID = pluginID;
        }

        public String getPluginVersion() {
            return pluginVersion;
        }

        public void setPluginVersion(String pluginVersion) {
            this.pluginVersion = pluginVersion;
        }
        
        /**
         * With both fields set, the hash is that of the joined string, e.g. "p001" and "2.0" hash
         * as "p001-2.0", so equal keys land in the same bucket. If either field is null it falls
         * back to the identity hash.
         */
        public int hashCode(){
            if(pluginID == null) 
                return super.hashCode();
            if(pluginVersion == null)
                return super.hashCode();
            return new StringBuffer(pluginID).append("-").append(pluginVersion).toString().hashCode();
        }

        public boolean equals(Object pObj){
            if(!(pObj instanceof PluginKey)) return false;
            
            PluginKey objKey = (PluginKey)pObj;
            if(objKey.pluginID.equals(pluginID) && objKey.pluginVersion.equals(pluginVersion)){
                return true;
            }else{
                return false;
            }
        }
    }

    

    /**
     * Return the common class loader.
     */
    public static ClassLoader getCommonLoader() {

        return commonLoader;

    }
    
    public static ClassLoader getClassLoader(PluginKey pKey){
        // Returns null when no loader was registered under an equal key.
        return (ClassLoader)pluginClassLoaders.get(pKey);
    }
    

    public static void addClasssLoader(PluginKey pKey,ClassLoader pClassLoader){
        // If an equal key is already present, its loader is replaced.
        pluginClassLoaders.put(pKey,pClassLoader);
    }

    /**
     * Sets the common class loader.
     */
    public static void setCommonLoader(ClassLoader commonLoader) {

        ClassLoaderHolder.commonLoader = commonLoader;

    }

    /**
     * Return the fcg class loader.
     */
    public static ClassLoader getFcgLoader() {

        return fcgLoader;

    }

    /**
     * Sets the fcg class loader.
     */
    public static void setFcgLoader(ClassLoader fcgLoader) {

        ClassLoaderHolder.fcgLoader = fcgLoader;

    }

    /**
     * Return the shared class loader.
     */
    public static ClassLoader getSharedLoader() {

        return sharedLoader;

    }

    /**
     * Sets the shared class loader.
     */
    public static void setSharedLoader(ClassLoader sharedLoader) {

        ClassLoaderHolder.sharedLoader = sharedLoader;

    }

}
