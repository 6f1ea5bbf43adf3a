/*
 * Edits three directory paths, for source code, pages and configuration, held in a SavePathData
 * attached to a Property. init reads that data, creating an empty one if absent, fills a TextPanel
 * with either the stored paths or defaults under the project save path, and installs the panel as
 * the body. Each row pairs a text field with a button that opens a directory chooser. Field edits
 * reach the data only when onOk calls saveModify. saveModify and loadDefaultData cast the body
 * panel back to TextPanel, so init must run before either.
 */
package net.dratetor.ebase.fcg.ui.properties.prjProperties;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.dratetor.ebase.fcg.ui.panels.FcgFocusListener;
import net.dratetor.ebase.fcg.ui.panels.FcgPanel;
import net.dratetor.ebase.fcg.ui.panels.FcgTextField;
import net.dratetor.ebase.fcg.ui.properties.Property;
import net.dratetor.ebase.fcg.ui.properties.PropertyEditor;
import net.dratetor.ebase.fcg.ui.properties.PropertyPanel;
import net.dratetor.ebase.fcg.ui.properties.support.EditorPanel;
import net.dratetor.ebase.fcg.ui.util.UIUtil;

public class SavePathEditor extends EditorPanel implements PropertyEditor {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Builds the three labelled rows and keeps the text fields so the enclosing editor can read
	 * and write them by path kind.
	 */
	static class TextPanel extends FcgPanel {
        JTextField txtCodeSavePath;
        JTextField txtPageSavePath;
        JTextField txtConfigSavePath;
        
        private JButton codePathDialog;
        private JButton pagePathDialog;
        private JButton configPathDialog;
        
        /**
         * Owning editor, used as the parent component of each directory chooser dialog.
         */
        final SavePathEditor editor;
        
