/*
 * Singleton dialog for choosing an existing FCG project file. Its "..." button opens a chooser
 * filtered to ".fcg" names. On approval the absolute path is written into the field and also
 * stored through IniUtil.savePrjFile. isValidData requires a non-blank path that exists, and reset
 * clears the field.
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
import javax.swing.filechooser.FileFilter;

import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.util.IniUtil;

/**
 * 打开项目
 */
public class OpenProjectDialog extends FcgDialog
{

    /**
     * Package-private field holding the project file path, read by getPrjFile and isValidData.
     */
    JTextField          txtPrjFile = new FcgTextField();

    private JButton     fileDialog = new JButton("...");

    private FcgPanel    contentPane = new FcgPanel();

    /**
     * Created at class initialization, so FcgMain must already provide the main frame.
     */
    private static final OpenProjectDialog me = new OpenProjectDialog(
            FcgMain.getInstance().getMainFrame(), "打开项目");

    public static OpenProjectDialog getInstance()
    {
        return me;
    }

    public String getPrjFile()
    {
        return txtPrjFile.getText();
    }

    private OpenProjectDialog(Frame parent, String title)
    {
        super(parent, title);
        init();
    }

    private void init()
    {

        setTitle("打开项目");

        contentPane.setBorder(BorderFactory.createEtchedBorder());

        JPanel panelPrjFile = new JPanel(new BorderLayout());
        panelPrjFile.add(txtPrjFile, BorderLayout.CENTER);
        panelPrjFile.add(fileDialog, BorderLayout.EAST);
        contentPane.addItem("项目文件", panelPrjFile);

        txtPrjFile.addFocusListener(new FcgFocusListener(txtPrjFile));

        txtPrjFile.setPreferredSize(new Dimension(300, 20));
        fileDialog.setPreferredSize(new Dimension(30, 20));

        setContentPane(contentPane);

        fileDialog.addActionListener(new ActionListener() {
            // The start directory is read from IniUtil.getPrjPath only once, when init builds this
            // listener, so the path saved on later selections does not reposition it; after that
            // the chooser simply remembers its last directory.
            JFileChooser fc = new JFileChooser();
            {
            	// 设置打开的默认路径
            	fc.setCurrentDirectory(new File(IniUtil.getPrjPath()));
                fc.setFileFilter(new FileFilter(){

                    public boolean accept(File f)
                    {
                        if (f.isDirectory()){
                            return true;
                        }

                        // Any name containing ".fcg" anywhere passes, case-insensitively, e.g.
                        // "Demo.FCG"; directories pass above so the user can navigate.
                        if (f.getAbsoluteFile().getName()
                                .toLowerCase().lastIndexOf(".fcg") != -1){
                            return true;
                        } else{
                            return false;
                        }
                    }

                    public String getDescription()
                    {

                        return "FCG 项目文件";
                    }

                });
            }

            public void actionPerformed(ActionEvent e)
            {
                int returnVal = fc.showOpenDialog(OpenProjectDialog.this);
                if (returnVal == JFileChooser.APPROVE_OPTION){
                    File file = fc.getSelectedFile();
                    txtPrjFile.setText(file.getAbsolutePath());
                    // Only paths picked through the chooser are stored; a path typed into the
                    // field is never passed to savePrjFile.
                    IniUtil.savePrjFile(txtPrjFile.getText());
                } else{

                }
            }
        });

        pack();

    }

    public boolean isValidData()
    {
        String prjName = getPrjFile();

        // Whitespace-only text counts as empty; the untrimmed text is used for the existence
        // check.
        if ("".equals(prjName.trim())){
            JOptionPane.showMessageDialog(this, "项目名称不能为空", "FCG",
                    JOptionPane.ERROR_MESSAGE);
            txtPrjFile.requestFocus();
            txtPrjFile.selectAll();
            return false;
        }

        File prjFile = new File(prjName);
        // exists() is also true for a directory, so a folder path passes.
        if (!prjFile.exists()){
            JOptionPane.showMessageDialog(this, "项目文件不存在", "FCG",
                    JOptionPane.ERROR_MESSAGE);
            txtPrjFile.requestFocus();
            txtPrjFile.selectAll();
            return false;
        }

        return true;
    }

    protected void reset()
    {
        txtPrjFile.setText("");
    }

}
