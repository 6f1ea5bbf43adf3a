/*
 * Shared dialog for picking one loaded plugin that the project's business model does not yet
 * contain. reset rebuilds the list from the plugin contexts, skipping any id and version pair the
 * business model already holds, and selects the first entry. isValidData refuses to confirm while
 * nothing is selected. Callers then read the choice through getPluginId and getPluginVersion,
 * which both depend on that selection.
 */
package net.dratetor.ebase.fcg.ui.panels;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import net.dratetor.ebase.fcg.metadata.BusinessModel;
import net.dratetor.ebase.fcg.plugin.PluginConfig;
import net.dratetor.ebase.fcg.plugin.PluginContext;
import net.dratetor.ebase.fcg.ui.FcgMain;

/**
 * 选择业务插件：列出已加载的插件，确定后由{@link #getPluginId()}和{@link #getPluginVersion()}
 * 取得所选插件.
 */
public class SelectPluginDialog extends FcgDialog {

    private static final long serialVersionUID = 1L;

    /**
     * 列表项，显示为“名称 [ID 版本]”.
     */
    private static class PluginItem {
        /**
         * Holds the wrapped config so the id and version can be read back from whichever list
         * entry is selected.
         */
        private PluginConfig config;

        PluginItem(PluginConfig pConfig) {
            config = pConfig;
        }

        public String toString() {
            // String.valueOf shows a null name as "null" instead of throwing; name "Orders", id
            // "ord" and version "1.0" display as "Orders [ord 1.0]".
            return new StringBuffer(String.valueOf(config.getName())).append(" [").append(config.getId())
                    .append(" ").append(config.getVersion()).append("]").toString();
        }
    }

    private DefaultListModel listModel = new DefaultListModel();

    private JList pluginList = new JList(listModel);

    /**
     * Built eagerly when the class loads, so FcgMain's instance and main frame must already exist
     * the first time this class is touched.
     */
    private static final SelectPluginDialog me = new SelectPluginDialog(FcgMain.getInstance().getMainFrame(), "选择业务插件");

    public static SelectPluginDialog getInstance() {
        return me;
    }

    private SelectPluginDialog(Frame pParent, String pTitle) {
        super(pParent, pTitle);
        // Single selection lets getSelectedValue name exactly one plugin.
        pluginList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JScrollPane scrollPane = new JScrollPane(pluginList);
        // pack sizes the dialog around this 360x200 list area.
        scrollPane.setPreferredSize(new Dimension(360, 200));
        JPanel contentPane = new JPanel(new BorderLayout());
        contentPane.add(scrollPane, BorderLayout.CENTER);
        setContentPane(contentPane);
        pack();
    }

    /**
     * 每次显示前重新列出已加载、项目中还没有的插件，选中第一个.
     */
    protected void reset() {
        // Clearing first keeps entries from an earlier showing from staying in the list or being
        // duplicated.
        listModel.clear();
        PluginContext[] contexts = FcgMain.getInstance().getFcgContext().getPluginContexts();
        BusinessModel businessModel = FcgMain.getInstance().getProject().getBusinessModel();
        // A null context array simply leaves the list empty.
        for (int i = 0; contexts != null && i < contexts.length; i++) {
            PluginConfig config = contexts[i].getPluginConfig();
            // A plugin is hidden only when the same id and version are already in the model, so
            // another version of an added plugin still appears.
            if (businessModel.getPlugin(config.getId(), config.getVersion()) == null) {
                listModel.addElement(new PluginItem(config));
            }
        }
        // An empty list leaves nothing selected, and isValidData then rejects confirmation.
        if (listModel.size() > 0) {
            pluginList.setSelectedIndex(0);
        }
    }

    protected boolean isValidData() {
        if (pluginList.getSelectedValue() == null) {
            JOptionPane.showMessageDialog(this, "请选择业务插件", "FCG", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    public String getPluginId() {
        // Call only after isValidData has accepted, because with no selection the cast value is
        // null and the dereference throws.
        return ((PluginItem) pluginList.getSelectedValue()).config.getId();
    }

    public String getPluginVersion() {
        return ((PluginItem) pluginList.getSelectedValue()).config.getVersion();
    }
}