        public TextPanel(SavePathEditor editor){
        	this.editor = editor;
        	
            this.txtCodeSavePath = new FcgTextField();
            this.txtPageSavePath = new FcgTextField();
            this.txtConfigSavePath = new FcgTextField();
            
            // Each "..." button opens a chooser for the text field placed beside it in the same
            // row.
            this.codePathDialog = new JButton("...");
            this.pagePathDialog = new JButton("...");
            this.configPathDialog = new JButton("...");
            
            // Each row is a BorderLayout panel, so the text field in CENTER takes the spare width
            // and the button stays at its preferred size on the EAST edge.
            JPanel javaSavePathPanel = new JPanel(new BorderLayout());
            javaSavePathPanel.add(txtCodeSavePath, BorderLayout.CENTER);
            javaSavePathPanel.add(codePathDialog, BorderLayout.EAST);
            addItem("源代码保存路径", javaSavePathPanel);

            JPanel jspSavePathPanel = new JPanel(new BorderLayout());
            jspSavePathPanel.add(txtPageSavePath, BorderLayout.CENTER);
            jspSavePathPanel.add(pagePathDialog, BorderLayout.EAST);
            addItem("页面保存路径", jspSavePathPanel);
            
            JPanel configSavePathPanel = new JPanel(new BorderLayout());
            configSavePathPanel.add(txtConfigSavePath, BorderLayout.CENTER);
            configSavePathPanel.add(configPathDialog, BorderLayout.EAST);
            addItem("配置文件保存路径", configSavePathPanel);

            txtCodeSavePath.setPreferredSize(new Dimension(300, 20));
            codePathDialog.setPreferredSize(new Dimension(30, 20));
            txtCodeSavePath.addFocusListener(new FcgFocusListener(txtCodeSavePath));
            txtPageSavePath.setPreferredSize(new Dimension(300, 20));
            pagePathDialog.setPreferredSize(new Dimension(30, 20));
            txtPageSavePath.addFocusListener(new FcgFocusListener(txtPageSavePath));
            txtConfigSavePath.setPreferredSize(new Dimension(300, 20));
            configPathDialog.setPreferredSize(new Dimension(30, 20));
            txtConfigSavePath.addFocusListener(new FcgFocusListener(txtConfigSavePath));
            
            // Only directories can be picked. On approval the field gets the absolute path; if the
            // dialog is cancelled or closed, the field keeps its current text.
            codePathDialog.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					JFileChooser fcCodePath = new JFileChooser();
					fcCodePath.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			        int returnVal = fcCodePath.showOpenDialog(editor);
			        if (returnVal == JFileChooser.APPROVE_OPTION) {
			        	File file = fcCodePath.getSelectedFile();
			        	txtCodeSavePath.setText(file.getAbsolutePath());
			        }
				}
            });
            pagePathDialog.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					JFileChooser fcPagePath = new JFileChooser();
					fcPagePath.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			        int returnVal = fcPagePath.showOpenDialog(editor);
			        if (returnVal == JFileChooser.APPROVE_OPTION) {
			        	File file = fcPagePath.getSelectedFile();
			        	txtPageSavePath.setText(file.getAbsolutePath());
			        }
				}
            });
            configPathDialog.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					JFileChooser fcConfigPath = new JFileChooser();
					fcConfigPath.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			        int returnVal = fcConfigPath.showOpenDialog(editor);
			        if (returnVal == JFileChooser.APPROVE_OPTION) {
			        	File file = fcConfigPath.getSelectedFile();
			        	txtConfigSavePath.setText(file.getAbsolutePath());
			        }
				}
            });
        }

        protected int getInsetSize(){
            return 5;
        }

        /**
         * Getters trim surrounding blanks, but setters store text unchanged, so "  /a/src " set
         * here is read back as "/a/src".
         */
        public String getCodeSavePath(){
            return txtCodeSavePath.getText().trim();
        }

        public void setCodeSavePath(String pCodeSavePath){
            txtCodeSavePath.setText(pCodeSavePath);
        }

        public String getPageSavePath(){
            return txtPageSavePath.getText().trim();
        }

        public void setPageSavePath(String pPageSavePath){
            txtPageSavePath.setText(pPageSavePath);
        }

        public String getConfigSavePath(){
            return txtConfigSavePath.getText().trim();
        }

        public void setConfigSavePath(String pConfigSavePath){
            txtConfigSavePath.setText(pConfigSavePath);
        }
    }

    public Container getEditor(){
        return this;
    }

    /**
     * OK is the only path that copies field values into the property data.
     */
    public void onOk(){
        this.saveModify();
    }

    /**
     * Empty because nothing was written to the data while editing, so leaving the fields unsaved
     * discards the changes.
     */
    public void onCancel(){
    }

    protected boolean isShowTopPanel(){
        return false;
    }

    /**
     * The data object is shared with the Property. Because saveModify later writes into this same
     * instance, a newly created one is stored on the property here first.
     */
    public void init(Property pProperty, PropertyPanel pPropertyPanel){
        super.init(pProperty, pPropertyPanel);
        SavePathData data = (SavePathData) property.getData();
        if (data == null){
            data = new SavePathData();
            property.setData(data);
        }

        TextPanel valuePanel = new TextPanel(this);
        // A blank or whitespace-only stored path counts as unset and gets a default. For example,
        // with a project save path of "/work/demo" and a "/" separator, the code path becomes
        // "/work/demo/src".
        if(data.getCodeSavePath().trim().length()==0){
            valuePanel.setCodeSavePath(UIUtil.getPrjSavePath()+UIUtil.getFileSeparator()+"src");
        }else{
            valuePanel.setCodeSavePath(data.getCodeSavePath());
        }

        if(data.getPageSavePath().trim().length()==0){
            valuePanel.setPageSavePath(UIUtil.getPrjSavePath()+UIUtil.getFileSeparator()+"jsp");
        }else{
            valuePanel.setPageSavePath(data.getPageSavePath());
        }

        if(data.getConfigSavePath().trim().length()==0){
            valuePanel.setConfigSavePath(UIUtil.getPrjSavePath()+UIUtil.getFileSeparator()+"config");
        }else{
            valuePanel.setConfigSavePath(data.getConfigSavePath());
        }

        // From here on getBodyPanel returns this TextPanel, which the casts in loadDefaultData and
        // saveModify depend on.
        this.updateBodyPanel(valuePanel);
    }

    public void onActivted(){
        //do nothing
    }

    public void onDeactivted(){
        //do nothing
    }

    /**
     * Always returns true, without checking whether the entered paths exist or are blank.
     */
    public boolean onDeactivting(){
        return true;
    }

    protected boolean isShowLoadDefault(){
        return true;
    }

    /**
     * Overwrites all three fields with the project-relative defaults, "src", "jsp" and "config",
     * but leaves the stored data alone until OK is pressed.
     */
    protected void loadDefaultData(){
        TextPanel valuePanel = (TextPanel) getBodyPanel();
        valuePanel.setCodeSavePath(UIUtil.getPrjSavePath()+UIUtil.getFileSeparator()+"src");
        valuePanel.setPageSavePath(UIUtil.getPrjSavePath()+UIUtil.getFileSeparator()+"jsp");
        valuePanel.setConfigSavePath(UIUtil.getPrjSavePath()+UIUtil.getFileSeparator()+"config");
    }

    /**
     * Stores the trimmed field text as is, so a blank field is saved as an empty string. The next
     * init then shows the default for that path again.
     */
    protected void saveModify(){
        TextPanel valuePanel = (TextPanel) getBodyPanel();
        SavePathData data = (SavePathData) property.getData();
        data.setCodeSavePath(valuePanel.getCodeSavePath());
        data.setPageSavePath(valuePanel.getPageSavePath());
        data.setConfigSavePath(valuePanel.getConfigSavePath());
    }
}
