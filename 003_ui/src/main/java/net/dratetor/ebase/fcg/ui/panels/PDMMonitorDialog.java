/*
 * Singleton dialog that assigns a PDM file to PDMMonitorService and starts or stops its
 * monitoring. The path field is read-only: reset fills it from the service, and the "..." chooser
 * fills it from the user's pick. Confirming hands the field's path to the service through
 * setPDMFile. After each action, statusCheck rebuilds the labels, button states and confirm state
 * from the service. The canConfirm flag links the steps: picking a file sets it and a confirm
 * clears it.
 */
package net.dratetor.ebase.fcg.ui.panels;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.service.PDMMonitorService;

import org.apache.commons.lang.StringUtils;

/**
 * 设置监控PDM
 */
public class PDMMonitorDialog extends FcgDialog
{
    private static final long     serialVersionUID = 1L;

    /**
     * Made non-editable in init, so the chooser and reset are the only ways its text changes.
     */
    private JTextField            txtPDMFile = new FcgTextField();

    private JButton               fileDialog = new JButton("...");

    /**
     * One chooser for the dialog, with its filter added once in init; reused on every click, so it
     * keeps the last directory.
     */
    JFileChooser                  fc = new JFileChooser();

    private FcgPanel              contentPane = new FcgPanel();

    private JButton               enableBtn = new JButton("启动");

    private JButton               stopBtn = new JButton("停止");

    private JLabel                monitorStatusLabel = new JLabel();
    
    private JLabel                currentFile = new JLabel();
    
    /**
     * Handed to setConfirmStatus by statusCheck; set true when a file is picked and false after a
     * confirm with a non-empty path.
     */
    private boolean               canConfirm = false;

    private static final PDMMonitorDialog me = new PDMMonitorDialog(
            FcgMain.getInstance().getMainFrame(), "设置监控PDM");

    public static PDMMonitorDialog getInstance()
    {
        return me;
    }

    public String getPDMFile()
    {
        return txtPDMFile.getText();
    }

    private PDMMonitorDialog(Frame parent, String title)
    {
        super(parent, title);
        init();
    }

    private void init()
    {

        setTitle("监控PDM");

        contentPane.setBorder(BorderFactory.createEtchedBorder());

        // Blocks typing so the field only ever holds a chooser result or the service's file.
        txtPDMFile.setEditable(false);

        JPanel panelPrjFile = new JPanel(new BorderLayout());
        panelPrjFile.add(txtPDMFile, BorderLayout.CENTER);
        panelPrjFile.add(fileDialog, BorderLayout.EAST);
        contentPane.addItem("PDM文件", panelPrjFile);
        
        contentPane.addItem("当前监控文件", currentFile);

        JPanel monitorStatusPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        contentPane.addItem("监空状态", monitorStatusPanel);
        monitorStatusPanel.add(monitorStatusLabel);
        monitorStatusPanel.add(enableBtn);
        monitorStatusPanel.add(stopBtn);

        txtPDMFile.setPreferredSize(new Dimension(300, 20));
        fileDialog.setPreferredSize(new Dimension(30, 20));

        setContentPane(contentPane);

        fc.setFileFilter(new FileFilter(){

            public boolean accept(File f)
            {
                if (f.isDirectory()){
                    return true;
                }

                // Any name containing ".pdm" anywhere passes, case-insensitively; directories pass
                // above for navigation.
                if (f.getAbsoluteFile().getName().toLowerCase().lastIndexOf(".pdm") != -1){
                    return true;
                } else{
                    return false;
                }
            }

            public String getDescription()
            {

                return "PDM文件";
            }

        });

        fileDialog.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e)
            {
                int returnVal = fc.showOpenDialog(PDMMonitorDialog.this);
                if (returnVal == JFileChooser.APPROVE_OPTION){
                    File file = fc.getSelectedFile();
                    txtPDMFile.setText(file.getAbsolutePath());
                    
                    // Set before statusCheck so the confirm state it pushes already reflects the
                    // new pick.
                    canConfirm = true;
                    statusCheck();
                } else{
                    //Open command cancelled by user
                }
            }
        });

        enableBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e)
            {
                // statusCheck runs after each service call so the buttons and label match the
                // service's new state.
                PDMMonitorService.getInstance().startMonitor();
                statusCheck();
            }
        });

        stopBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e)
            {
                PDMMonitorService.getInstance().stopMonitor();
                statusCheck();
            }
        });

        pack();

    }

    public boolean isValidData()
    {
        String pdmName = getPDMFile();

        // An empty path is accepted, so the dialog can be confirmed with no file; doConfirm then
        // leaves the service unchanged.
        if (pdmName.trim().length() != 0){
            File prjFile = new File(pdmName);
            if (!prjFile.exists()){
                JOptionPane.showMessageDialog(this, "PDM文件不存在", "FCG",
                        JOptionPane.ERROR_MESSAGE);
                txtPDMFile.requestFocus();
                txtPDMFile.selectAll();
                return false;
            }
        }

        return true;
    }

    /**
     * The service is the only source read here, so the display shows the confirmed file, not the
     * pending pick. Example: a file is set and monitoring is running, so Start and "..." are
     * disabled and only Stop is enabled, which keeps the file from changing while it is watched.
     */
    private void statusCheck(){
        
        String pdmFile = PDMMonitorService.getInstance().getPDMFile();
        // isEmpty is true for both null and "", so with no file both buttons are disabled and only
        // picking a file is possible.
        if (StringUtils.isEmpty(pdmFile)){
            currentFile.setText("没有监控文件");
            enableBtn.setEnabled(false);
            stopBtn.setEnabled(false);
            monitorStatusLabel.setText("未监空");
            fileDialog.setEnabled(true);
        } else{
        	currentFile.setText(pdmFile);
            if(PDMMonitorService.getInstance().isMonitoring()){
                enableBtn.setEnabled(false);
                stopBtn.setEnabled(true);
                monitorStatusLabel.setText("已启动   ");
                fileDialog.setEnabled(false);
            } else{
                enableBtn.setEnabled(true);
                stopBtn.setEnabled(false);
                monitorStatusLabel.setText("已停止   ");
                fileDialog.setEnabled(true);
            }
        }
        
        // Runs in all three branches, so the confirm state is refreshed on every status change.
        this.setConfirmStatus(canConfirm);
    }
    
    protected void reset()
    {
    	
    	// Copies the service's current file into the field, with null shown as "", then refreshes
    	// the controls; canConfirm is not changed here.
    	String pdmFile = PDMMonitorService.getInstance().getPDMFile();
    	if (StringUtils.isEmpty(pdmFile)){
    		
    		txtPDMFile.setText("");
    	} else {
    		
    		txtPDMFile.setText(pdmFile);
    	}
        
        statusCheck();
    }
    
    protected boolean isShowConfirm(){
        
        return true;
    }
    
    protected void doConfirm(){
        
        String pdmFile = txtPDMFile.getText();
        // Only a non-empty path replaces the service's file, so an empty field never clears it.
        if (!StringUtils.isEmpty(pdmFile)){
            PDMMonitorService.getInstance().setPDMFile(pdmFile);
            
            // Cleared after the service takes the file, so confirm stays off until a new file is
            // picked.
            canConfirm = false;
            statusCheck();
        }
    }

}
