/*
 * Takes its defaults from Fcg2JavaWrapper.xml; the loaded map is cached per instance, so repeated
 * default requests reuse it without reading the resource again.
 */
package net.dratetor.ebase.fcg.ui.properties.prjProperties;

import java.util.Map;

import net.dratetor.ebase.fcg.ui.properties.support.ReadonlyFcg2CodeMapEditor;

public class Fcg2JavaWrapperMapEditor extends ReadonlyFcg2CodeMapEditor {
    protected boolean isShowLoadDefault() {
        return true;
    }
    private Map defaultValue = null;
    protected void loadDefaultData() {
        if(defaultValue == null){
            defaultValue = KeyValuesLoader.getInstance().loader("net/dratetor/ebase/fcg/ui/properties/prjProperties/Fcg2JavaWrapper.xml");
        }
        updateData(defaultValue);
    }
}
