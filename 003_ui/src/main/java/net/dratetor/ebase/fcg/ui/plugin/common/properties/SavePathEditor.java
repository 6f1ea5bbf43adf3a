/*
 * Edits a plugin's three save paths in a property panel. init takes the SavePathData from the
 * property, creating one if it is missing, and builds a TextPanel whose fields show either the
 * stored path or a default under the project save path. The user types a path or picks a directory
 * with each "..." button, and loadDefaultData can reset all three fields. Nothing reaches the data
 * until onOk calls saveModify, which copies the trimmed field texts back, so init must run before
 * loadDefaultData or saveModify.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.properties;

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

/**
 * <p>Title: E-Base商务平台构建引擎</p>
 * <p>Description: 插件的保存路径编辑器</p>
 *
 */
public class SavePathEditor extends EditorPanel implements PropertyEditor {

    private static final long serialVersionUID = 1L;

    /**
     * Body panel with one labelled row per path; each row has a text field and a "..." browse
     * button to its right, and the editor is kept as the parent for the file choosers.
     */
    static class TextPanel extends FcgPanel {
        JTextField txtCodeSavePath;
        JTextField txtPageSavePath;
        JTextField txtConfigSavePath;
        private JButton codePathDialog;
        private JButton pagePathDialog;
        private JButton configPathDialog;

        final SavePathEditor editor;

