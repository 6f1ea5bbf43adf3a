/*
 * A single shared dialog for choosing tables. reset rebuilds a fresh FcgListPanel filled with
 * every table of the current project's entity model and places it in a fixed holder panel, which
 * is the content pane. getSelectedTableIds maps the right-hand items back to table OIDs.
 */
package net.dratetor.ebase.fcg.ui.panels;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JPanel;

import net.dratetor.ebase.fcg.metadata.Table;
import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.plugin.common.node.StyleNode;

/**
 * 为模块类别选择业务实体：左边是项目中的表，右边是已选择的表.
 */
public class SelectEntityDialog extends FcgDialog {

    private static final long serialVersionUID = 1L;

    /**
     * 列表项，显示为“代码 : 名称”.
     */
    private static class TableItem {
        private Table table;

        TableItem(Table pTable) {
            table = pTable;
        }

        public String toString() {
            // String.valueOf turns a null code into the text null rather than failing, and
            // StringBuffer appends a null name the same way.
            return new StringBuffer(String.valueOf(table.getCode())).append(" : ").append(table.getName()).toString();
        }
    }

    private FcgListPanel listPanel;

    private JPanel holder = new JPanel(new BorderLayout());

    private StyleNode styleNode = null;

    /**
     * Created on first use of the class, which needs FcgMain's main frame to exist already.
     */
    private static final SelectEntityDialog me = new SelectEntityDialog(FcgMain.getInstance().getMainFrame(), "选择业务实体");

    public static SelectEntityDialog getInstance() {
        return me;
    }

    private SelectEntityDialog(Frame pParent, String pTitle) {
        super(pParent, pTitle);
        setContentPane(holder);
    }

    public void setStyleNode(StyleNode pStyleNode) {
        styleNode = pStyleNode;
    }

    /**
     * 每次显示前重新列出项目中的表，标题带上模块类别.
     */
    protected void reset() {
        // The title includes the style node's string form only when setStyleNode has supplied one.
        setTitle(styleNode == null ? "选择业务实体" : "选择业务实体 - " + styleNode);
        // A new panel each time discards earlier choices, so the right list always starts empty
        // and the left one lists every table again.
        listPanel = new FcgListPanel();
        listPanel.setPreferredSize(new Dimension(480, 260));
        Table[] tables = FcgMain.getInstance().getProject().getEntityModel().getTables();
        for (int i = 0; i < tables.length; i++) {
            listPanel.addSrcElement(new TableItem(tables[i]));
        }
        holder.removeAll();
        holder.add(listPanel, BorderLayout.CENTER);
        pack();
    }

    /**
     * @return 所选表的OID
     */
    public String[] getSelectedTableIds() {
        // Needs reset to have run at least once, since listPanel stays null until then.
        Object[] items = listPanel.getSelectedElements();
        String[] result = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            result[i] = ((TableItem) items[i]).table.getOid();
        }
        return result;
    }
}
