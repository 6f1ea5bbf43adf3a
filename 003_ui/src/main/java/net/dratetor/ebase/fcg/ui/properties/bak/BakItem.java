/*
 * Plain holder for one backup entry, a property path and its extended attributes as text; Exporter
 * hands an array of these to its template under the name bakItems.
 */
package net.dratetor.ebase.fcg.ui.properties.bak;

public class BakItem{
    private String path;
    private String exAttrs;
    
    public BakItem(){
    }
    public BakItem(String pPath,String pExAttrs){
        this.path = pPath;
        this.exAttrs = pExAttrs;
    }
    
    public String getExAttrs() {
        return exAttrs;
    }
    public void setExAttrs(String exAttrs) {
        this.exAttrs = exAttrs;
    }
    public String getPath() {
        return path;
    }
    public void setPath(String path) {
        this.path = path;
    }
    
}
