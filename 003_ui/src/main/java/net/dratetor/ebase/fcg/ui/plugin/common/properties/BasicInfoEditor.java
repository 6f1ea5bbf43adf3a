/*
 * Property editor for a plugin's basic information. init makes sure the property has a
 * BasicInfoData, builds a TextPanel filled from it and installs it as the body. onOk runs
 * saveModify, which copies the panel back into the same data object; onCancel does nothing, so the
 * data stays unchanged. loadDefaultData fills the panel with the inherit option and the UIUtil
 * defaults, and the data changes only when the user confirms.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.properties;

import java.awt.Container;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import net.dratetor.ebase.fcg.ui.panels.FcgPanel;
import net.dratetor.ebase.fcg.ui.panels.FcgTextField;
import net.dratetor.ebase.fcg.ui.properties.Property;
import net.dratetor.ebase.fcg.ui.properties.PropertyEditor;
import net.dratetor.ebase.fcg.ui.properties.PropertyPanel;
import net.dratetor.ebase.fcg.ui.properties.support.EditorPanel;
import net.dratetor.ebase.fcg.ui.util.UIUtil;

/**
 * <p>Description: 插件基本信息编辑器：编码方式（可继承项目）、包名前缀和项目代码</p>
 */
public class BasicInfoEditor extends EditorPanel implements PropertyEditor {
    private static final long serialVersionUID = 1L;

    /**
     * 编码方式的第一项，表示模块使用项目的编码方式.
     */
    public static final String INHERIT_ENCODING = "继承项目编码";

    static class TextPanel extends FcgPanel {
        JComboBox cmbEncoding = new JComboBox();
        JTextField txtPackagePrefix = new FcgTextField();
        JTextField txtPrjCode = new FcgTextField();

        public TextPanel() {
            // The inherit option goes in first, so it is the combo's first item, ahead of the
            // UIUtil encodings.
            cmbEncoding.addItem(INHERIT_ENCODING);
            List encodings = UIUtil.getEncodings();
            for (int i = 0; i < encodings.size(); i++) {
                cmbEncoding.addItem(encodings.get(i));
            }
            addItem("编码方式", cmbEncoding, 0);
            addItem("包名前缀", txtPackagePrefix);
            addItem("项目代码", txtPrjCode);
        }

        protected int getInsetSize() {
            return 5;
        }
    }

    public Container getEditor() {
        return this;
    }

    public void onOk() {
        saveModify();
    }

    public void onCancel() {
    }

    protected boolean isShowTopPanel() {
        return false;
    }

    /**
     * 第一次打开时建立空的数据，保证saveModify总能写入.
     */
    public void init(Property pProperty, PropertyPanel pPropertyPanel) {
        super.init(pProperty, pPropertyPanel);
        // property is only usable after super.init, so that call must come first.
        BasicInfoData data = (BasicInfoData) property.getData();
        if (data == null) {
            data = new BasicInfoData();
            property.setData(data);
        }
        TextPanel valuePanel = new TextPanel();
        // A stored encoding that is not among the items leaves the first item, the inherit option,
        // selected.
        valuePanel.cmbEncoding.setSelectedItem(data.getEncoding());
        valuePanel.txtPackagePrefix.setText(data.getPackagePrefix());
        valuePanel.txtPrjCode.setText(data.getPrjCode());
        // getBodyPanel later returns this panel, which is why the other methods can cast it to
        // TextPanel.
        updateBodyPanel(valuePanel);
    }

    public void onActivted() {
    }

    public void onDeactivted() {
    }

    public boolean onDeactivting() {
        return true;
    }

    protected boolean isShowLoadDefault() {
        return true;
    }

    protected void loadDefaultData() {
        TextPanel valuePanel = (TextPanel) getBodyPanel();
        // Only the panel changes here; the data is updated later by saveModify.
        valuePanel.cmbEncoding.setSelectedItem(INHERIT_ENCODING);
        valuePanel.txtPackagePrefix.setText(UIUtil.getDefaultPackagePrefix());
        valuePanel.txtPrjCode.setText(UIUtil.getDefaultBeanPrefix());
    }

    protected void saveModify() {
        BasicInfoData data = (BasicInfoData) property.getData();
        TextPanel valuePanel = (TextPanel) getBodyPanel();
        // The selection is stored as text, so the inherit option is saved as its own label.
        data.setEncoding(String.valueOf(valuePanel.cmbEncoding.getSelectedItem()));
        // Blanks around the prefix and project code are trimmed before saving.
        data.setPackagePrefix(valuePanel.txtPackagePrefix.getText().trim());
        data.setPrjCode(valuePanel.txtPrjCode.getText().trim());
    }
}
