package net.dratetor.ebase.fcg.ui.properties.support;

/**
 * <p>Title       : ReadonlyCode2FcgMapEditor 固定的code->fcg转换表的编辑器 </p>
 * <p>Description : 不能增加、删除K-V对，只能修改值 </p>
 */
public class ReadonlyCode2FcgMapEditor extends Code2FcgMapEditor {
    private static final long serialVersionUID = 1L;

    protected boolean isReadonly() {
        return true;
    }
}
