/*
 * Edits StringData through a text component. init makes sure the node has a StringData, then
 * builds the input and its panel through two hooks: createValueText and createValuePanel.
 * TextEditor overrides both, and PathEditor overrides createValuePanel. On OK, saveModify copies
 * the text into the existing StringData object.
 */
package net.dratetor.ebase.fcg.ui.properties.support;

import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

import net.dratetor.ebase.fcg.ui.panels.FcgPanel;
import net.dratetor.ebase.fcg.ui.panels.FcgTextField;
import net.dratetor.ebase.fcg.ui.properties.Property;
import net.dratetor.ebase.fcg.ui.properties.PropertyEditor;
import net.dratetor.ebase.fcg.ui.properties.PropertyPanel;

/**
 * <p>Title       : StringEditor 字符串项的编辑器 </p>
 * <p>Description : 一行文本框编辑<code>StringData</code>的值 </p>
 */
public class StringEditor extends EditorPanel implements PropertyEditor {
    private static final long serialVersionUID = 1L;

    /**
     * Null until init runs, so saveModify must not be called before init.
     */
    protected JTextComponent valueText = null;                                     //值文本框.

    public Container getEditor() {
        return this;
    }

    /**
     * Cancel does nothing, so the typed text reaches the data only on OK.
     */
    public void onOk() {
        saveModify();
    }

    public void onCancel() {
    }

    public void onActivted() {
    }

    public void onDeactivted() {
    }

    public boolean onDeactivting() {
        return true;
    }

    /**
     * Creates empty data on first open so saveModify can always cast the data and write into it.
     */
    public void init(Property pProperty, PropertyPanel pPropertyPanel) {
        super.init(pProperty, pPropertyPanel);
        // The cast assumes the node's data is StringData or null.
        StringData data = (StringData) property.getData();
        if (data == null) {
            data = new StringData("");
            property.setData(data);
        }
        // The order matters: the component is created, filled from the data, and only then wrapped
        // by the panel hook.
        valueText = createValueText();
        valueText.setText(data.getValue());
        updateBodyPanel(createValuePanel(valueText));
    }

    /**
     * 值的输入组件
     */
    protected JTextComponent createValueText() {
        return new FcgTextField();
    }

    /**
     * 包含值输入组件的编辑面板
     */
    protected JPanel createValuePanel(JComponent pValueComponent) {
        FcgPanel valuePanel = new FcgPanel();
        valuePanel.addItem("值", pValueComponent);
        return valuePanel;
    }

    protected void saveModify() {
        // The base save runs first, then the text is written into the current data object in
        // place.
        super.saveModify();
        StringData data = (StringData) property.getData();
        data.setValue(valueText.getText());
    }
}
