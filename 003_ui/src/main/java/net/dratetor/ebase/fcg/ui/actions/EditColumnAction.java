/*
 * Copies a column's attributes into the edit dialog, shows the dialog, and on confirmation writes
 * the edited values back into the same Column object and marks the main frame modified; cancelling
 * leaves the column untouched.
 */
package net.dratetor.ebase.fcg.ui.actions;

import java.awt.event.ActionEvent;

import net.dratetor.ebase.fcg.metadata.Column;
import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.panels.EditColumnDialog;
import net.dratetor.ebase.fcg.ui.util.SwingUtil;

public class EditColumnAction {
    /**
     * the initialized column to be editted, its state will be changed if the action is actived.
     */
    private Column column = null;

    public EditColumnAction(Column pColumn) {
        column = pColumn;
    }

    /**
     * the function is used to set the attributes of the column.
     * @param actionEvent ActionEvent
     */
    public void actionPerformed(ActionEvent actionEvent) {
        // Every field is loaded from this column before the dialog is shown, so it displays this
        // column's current values.
        EditColumnDialog dialog = EditColumnDialog.getInstance();
        SwingUtil.centerComponent(dialog);
        //设置要编辑的列的参数
        dialog.setCode(this.column.getCode());
        dialog.setName(this.column.getName());
        dialog.setRemark(this.column.getRemark());
        dialog.setType(this.column.getType());
        dialog.setLen(this.column.getLen());
        dialog.setPrecision(this.column.getPrecision());
        dialog.setNotNull(this.column.isMandatory());
        dialog.setVisible(true);

        // The outcome is read right after setVisible returns.
        if (!dialog.isCancel()) { //用户选择了ok
            // The frame is marked modified on any OK press, even when no value was actually
            // changed.
            FcgMain.getInstance().getMainFrame().modified = true;
            this.column.setCode(dialog.getCode());
            this.column.setName(dialog.getName());
            this.column.setRemark(dialog.getRemark());
            this.column.setType(dialog.getColumnType());
            this.column.setLen(dialog.getLen());
            // Any confirmed edit clears the undefined flag, whatever values were entered.
            this.column.setUndefined(false);
            this.column.setPrecision(dialog.getPrecision());
            this.column.setMandatory(dialog.isNotNull());
        }
    }
}
