/*
 * Chooses the editor component for a property node by the node's catalog. Basic-info and save-path
 * nodes get the plugin's own editors, and the default mapper handles every other catalog.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.properties;

import net.dratetor.ebase.fcg.ui.properties.DefaultPropertyEditorMapper;
import net.dratetor.ebase.fcg.ui.properties.Property;
import net.dratetor.ebase.fcg.ui.properties.PropertyEditor;
import net.dratetor.ebase.fcg.ui.properties.prjProperties.PrjConstants;

/**
 * <p>Description: 插件属性节点与编辑器的映射：基本信息和保存路径用插件的编辑器，其它交给父类</p>
 */
public class PluginPropertyEditorMapper extends DefaultPropertyEditorMapper {

    /**
     * A new editor is built on each call, unlike the converter mappers, which reuse their
     * instances. No editor state is carried from one node to the next.
     */
    public PropertyEditor mapper(Property pProperty) {
        String catalog = pProperty.getCatalog();
        if (PrjConstants.BASIC_INFO_PROPERTY.equals(catalog)) {
            return new BasicInfoEditor();
        }
        else if (PrjConstants.SAVE_PATH_PROPERTY.equals(catalog)) {
            return new SavePathEditor();
        }
        return super.mapper(pProperty);
    }
}
