/*
 * Maps any editor type to a new PluginEditor for the given plugin context; pType is not consulted,
 * so every call returns a fresh editor of the same kind.
 */
package net.dratetor.ebase.fcg.ui.plugin.common;

import net.dratetor.ebase.fcg.ui.editor.Editor;
import net.dratetor.ebase.fcg.ui.plugin.AbstractPluginEditorMapper;
import net.dratetor.ebase.fcg.ui.plugin.UIPluginContext;
import net.dratetor.ebase.fcg.ui.plugin.common.editor.PluginEditor;

public class DefaultPluginEditorMapper extends AbstractPluginEditorMapper {
    public DefaultPluginEditorMapper(UIPluginContext pContext) {
        super(pContext);
    }

    protected Editor mapper(String pType, UIPluginContext pPluginContext) {
        return new PluginEditor(pPluginContext);
    }
}
