/*
 * Singleton dialog that collects the path of a PDM model file to import. The path is either typed
 * into the text field or picked through a file chooser opened by the "..." button, which writes
 * the chosen absolute path back into the field. getPDMPrjFile reads the field as it stands,
 * isValidData checks that it is non-blank and names something that exists, and reset clears it.
 */
package net.dratetor.ebase.fcg.ui.panels;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.dratetor.ebase.fcg.ui.FcgMain;

/**
 * 导入PDM模型
 */
public class LoadPDMDialog extends FcgDialog
{

    /**
     * Package-private field holding the path; getPDMPrjFile and isValidData both read this one
     * field.
     */
    JTextField         txtPDMPrjFile = new FcgTextField();

    private JButton    fileDialog = new JButton("...");

    private FcgPanel   contentPane = new FcgPanel();

    /**
     * Built once when the class is initialized, so FcgMain must already supply the main frame at
     * that moment; getInstance returns this same dialog every time, so the field keeps its text
     * between uses until reset clears it.
     */
    private static final LoadPDMDialog me = new LoadPDMDialog(
            FcgMain.getInstance().getMainFrame(), "导入PDM模型");

    public static LoadPDMDialog getInstance()
    {
        return me;
    }
    
    public String getPDMPrjFile(){
    	// Returns the raw, untrimmed text; surrounding spaces are ignored only by the blank check
    	// in isValidData.
    	return txtPDMPrjFile.getText();
    }

    private LoadPDMDialog(Frame parent, String title)
    {
        super(parent, title);
        init();
    }

    private void init()
    {

        setTitle("导入PDM模型");

        contentPane.setBorder(BorderFactory.createEtchedBorder());

        JPanel panelPrjFile = new JPanel(new BorderLayout());
        panelPrjFile.add(txtPDMPrjFile, BorderLayout.CENTER);
        panelPrjFile.add(fileDialog, BorderLayout.EAST);
        contentPane.addItem("PDM模型文件", panelPrjFile);

        txtPDMPrjFile.addFocusListener(new FcgFocusListener(txtPDMPrjFile));

        txtPDMPrjFile.setPreferredSize(new Dimension(300, 20));
        fileDialog.setPreferredSize(new Dimension(30, 20));

        setContentPane(contentPane);

        fileDialog.addActionListener(new ActionListener() {
            // One chooser per listener, created once during init, so it remembers the last
            // directory visited across clicks.
            JFileChooser fc = new JFileChooser();
            {
                fc.setFileFilter(new javax.swing.filechooser.FileFilter(){

                    public boolean accept(File f)
                    {
                        if (f.isDirectory()){
                            return true;
                        }

                        // Any name containing ".pdm" anywhere passes, case-insensitively, e.g.
                        // "Model.PDM" and also "model.pdm.bak"; directories pass above so the user
                        // can navigate into them.
                        if (f.getAbsoluteFile().getName().toLowerCase().lastIndexOf(
                                ".pdm") != -1){
                            return true;
                        } else{
                            return false;
                        }
                    }

                    public String getDescription()
                    {

                        return "PDM模型文件";
                    }

                });
            }

            public void actionPerformed(ActionEvent e)
            {
                int returnVal = fc.showOpenDialog(LoadPDMDialog.this);
                // Cancel or an error leaves the field unchanged.
                if (returnVal == JFileChooser.APPROVE_OPTION){
                    File file = fc.getSelectedFile();
                    txtPDMPrjFile.setText(file.getAbsolutePath());
                } else{
                    //Open command cancelled by user
                }
            }
        });

        pack();

    }

    public boolean isValidData()
    {
        String prjName = getPDMPrjFile();

        // Whitespace-only text counts as empty, but the text is not trimmed for the existence
        // check below.
        if ("".equals(prjName.trim())){
            JOptionPane.showMessageDialog(this, "PDM项目名称不能为空", "FCG",
                    JOptionPane.ERROR_MESSAGE);
            txtPDMPrjFile.requestFocus();
            txtPDMPrjFile.selectAll();
            return false;
        }

        File prjFile = new File(prjName);
        // exists() is also true for a directory, so a folder path passes this check.
        if (!prjFile.exists()){
            JOptionPane.showMessageDialog(this, "PDM项目文件不存在", "FCG",
                    JOptionPane.ERROR_MESSAGE);
            txtPDMPrjFile.requestFocus();
            txtPDMPrjFile.selectAll();
            return false;
        }

        return true;
    }

    protected void reset()
    {
        txtPDMPrjFile.setText("");
    }

}
