/*
 * Singleton dialog that collects a project code and a directory to save the project in. The "..."
 * button opens a directory-only chooser that starts at the project parent path from IniUtil and
 * copies the chosen absolute path into the save-path field. isValidData checks both fields, offers
 * to create a missing directory, and rejects a code whose ".fcg" file already exists there; reset
 * clears both fields.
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
import net.dratetor.ebase.fcg.ui.util.IniUtil;
import net.dratetor.ebase.fcg.util.FileUtil;

public class NewProjectDialog extends FcgDialog
{

    private JTextField txtPrjName = new FcgTextField();

    private JTextField txtPrjSavePath = new FcgTextField();

    private JButton    pathDialog = new JButton("...");

    private FcgPanel   contentPane = new FcgPanel();

    /**
     * Built at class initialization from FcgMain's main frame; every getInstance call returns this
     * one dialog.
     */
    private static final NewProjectDialog me = new NewProjectDialog(
            FcgMain.getInstance().getMainFrame(), "新建项目");

    public String getPrjName()
    {
        return txtPrjName.getText();
    }

    public String getPrjSavePath()
    {
        return txtPrjSavePath.getText();
    }

    public static NewProjectDialog getInstance()
    {
        return me;
    }

    private NewProjectDialog(Frame parent, String title)
    {
        super(parent, title);
        init();
    }

    private void init()
    {

        setTitle("新建项目");
        
        contentPane.setBorder(BorderFactory.createEtchedBorder());

        contentPane.addItem("项目代码", txtPrjName);

        JPanel panelSavePath = new JPanel(new BorderLayout());
        panelSavePath.add(txtPrjSavePath, BorderLayout.CENTER);
        panelSavePath.add(pathDialog, BorderLayout.EAST);
        contentPane.addItem("项目保存路径", panelSavePath);

        // Only the save-path field gets the focus listener; the code field does not.
        txtPrjSavePath.addFocusListener(new FcgFocusListener(txtPrjSavePath));

        txtPrjName.setPreferredSize(new Dimension(300, 20));
        pathDialog.setPreferredSize(new Dimension(30, 20));

        setContentPane(contentPane);

        pathDialog.addActionListener(new ActionListener() {
            JFileChooser fc = new JFileChooser();

            public void actionPerformed(ActionEvent e)
            {
                // Mode and start directory are set again on every click, so the chooser always
                // reopens at the configured parent path instead of where the user last browsed.
                fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

                fc.setCurrentDirectory(new File(IniUtil.getPrjParentPath()));
                int returnVal = fc.showOpenDialog(NewProjectDialog.this);
                if (returnVal == JFileChooser.APPROVE_OPTION){
                    File file = fc.getSelectedFile();
                    txtPrjSavePath.setText(file.getAbsolutePath());
                } else{
                    //Open command cancelled by user
                }
            }
        });

        pack();

    }

    public boolean isValidData()
    {
        String prjName = txtPrjName.getText();

        // Whitespace-only counts as empty, but the untrimmed name is what goes into the file name
        // below.
        if ("".equals(prjName.trim())){
            JOptionPane.showMessageDialog(this, "项目名称不能为空", "FCG",
                    JOptionPane.ERROR_MESSAGE);
            txtPrjName.requestFocus();
            txtPrjName.selectAll();
            return false;
        }

        String prjSavePath = txtPrjSavePath.getText();

        if ("".equals(prjSavePath.trim())){
            JOptionPane.showMessageDialog(this, "项目保存路径不能为空", "FCG",
                    JOptionPane.ERROR_MESSAGE);
            txtPrjSavePath.requestFocus();
            txtPrjSavePath.selectAll();
            return false;
        }

        File dir = new File(prjSavePath);
        if (!dir.exists()){
            int returnVal = JOptionPane.showConfirmDialog(this, "保存路径不存在，是否要创建?",
                    "FCG", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            // YES_OPTION is 0, so answering No or closing the prompt (-1) aborts and returns focus
            // to the path field.
            if (returnVal != 0){
                txtPrjSavePath.requestFocus();
                txtPrjSavePath.selectAll();
                return false;
            } else{
                // mkdirs also creates any missing parent directories and returns false if creation
                // fails.
                if (!dir.mkdirs()){
                    JOptionPane.showMessageDialog(this, "保存路径创建失败", "FCG",
                            JOptionPane.ERROR_MESSAGE);
                    txtPrjSavePath.requestFocus();
                    txtPrjSavePath.selectAll();
                    return false;
                }
            }
        }

        // Example: save path "D:\work" and code "demo" give "D:\work\demo.fcg" on Windows; neither
        // part is trimmed, so any spaces around the code become part of the file name.
        String PRJ_FILE = prjSavePath + FileUtil.getFileSeparator() + prjName + ".fcg";
        System.err.println(PRJ_FILE);
        File prjFile = new File(PRJ_FILE);

        // Runs after the directory may have just been created; a fresh directory holds no project
        // file, so the check then passes.
        if (prjFile.exists()){
            JOptionPane.showMessageDialog(this, "项目已经存在，请取其它名称", "FCG",
                    JOptionPane.ERROR_MESSAGE);
            // Focus goes to the code field, because choosing another code resolves the clash.
            txtPrjName.requestFocus();
            txtPrjName.selectAll();
            return false;
        }

        return true;
    }

    protected void reset()
    {
        txtPrjName.setText("");
        txtPrjSavePath.setText("");
    }

    /**
     * Shows the shared dialog on its own and exits the JVM as soon as setVisible returns.
     */
    public static void main(String[] args)
    {
        NewProjectDialog.getInstance().setVisible(true);
        System.exit(0);
    }

}