        public TextPanel(SavePathEditor editor) {
            this.editor = editor;

            //create text fields
            txtCodeSavePath = new FcgTextField();
            txtPageSavePath = new FcgTextField();
            txtConfigSavePath = new FcgTextField();
            //create button
            codePathDialog = new JButton("...");
            pagePathDialog = new JButton("...");
            configPathDialog = new JButton("...");

            // 源代码保存路径
            JPanel javaSavePathPanel = new JPanel(new BorderLayout());
            javaSavePathPanel.add(txtCodeSavePath, BorderLayout.CENTER);
            javaSavePathPanel.add(codePathDialog, BorderLayout.EAST);
            this.addItem("源代码保存路径", javaSavePathPanel);

            // JSP页面保存路径
            JPanel jspSavePathPanel = new JPanel(new BorderLayout());
            jspSavePathPanel.add(txtPageSavePath, BorderLayout.CENTER);
            jspSavePathPanel.add(pagePathDialog, BorderLayout.EAST);
            this.addItem("页面保存路径", jspSavePathPanel);

            // config配置保存路径
            JPanel configSavePathPanel = new JPanel(new BorderLayout());
            configSavePathPanel.add(txtConfigSavePath, BorderLayout.CENTER);
            configSavePathPanel.add(configPathDialog, BorderLayout.EAST);
            this.addItem("配置文件保存路径", configSavePathPanel);

            // Each field gets a preferred size of 300 by 20 and each button 30 by 20, and each
            // field gets an FcgFocusListener bound to itself.
            txtCodeSavePath.setPreferredSize(new java.awt.Dimension(300, 20));
            codePathDialog.setPreferredSize(new java.awt.Dimension(30, 20));
            txtCodeSavePath
                    .addFocusListener(new FcgFocusListener(txtCodeSavePath));
            txtPageSavePath.setPreferredSize(new java.awt.Dimension(300, 20));
            pagePathDialog.setPreferredSize(new java.awt.Dimension(30, 20));
            txtPageSavePath
                    .addFocusListener(new FcgFocusListener(txtPageSavePath));
            txtConfigSavePath.setPreferredSize(new java.awt.Dimension(300, 20));
            configPathDialog.setPreferredSize(new java.awt.Dimension(30, 20));
            txtConfigSavePath
                    .addFocusListener(new FcgFocusListener(txtConfigSavePath));

            // Each button opens a new directory-only chooser over the editor. Only an approved
            // choice replaces the field text with the absolute path, so cancelling keeps whatever
            // was typed.
            codePathDialog.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    JFileChooser fcCodePath = new JFileChooser();
                    fcCodePath.setFileSelectionMode(javax.swing.JFileChooser.DIRECTORIES_ONLY);
                    int returnVal = fcCodePath.showOpenDialog(editor);
                    if (returnVal == JFileChooser.APPROVE_OPTION) {
                        File file = fcCodePath.getSelectedFile();
                        txtCodeSavePath.setText(file.getAbsolutePath());
                    }
                }
            });

            pagePathDialog.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    JFileChooser fcPagePath = new JFileChooser();
                    fcPagePath.setFileSelectionMode(javax.swing.JFileChooser.DIRECTORIES_ONLY);
                    int returnVal = fcPagePath.showOpenDialog(editor);
                    if (returnVal == JFileChooser.APPROVE_OPTION) {
                        File file = fcPagePath.getSelectedFile();
                        txtPageSavePath.setText(file.getAbsolutePath());
                    }
                }
            });

            configPathDialog.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    JFileChooser fcConfigPath = new JFileChooser();
                    fcConfigPath.setFileSelectionMode(javax.swing.JFileChooser.DIRECTORIES_ONLY);
                    int returnVal = fcConfigPath.showOpenDialog(editor);
                    if (returnVal == JFileChooser.APPROVE_OPTION) {
                        File file = fcConfigPath.getSelectedFile();
                        txtConfigSavePath.setText(file.getAbsolutePath());
                    }
                }
            });
        }

        protected int getInsetSize() {
            return 5;
        }

        /**
         * Getters trim and setters store the text unchanged, so surrounding spaces are dropped
         * only when values are read back; for example, " /a/src " is saved as "/a/src".
         */
        public String getCodeSavePath() {
            return txtCodeSavePath.getText().trim();
        }

        public void setCodeSavePath(String pCodeSavePath) {
            txtCodeSavePath.setText(pCodeSavePath);
        }

        public String getPageSavePath() {
            return txtPageSavePath.getText().trim();
        }

        public void setPageSavePath(String pPageSavePath) {
            txtPageSavePath.setText(pPageSavePath);
        }

        public String getConfigSavePath() {
            return txtConfigSavePath.getText().trim();
        }

        public void setConfigSavePath(String pConfigSavePath) {
            txtConfigSavePath.setText(pConfigSavePath);
        }
    }// end of TextPanel

    public SavePathEditor() {
        super();
    }

    /**
     * The editor is itself the Swing component that gets shown.
     */
    public Container getEditor() {
        return this;
    }

    /**
     * Confirming copies the panel values into the property data.
     */
    public void onOk() {
        saveModify();
    }

    /**
     * Cancelling writes nothing, so any field edits since init are discarded and the data keeps
     * its last saved values.
     */
    public void onCancel() {
    }

    protected boolean isShowTopPanel() {
        return false;
    }

    public void init(Property pProperty, PropertyPanel pPropertyPanel) {
        super.init(pProperty, pPropertyPanel);

        // The property data must be a SavePathData or null, because any other type fails this cast
        // with ClassCastException. A missing value is replaced by empty paths and stored on the
        // property, so that saveModify later finds an object to fill.
        SavePathData data = (SavePathData) property.getData();
        if (data == null) {
            data = new SavePathData();
            property.setData(data);
        }
        TextPanel valuePanel = new TextPanel(this);

        // 源代码文件保存路径
        if (data.getCodeSavePath().trim().length() == 0) {
            valuePanel.setCodeSavePath(UIUtil.getPrjSavePath()
                    + UIUtil.getFileSeparator() + "src");
        } else {
            valuePanel.setCodeSavePath(data.getCodeSavePath());
        }

        // 页面文件保存路径
        if (data.getPageSavePath().trim().length() == 0) {
            valuePanel.setPageSavePath(UIUtil.getPrjSavePath()
                    + UIUtil.getFileSeparator() + "jsp");
        } else {
            valuePanel.setPageSavePath(data.getPageSavePath());
        }

        // 配置文件保存路径
        if (data.getConfigSavePath().trim().length() == 0) {
            valuePanel.setConfigSavePath(UIUtil.getPrjSavePath()
                    + UIUtil.getFileSeparator() + "config");
        } else {
            valuePanel.setConfigSavePath(data.getConfigSavePath());
        }
        // The new panel becomes the body that loadDefaultData and saveModify later fetch and cast
        // back to TextPanel.
        this.updateBodyPanel(valuePanel);
    }

    public void onActivted() {

    }

    public void onDeactivted() {

    }

    /**
     * Answers true every time, without checking what the fields contain.
     */
    public boolean onDeactivting() {
        return true;
    }

    protected boolean isShowLoadDefault() {
        return true;
    }

    /**
     * Overwrites all three fields with the project-based defaults src, jsp and config, whatever
     * they currently hold; the data itself changes only if saveModify runs afterwards.
     */
    protected void loadDefaultData() {
        TextPanel valuePanel = (TextPanel) this.getBodyPanel();
        valuePanel.setCodeSavePath(UIUtil.getPrjSavePath()
                + UIUtil.getFileSeparator() + "src");
        valuePanel.setPageSavePath(UIUtil.getPrjSavePath()
                + UIUtil.getFileSeparator() + "jsp");
        valuePanel.setConfigSavePath(UIUtil.getPrjSavePath()
                + UIUtil.getFileSeparator() + "config");
    }

    /**
     * Writes into the same SavePathData object the property holds, so anything sharing that object
     * sees the new trimmed paths. Nothing is validated, so an empty field is saved as an empty
     * string, which init replaces with a default the next time it runs.
     */
    protected void saveModify() {
        TextPanel valuePanel = (TextPanel) this.getBodyPanel();
        SavePathData data = (SavePathData) property.getData();
        data.setCodeSavePath(valuePanel.getCodeSavePath());
        data.setPageSavePath(valuePanel.getPageSavePath());
        data.setConfigSavePath(valuePanel.getConfigSavePath());
    }
}
