/*
 * Combo box look that replaces the standard popup with a TablePoup built for the same combo box.
 */
package net.dratetor.ebase.fcg.ui.test;

import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;

/**
 * 自定义Combox的ui，用于支持多字段显示，多列表格显示<br>
 */
public class ComboBoxUIEx extends BasicComboBoxUI {
    protected ComboPopup createPopup() {
        return new TablePoup(comboBox);
    }
}
