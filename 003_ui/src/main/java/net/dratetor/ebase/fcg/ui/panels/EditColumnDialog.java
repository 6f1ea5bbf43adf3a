/*
 * A single shared dialog for editing one column's code, name, remark, type, length, precision and
 * not-null flag. Every setter and getter forwards to one EditColumnPanel, which holds the widgets.
 * Callers fill it through the setters and read the values back through the getters. isValidData
 * reports bad input in an error box and returns false to reject it.
 */
package net.dratetor.ebase.fcg.ui.panels;

import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;

import net.dratetor.ebase.fcg.ui.FcgMain;

/**
 * 编辑列. 内容为{@link EditColumnPanel}, 取值设值都交给它.
 */
public class EditColumnDialog extends FcgDialog
{
    private EditColumnPanel panel = new EditColumnPanel();

    /**
     * Built when the class is first used, so FcgMain's instance and main frame must already exist
     * by the first getInstance call.
     */
    private static final EditColumnDialog me = new EditColumnDialog(
            FcgMain.getInstance().getMainFrame(), "编辑列");

    public static EditColumnDialog getInstance()
    {
        return me;
    }

    private EditColumnDialog(Frame parent, String title)
    {
        super(parent, title);
        panel.setBorder(BorderFactory.createEtchedBorder());
        setContentPane(panel);
        // Sizes the dialog once to the panel's preferred size.
        pack();
    }

    public void setCode(String pCode)
    {
        panel.setCode(pCode);
    }

    /**
     * This also overrides Component.setName, so any call that names this window sets the panel's
     * column name instead.
     */
    public void setName(String pName)
    {
        panel.setName(pName);
    }

    public void setRemark(String pRemark)
    {
        panel.setRemark(pRemark);
    }

    public void setType(String pType)
    {
        panel.setType(pType);
    }

    public void setLen(int pLen)
    {
        panel.setLen(pLen);
    }

    public void setPrecision(int pPrecision)
    {
        panel.setPrecision(pPrecision);
    }

    public void setNotNull(boolean pNotNull)
    {
        panel.setNotNull(pNotNull);
    }

    public String getCode()
    {
        return panel.getCode();
    }

    /**
     * Likewise overrides Component.getName, returning the column name from the panel.
     */
    public String getName()
    {
        return panel.getName();
    }

    public String getRemark()
    {
        return panel.getRemark();
    }

    /**
     * 数据类型. Window.getType()已被占用, 故名getColumnType.
     */
    public String getColumnType()
    {
        return panel.getType();
    }

    public int getLen()
    {
        return panel.getLen();
    }

    public int getPrecision()
    {
        return panel.getPrecision();
    }

    public boolean isNotNull()
    {
        return panel.isNotNull();
    }

    /**
     * 数据类型不能为空, 长度和精度必须是整数.
     */
    protected boolean isValidData()
    {
        // Only a null type is rejected here.
        if (getColumnType() == null) {
            JOptionPane.showMessageDialog(this, "数据类型不能为空", "FCG",
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }
        try{
            // The values are discarded. These calls only check whether the panel's getters throw
            // NumberFormatException, which the catch treats as non-integer input, such as a length
            // typed as 10a.
            getLen();
            getPrecision();
        } catch (NumberFormatException e){
            JOptionPane.showMessageDialog(this, "长度和精度必须是整数", "FCG",
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

}
