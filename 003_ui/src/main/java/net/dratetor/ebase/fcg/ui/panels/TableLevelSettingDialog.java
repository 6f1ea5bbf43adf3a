/*
 * Shared dialog for the table level setting: a single-level checkbox, a separator field and a
 * first-level field. reset loads the project's current LevelSetting from TableLevelService and
 * sets which fields are enabled. The checkbox listener disables both fields while single level is
 * ticked. isValidData requires a non-empty separator and an integer first level of at least 1; a
 * failed check shows an error and focuses the field at fault. Callers read the result through
 * isSingleLevel, getSplit and getFirstLevel.
 */
package net.dratetor.ebase.fcg.ui.panels;

import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.service.LevelSetting;
import net.dratetor.ebase.fcg.ui.service.TableLevelService;

/**
 * 表层级设置: 单层显示, 或按分隔符从第一层级起分组显示表.
 */
public class TableLevelSettingDialog extends FcgDialog
{
    private JCheckBox  chkSingleLevel = new JCheckBox("单层显示");

    private JTextField txtSplit = new FcgTextField(10);

    private JTextField txtFirstLevel = new FcgTextField(10);

    private FcgPanel   contentPane = new FcgPanel();

    /**
     * Created when the class loads, so FcgMain and its main frame must be ready first.
     */
    private static final TableLevelSettingDialog me = new TableLevelSettingDialog(
            FcgMain.getInstance().getMainFrame(), "表层级设置");

    public static TableLevelSettingDialog getInstance()
    {
        return me;
    }

    private TableLevelSettingDialog(Frame parent, String title)
    {
        super(parent, title);
        contentPane.setBorder(BorderFactory.createEtchedBorder());
        contentPane.addItem("", chkSingleLevel);
        contentPane.addItem("分隔符", txtSplit);
        contentPane.addItem("第一层级", txtFirstLevel);
        setContentPane(contentPane);

        // 单层显示时分隔符和层级不起作用
        chkSingleLevel.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e)
            {
                // Runs on each toggle, enabling the two fields only when single level is cleared.
                txtSplit.setEnabled(!chkSingleLevel.isSelected());
                txtFirstLevel.setEnabled(!chkSingleLevel.isSelected());
            }
        });
        pack();
    }

    public boolean isSingleLevel()
    {
        return chkSingleLevel.isSelected();
    }

    public String getSplit()
    {
        return txtSplit.getText();
    }

    public int getFirstLevel()
    {
        // Surrounding blanks are trimmed, so " 2 " gives 2; other text throws
        // NumberFormatException, which isValidData catches.
        return Integer.parseInt(txtFirstLevel.getText().trim());
    }

    /**
     * 分隔符不能为空, 第一层级必须是大于或等于1的整数.
     */
    protected boolean isValidData()
    {
        // getSplit is not trimmed, so only an exactly empty separator is refused and a separator
        // made of spaces is kept as typed.
        if ("".equals(getSplit())){
            return showError("分隔符不能为空", txtSplit);
        }
        int firstLevel = 0;
        try{
            firstLevel = getFirstLevel();
        } catch (NumberFormatException e){
            return showError("第一层级必须是整数", txtFirstLevel);
        }
        // "0" parses but is refused here; "1" is the lowest value accepted.
        if (firstLevel < 1){
            return showError("第一层级必须等于或者大于1", txtFirstLevel);
        }
        return true;
    }

    private boolean showError(String pMsg, JTextField pField)
    {
        // Always returns false so that each check can return its result directly; the field's text
        // is selected so the user can type over it.
        JOptionPane.showMessageDialog(this, pMsg, "FCG", JOptionPane.ERROR_MESSAGE);
        pField.requestFocus();
        pField.selectAll();
        return false;
    }

    /**
     * 显示前读入项目当前的表层级设置.
     */
    protected void reset()
    {
        LevelSetting setting = TableLevelService.getInstance().getTableLevelSetting();
        chkSingleLevel.setSelected(setting.isSingleLeve());
        txtSplit.setText(setting.getSplit());
        txtFirstLevel.setText(String.valueOf(setting.getFirstLevel()));
        // Enabled state is set here as well because setSelected fires the item listener only when
        // the checkbox state actually changes.
        txtSplit.setEnabled(!setting.isSingleLeve());
        txtFirstLevel.setEnabled(!setting.isSingleLeve());
    }

}
