/*
 * Passes each action event unchanged to StyleEditor's jButton9_actionPerformed, so the button's
 * handling lives in the editor.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.editor;

import java.awt.event.ActionEvent;

/**
 * {@link StyleEditor}“业务模块”按钮的事件适配器，转给jButton9_actionPerformed.
 */
class BusinessModelEditor_jButton9_actionAdapter implements java.awt.event.ActionListener {
    StyleEditor adaptee;

    BusinessModelEditor_jButton9_actionAdapter(StyleEditor adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jButton9_actionPerformed(e);
    }
}
