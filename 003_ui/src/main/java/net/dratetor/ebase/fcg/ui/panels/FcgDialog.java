/*
 * Builds a modal dialog whose real content pane holds a user panel in the centre and a
 * right-aligned button row at the bottom. getContentPane and setContentPane are redirected to the
 * user panel, so subclasses fill that panel while the buttons stay in place. Subclasses pick the
 * visible buttons through the isShow hooks and react through doOk, doCancel, doConfirm,
 * isValidData and reset. The cancelled flag records how the dialog was closed and is read through
 * isCancel once a modal setVisible(true) returns.
 */
package net.dratetor.ebase.fcg.ui.panels;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class FcgDialog extends JDialog {
	
	private static final int COMPONENT_SPACING = 10;
    /**
     * Starts true and becomes false only when OK passes isValidData, so closing by any other route
     * reports a cancel.
     */
    boolean cancelled = true;

    private Container userContextPanel;
    private JButton confirmBtn = new JButton("应用"); 
    private JButton closeBtn = new JButton("关闭");

    /**
     * Only this constructor makes the dialog non-resizable through jbInit; the constructors taking
     * a parent leave it resizable.
     */
    public FcgDialog() {
        init();
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public FcgDialog(Frame parent, String title) {
        super(parent, title);
        init();
    }

    public FcgDialog(Dialog parent, String title) {
        super(parent, title);
        init();
    }

    Action okAction = null;

    Action cancelAction = null;

    Action confirmAction = null;

    Action closeAction = null;

    /**
     * Runs from the constructors, so subclass overrides of the isShow hooks run before the
     * subclass's own fields are initialised and must not depend on them.
     */
    private void init() {
        setModal(true);
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

        JPanel internalContentPane = new JPanel();
        internalContentPane.setLayout(new BorderLayout(COMPONENT_SPACING,
                COMPONENT_SPACING));
        internalContentPane.setBorder(BorderFactory.createEmptyBorder(
                COMPONENT_SPACING, COMPONENT_SPACING, COMPONENT_SPACING,
                COMPONENT_SPACING));

        // When isValidData fails, the dialog stays open and cancelled is unchanged, letting the
        // user correct the input.
        okAction = new AbstractAction("确定") {
            public void actionPerformed(ActionEvent actionEvent) {
                if (isValidData()) {
                    cancelled = false;
                    doOk();
                    dispose();
                }
            }
        };

        cancelAction = new AbstractAction("取消") {
            public void actionPerformed(ActionEvent actionEvent) {
                cancelled = true;
                doCancel();
                dispose();
            }
        };
        
        // Apply runs doConfirm and closes without touching cancelled, so isCancel keeps whatever
        // it held before.
        confirmAction = new AbstractAction("应用") {
        	
            public void actionPerformed(ActionEvent actionEvent) {
            	doConfirm();
                dispose();
            }
        };
        
        closeAction = new AbstractAction("关闭") {
        	
            public void actionPerformed(ActionEvent actionEvent) {
                cancelled = true;
                doCancel();
                dispose();
            }
        };

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        // Buttons are added in the order OK, Cancel, Apply, Close; with the default hooks only OK
        // and Cancel appear.
        if (isShowOk()) {
            buttonPanel.add(new JButton(okAction));
        }

        if (isShowCancel()) {
            buttonPanel.add(new JButton(cancelAction));
        }
        
        if (isShowConfirm()) {
            confirmBtn.setAction(confirmAction);
            buttonPanel.add(confirmBtn);
        }
        
        if (isShowClose()) {
        	closeBtn.setAction(closeAction);
            buttonPanel.add(closeBtn);
        }

        internalContentPane.add(buttonPanel, BorderLayout.SOUTH);

        // From here super.getContentPane returns internalContentPane, so setContentPane calls put
        // the user container in its CENTER, above the buttons.
        super.setContentPane(internalContentPane);

        // Hold master contents.
        setContentPane(new JPanel(new BorderLayout()));

        // With DO_NOTHING_ON_CLOSE set, closing is left to this listener, which marks the dialog
        // cancelled and disposes it without calling doCancel.
        WindowAdapter windowAdapter = new WindowAdapter() {
            public void windowClosing(WindowEvent windowEvent) {
                cancelled = true;
                dispose();
            }
        };

        addWindowListener(windowAdapter);

    }
    
    protected void doConfirm(){
    	
    }

    protected void doOk() {
    }

    protected void doCancel() {
    }

    protected boolean isShowOk() {
        return true;
    }

    protected boolean isShowCancel() {
        return true;
    }

    protected boolean isShowClose() {
        return false;
    }
    
    /**
     * Each showing runs reset first, so subclasses can clear values left from an earlier use.
     */
    public void setVisible(boolean pShow){
    	if(pShow){
    	   reset();
    	}
    	super.setVisible(pShow);
    }

    /*
     * 在显示之前做一些重置动作
     */
    protected void reset() {
    }

    public Container getContentPane() {
        // Returns the user panel rather than the root pane's content pane, so JDialog's add
        // methods, which forward to getContentPane, place components in that panel.
        return userContextPanel;
    }

    /**
     * Each call puts the container at CENTER in place of the one passed before, which is removed.
     */
    public void setContentPane(Container contentPane) {
        // The first call, made from init, finds no earlier panel to remove.
        if (userContextPanel != null) {
            super.getContentPane().remove(userContextPanel);
        }
        userContextPanel = contentPane;
        super.getContentPane().add(userContextPanel, BorderLayout.CENTER);
    }

    /*
     * 设置“应用”按钮是否可操作
     */
    protected void setConfirmStatus(boolean pStatus) {
        confirmBtn.setEnabled(pStatus);
    }
    
    public boolean isCancel() {
        // Meaningful after the modal dialog closes: false only when OK was accepted.
        return cancelled;
    }

    protected boolean isValidData() {
        return true; // Override in subclass for validation
    }
    
    protected boolean isShowConfirm(){
    	return false;
    }
    
    private void jbInit() throws Exception {
        this.setResizable(false);
    }

}
