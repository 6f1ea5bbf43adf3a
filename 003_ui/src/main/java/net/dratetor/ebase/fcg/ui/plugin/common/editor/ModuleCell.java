/*
 * Graph cell that wraps a ModuleSymbol and is labelled with the symbol's module name. Equality and
 * hash code follow the symbol, so two cells over the same symbol count as the same element.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.editor;

import net.dratetor.ebase.fcg.metadata.Module;
import net.dratetor.ebase.fcg.metadata.ModuleSymbol;
import net.dratetor.ebase.fcg.ui.graph.FcgDefaultCell;

/**
 * 模块图中的模块元素，用户对象是{@link ModuleSymbol}，显示为模块名称.
 */
public class ModuleCell extends FcgDefaultCell {

    private static final long serialVersionUID = 1L;

    public ModuleCell(ModuleSymbol pModuleSymbol) {
        super(pModuleSymbol);
    }

    public ModuleSymbol getModuleSymbol() {
        return (ModuleSymbol) getUserObject();
    }

    public Module getModule() {
        return getModuleSymbol().getModule();
    }

    public String toString() {
        return getModule().getModuleName();
    }

    /**
     * 相等与散列都随模块符号，供图形模型查找已插入的元素.
     */
    public boolean equals(Object pObj) {
        if (!(pObj instanceof ModuleCell)) {
            return false;
        }
        Object obj = ((ModuleCell) pObj).getUserObject();
        // A cell whose user object is null equals nothing, not even itself.
        return obj != null && obj.equals(getUserObject());
    }

    public int hashCode() {
        Object obj = getUserObject();
        // Falls back to the identity hash when there is no symbol, which stays consistent with
        // equals.
        return obj == null ? super.hashCode() : obj.hashCode();
    }
}
