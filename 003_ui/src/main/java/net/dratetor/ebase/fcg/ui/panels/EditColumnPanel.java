/*
 * Edits one table column's definition (code, name, remark, data type, length, precision, and the
 * primary-key and not-null flags) as labelled rows laid out through FcgPanel.addItem. Callers load
 * values through the setters and read them back through the getters. The type combo lists the
 * DataTypeDefine entries from UIUtil, and choosing one enables or disables the length and
 * precision fields and fills them with that type's defaults. Because of that, setType must come
 * before setLen and setPrecision, or the defaults overwrite the values just set. The two boolean
 * fields follow the check boxes through item listeners.
 */
package net.dratetor.ebase.fcg.ui.panels;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import net.dratetor.ebase.fcg.metadata.define.DataTypeDefine;
import net.dratetor.ebase.fcg.ui.util.UIUtil;

import org.apache.commons.lang.StringUtils;

public class EditColumnPanel extends FcgPanel {
	
	
    private JTextField txtCode = new FcgTextField();
    
    private JTextField txtName = new FcgTextField();

    private JTextArea txtRemark = new FcgTextArea(3, 20);

    private JComboBox cmbType = new JComboBox();
    
    private JTextField txtLen = new FcgTextField();
    
    private JTextField txtPrecision = new FcgTextField();
    
    private JCheckBox chkPrimary = new JCheckBox("主键");
    
    private JCheckBox chkNotNull = new JCheckBox("非空");

    private DataTypeDefine[] getDataTypeDefines() {
    	return UIUtil.getDataTypeDefines();
    }

    /**
     * Linear search by code over the shared type list, returning null when no entry matches; pType
     * must be non-null, since equals is called on it.
     */
    private DataTypeDefine getDataTypeDefine(String pType) {
        DataTypeDefine[] dtds = getDataTypeDefines();
        for (int i = 0; i < dtds.length; i++) {
        	  DataTypeDefine dtd = dtds[i];
        	  if (pType.equals(dtd.getCode())) {
        		  return dtd;
        	  }
        }
        return null;
    }
    
    public void reset() {
    	txtCode.setText("");
    	txtName.setText("");
    	txtRemark.setText("");
    	txtLen.setText("");
    	txtPrecision.setText("");
    }    
    
    public void setCode(String code){
    	txtCode.setText(code);
    }
    
    public void setName(String name){
    	txtName.setText(name);
    }
    
    public void setRemark(String remark){
    	txtRemark.setText(remark);
    }
    
    /**
     * An unknown code selects null and leaves the combo without a selection; a known one fires the
     * combo's item listener, which resets length and precision to that type's defaults.
     */
    public void setType(String type){
    	DataTypeDefine dtd = getDataTypeDefine(type);
    	cmbType.setSelectedItem(dtd);
    }

    public void setLen(int len){
    	txtLen.setText(String.valueOf(len));
    }
    
    public void setPrecision(int precision){
    	txtPrecision.setText(String.valueOf(precision));
    }
    
    public void setPrimary(boolean pPrimary){
    	chkPrimary.setSelected(pPrimary);
    }
    
    public void setNotNull(boolean pNotNull){
    	chkNotNull.setSelected(pNotNull);
    }
    
    public String getCode() {
        return txtCode.getText();
    }

    public String getName() {
        return txtName.getText();
    }
    
    public String getRemark(){
    	return txtRemark.getText();
    }
    
    /**
     * The cast matches the model, which holds only the DataTypeDefine items passed in by the
     * constructor. With no type chosen it returns null.
     */
    public String getType() {
    	DataTypeDefine dtd = (DataTypeDefine)cmbType.getSelectedItem();
        return dtd == null ? null : dtd.getCode();
    }
    
    public int getLen() {  // 空值时返回0，避免空串转换时出现数字格式化异常
        String strLen = txtLen.getText();
    	if (StringUtils.isEmpty(strLen)) {
            return 0;
        }
        // Only empty text becomes 0; text such as "12a" still makes parseInt throw
        // NumberFormatException.
        return Integer.parseInt(txtLen.getText());
    }
    
    public int getPrecision() {
        String strPrecision = txtPrecision.getText();
    	// Same rule as getLen: empty text gives 0, and any other text must parse as an int.
    	if (StringUtils.isEmpty(strPrecision)) {
            return 0;
        }
        return Integer.parseInt(txtPrecision.getText());
    }
    
    
    /**
     * Kept in step with chkPrimary by its item listener, so setPrimary also updates it whenever
     * the selection actually changes.
     */
    private boolean primary  = false;
    
    private boolean notNull = false;
    
    /**
     * 是否为主键.
     */
    public boolean isPrimary() {
        return primary ;
    }
    
    public boolean isNotNull() {
        return  notNull ;
    }

    /**
     * Rows appear in the order they are added: code, name, remark, type, length, precision, then
     * an unlabelled row holding both check boxes side by side.
     */
    public EditColumnPanel() {
        addItem("代码", txtCode);
        this.txtCode.setPreferredSize(new Dimension(280, 20));
        addItem("名称", txtName);
        this.txtRemark.addFocusListener(new FcgFocusListener(this.txtRemark));
        addItem("备注", new JScrollPane(txtRemark, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER));
        addItem("数据类型", cmbType);
        addItem("长度", txtLen);
        addItem("精度", txtPrecision);
        JPanel p1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        p1.add(chkPrimary);
        p1.add(chkNotNull);
        addItem("", p1);
        
        // Disabled, so the user cannot toggle the primary-key box; only setPrimary changes it.
        chkPrimary.setEnabled(false);
        chkPrimary.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                   primary = true;
                } else {
                    primary = false;
                }
            }
        });
        
        chkNotNull.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    notNull = true;
                } else {
                    notNull = false;
                }
            }
        });

        // DefaultComboBoxModel selects the first item of a non-empty array at once, and the
        // listener is added only afterwards, so that first selection fires no event and the length
        // and precision fields start empty and enabled.
        DefaultComboBoxModel comboxModel = new DefaultComboBoxModel(getDataTypeDefines());
        cmbType.setModel(comboxModel);
        cmbType.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(ItemEvent e) {
            	// The body runs for both DESELECTED and SELECTED events. When the choice moves
            	// between types, DESELECTED for the old item fires first and SELECTED for the new
            	// one last, so the new type's settings win. For example, switching to a type with
            	// default length 10 and no editable precision leaves "10" in an enabled length
            	// field and a disabled precision field.
            	DataTypeDefine dtd = (DataTypeDefine)e.getItem();
            	boolean canEditLen = dtd.isCanEditLen();
            	boolean canEditPrecision = dtd.isCanPrecision();
            	int defaultLen = dtd.getDefaultLen();
            	int defaultPrecision = dtd.getDefaultPrecision();
            	txtLen.setEnabled(canEditLen);
            	txtPrecision.setEnabled(canEditPrecision);
            	txtLen.setText(String.valueOf(defaultLen));
            	txtPrecision.setText(String.valueOf(defaultPrecision));
            }
        });

    }

}
