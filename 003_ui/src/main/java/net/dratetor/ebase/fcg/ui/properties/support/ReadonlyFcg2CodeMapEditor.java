package net.dratetor.ebase.fcg.ui.properties.support;

/**
 * <p>Title       : ReadonlyFcg2CodeMapEditor 固定的fcg->code转换表的编辑器 </p>
 * <p>Description : 不能增加、删除K-V对，只能修改值 </p>
 */
public class ReadonlyFcg2CodeMapEditor extends Fcg2CodeMapEditor {
    private static final long serialVersionUID = 1L;

    protected boolean isReadonly() {
        return true;
    }
}
