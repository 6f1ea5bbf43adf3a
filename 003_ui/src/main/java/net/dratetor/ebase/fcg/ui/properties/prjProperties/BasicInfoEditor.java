/*
 * Editor page for a project's basic information: encoding and author are editable, while project
 * name and save path are shown as read-only labels. init makes sure the Property carries a
 * BasicInfoData, builds a TextPanel filled from it and installs that panel as the body. Edits stay
 * in the panel until onOk calls saveModify, which copies them back into the data. loadDefaultData
 * only refills the panel from UIUtil defaults.
 */
package net.dratetor.ebase.fcg.ui.properties.prjProperties;

import java.awt.Container;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import net.dratetor.ebase.fcg.ui.panels.FcgPanel;
import net.dratetor.ebase.fcg.ui.panels.FcgTextField;
import net.dratetor.ebase.fcg.ui.properties.Property;
import net.dratetor.ebase.fcg.ui.properties.PropertyEditor;
import net.dratetor.ebase.fcg.ui.properties.PropertyPanel;
import net.dratetor.ebase.fcg.ui.properties.support.EditorPanel;
import net.dratetor.ebase.fcg.ui.util.UIUtil;

public class BasicInfoEditor extends EditorPanel implements PropertyEditor {
    private static final long serialVersionUID = 1L;
    static class TextPanel extends FcgPanel {
        JComboBox cmbEncoding;
        private JTextField txtAuthor;
        final BasicInfoEditor owner;
        public TextPanel(BasicInfoEditor pBasicInfoEditor) {
            this.owner = pBasicInfoEditor;
            
            cmbEncoding = new JComboBox();
            txtAuthor = new FcgTextField();
            // Only names from UIUtil.getEncodings can be chosen. Because this combo box is not
            // editable, setEncoding with a name outside that list leaves the current selection
            // unchanged.
            List encodings = UIUtil.getEncodings();
            for(int i = 0;i < encodings.size();i++){
                String encoding = (String)encodings.get(i);
                cmbEncoding.addItem(encoding);
            }
            addItem("项目名称",new JLabel(UIUtil.getPrjName()));
            addItem("项目路径",new JLabel(UIUtil.getPrjSavePath()));
            addItem("编码方式",cmbEncoding,0);
            addItem("作者",txtAuthor);
        }

        public String getAuthor() {
            return txtAuthor.getText().trim();
        }
        public void setAuthor(String pAuthor) {
            txtAuthor.setText(pAuthor);
        }
        protected int getInsetSize() {
            return 5;
        }
        public void setEncoding(String pEncoding) {
            cmbEncoding.setSelectedItem(pEncoding);
        }
        public String getEncoding(){
            // String.valueOf turns an empty selection into the text "null" rather than a null
            // value.
            return String.valueOf(cmbEncoding.getSelectedItem());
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
    public void init(final Property pProperty,final PropertyPanel pPropertyPanel) {
        super.init(pProperty,pPropertyPanel);
        BasicInfoData data= (BasicInfoData)property.getData();
        // A property without data gets a new BasicInfoData attached here, so saveModify can later
        // cast it and write to it without a null check.
        if(data == null){
            data = new BasicInfoData();
            property.setData(data);
        }
        TextPanel valuePanel = new TextPanel(this);
        valuePanel.setEncoding(data.getEncoding());
        valuePanel.setAuthor(data.getAuthor());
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
    /**
     * Fills the panel only; the defaults reach the data once the user confirms and onOk saves
     * them.
     */
    protected void loadDefaultData() {

        TextPanel valuePanel = (TextPanel) getBodyPanel();
        valuePanel.setEncoding(UIUtil.getDefaultEncoding());
        valuePanel.setAuthor(UIUtil.getDefaultAuthor());
    }
    /**
     * Requires init to have run, so that the body panel is the TextPanel and the data exists. The
     * author is stored trimmed, so "  abc " becomes "abc".
     */
    protected void saveModify() {
        BasicInfoData data= (BasicInfoData)property.getData();
        TextPanel valuePanel = (TextPanel) getBodyPanel();
        data.setAuthor(valuePanel.getAuthor());
        data.setEncoding(valuePanel.getEncoding());
    }
}
