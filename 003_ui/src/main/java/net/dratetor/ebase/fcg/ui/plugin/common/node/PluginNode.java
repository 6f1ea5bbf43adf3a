/*
 * Builds the project-tree node for one business plugin and owns its context menu, through which
 * the user creates modules, deletes the plugin or edits its properties. The constructor fills the
 * menu from the plugin context's style configs, wiring each entry to a NewModuleAction bound to
 * the matching Style. createNewModule derives a unique module code and package, adds the module to
 * the chosen Style and inserts a ModuleNode under this node. The node also listens for
 * "fcg.ModuleDeleted" events and, in fireEvent, removes the deleted module from its Style and from
 * the tree when that module is one of its own children.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.node;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;

import net.dratetor.ebase.fcg.metadata.Module;
import net.dratetor.ebase.fcg.metadata.Plugin;
import net.dratetor.ebase.fcg.metadata.Style;
import net.dratetor.ebase.fcg.plugin.cfg.StyleConfig;
import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.event.DefaultEventDispatcher;
import net.dratetor.ebase.fcg.ui.event.FcgEvent;
import net.dratetor.ebase.fcg.ui.event.FcgListener;
import net.dratetor.ebase.fcg.ui.event.PluginDeletedEvent;
import net.dratetor.ebase.fcg.ui.node.DefaultFcgTreeNode;
import net.dratetor.ebase.fcg.ui.plugin.PluginPropertiesManager;
import net.dratetor.ebase.fcg.ui.plugin.UIPluginContext;
import net.dratetor.ebase.fcg.ui.plugin.common.actions.NewModuleAction;
import net.dratetor.ebase.fcg.ui.plugin.common.properties.BasicInfoData;
import net.dratetor.ebase.fcg.ui.plugin.common.properties.CurrPluginInfo;
import net.dratetor.ebase.fcg.ui.plugin.common.properties.PluginCatalog2AttributeConverterMapper;
import net.dratetor.ebase.fcg.ui.plugin.common.properties.PluginPropertyAction;
import net.dratetor.ebase.fcg.ui.properties.PropertyTree;
import net.dratetor.ebase.fcg.ui.resources.IconFactory;
import net.dratetor.ebase.fcg.util.Assert;

public class PluginNode extends DefaultFcgTreeNode implements FcgListener
{
    private static final long serialVersionUID = 1L;

    /**
     * Built lazily by getCellRenderer and then reused for every paint.
     */
    private PluginNodeRenderer renderer = null;

    private UIPluginContext pluginContext = null;

    private JPopupMenu popupMenu = new JPopupMenu();

    private JMenuItem remove = new JMenuItem("删除业务插件");

    private JMenu newItem = new JMenu("新建");

    private JMenuItem properties = new JMenuItem("插件属性...");

    private JMenuItem noModuleTypeItem = new JMenuItem("不存在可用的模块类别");

    /**
     * Matches module codes made of "module" plus digits, ignoring case. It is compiled in the
     * constructor before any menu action can call getNewModuleCode.
     */
    private Pattern pattern;

    /**
     * Scans the plugin's modules, keeps the largest numeric suffix among codes matching the
     * pattern and returns one more. For example, codes "module1", "Module7" and "other" give max 7
     * and return "module8"; with no matching codes it returns "module1". Null codes and
     * non-matching codes are skipped.
     */
    private String getNewModuleCode() {
        Plugin plugin = getPlugin();
        Module[] modules = plugin.getModules();
        int max = 0;
        for (int i = 0; i < modules.length; i++) {
            Module module = modules[i];
            String key = module.getModuleCode();
            if (key != null) {
                Matcher matcher = pattern.matcher(key);
                if (matcher.matches()) {
                    String index = matcher.group(1);
                    int intIndex = Integer.parseInt(index);
                    if (intIndex > max) {
                        max = intIndex;
                    }
                }
            }
        }
        return new StringBuffer("module").append(String.valueOf(max + 1)).toString();
    }

    /**
     * Reads the basicInfo property of this plugin's property tree and joins its package prefix and
     * project code with a dot. For example, "com.acme" and "crm" give "com.acme.crm". A null
     * prefix becomes the text "null" through String.valueOf.
     */
    private String getPackagePrefix() {
        PropertyTree propertyTree = PluginPropertiesManager.getInstance().getPropertyTree(pluginContext.getPluginID(), pluginContext.getPluginVersion(), new PluginCatalog2AttributeConverterMapper());
        BasicInfoData basicInfoData = (BasicInfoData) propertyTree.getPropertyByPath("//basicInfo").getData();
        String packagePrefix = basicInfoData.getPackagePrefix();
        String prjCode = basicInfoData.getPrjCode();
        return new StringBuffer(String.valueOf(packagePrefix)).append(".").append(prjCode).toString();
    }

    /**
     * All three getNewModuleCode calls run before style.addModule, so the code, the name and the
     * package suffix come from the same module set. For example, "com.acme.crm" and "module3" give
     * the package "com.acme.crm.module3".
     */
    public Module createNewModule(String selectedModuleType) {
        Module module = new Module();
        module.setModuleCode(getNewModuleCode());
        module.setModuleName(getNewModuleCode());
        module.setInPackage(new StringBuffer(String.valueOf(getPackagePrefix())).append(".").append(getNewModuleCode()).toString());
        // The plugin is looked up from the project's business model by ID and version, so the
        // module is added to the model's own Style for the selected type.
        Plugin plugin = FcgMain.getInstance().getProject().getBusinessModel().getPlugin(pluginContext.getPluginID(), pluginContext.getPluginVersion());
        Style style = plugin.getStyle(selectedModuleType);
        style.addModule(module);
        ModuleNode moduleNode = new ModuleNode(module, getPluginContext());
        getPluginContext().insertNode(moduleNode, this);
        return module;
    }

    public PluginNode(Plugin pPlugin, UIPluginContext pPluginContext) {
        super(pPlugin, true);
        // Registers this node so fireEvent receives every module deletion, including deletions
        // from other plugins; fireEvent ignores modules that are not its children.
        DefaultEventDispatcher.getInstance().addListener("fcg.ModuleDeleted", this);
        popupMenu.add(newItem);
        popupMenu.addSeparator();
        popupMenu.add(remove);
        popupMenu.add(properties);
        pattern = Pattern.compile("module((\\d)+)", Pattern.CASE_INSENSITIVE);
        // Must be set before the style-config loop below, because getStyle reads pluginContext.
        pluginContext = pPluginContext;
        remove.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Plugin plugin = (Plugin) getUserObject();
                // A return value of 0 is OK_OPTION. On confirmation the plugin is removed from the
                // business model first and then from the tree. The project is marked modified, the
                // plugin's editor is closed by oid, and a PluginDeletedEvent is fired last.
                if (JOptionPane.showConfirmDialog(FcgMain.getInstance().getMainFrame(), new StringBuffer("你确定删除业务插件 \"").append(PluginNode.this.toString()).append("\" 吗？").toString(), "FCG", JOptionPane.OK_CANCEL_OPTION) == 0) {
                    DefaultTreeModel model = (DefaultTreeModel) FcgMain.getInstance().getMainFrame().getPrjTree().getModel();
                    plugin.getBusinessModel().removePlugin(plugin);
                    model.removeNodeFromParent(PluginNode.this);
                    FcgMain.getInstance().getMainFrame().modified = true;
                    pluginContext.getEditorManager().destoryNode(plugin.getOid());
                    PluginDeletedEvent event = new PluginDeletedEvent(PluginNode.this, getPlugin());
                    DefaultEventDispatcher.getInstance().fireEvent(event);
                }
            }
        });
        final PluginPropertyAction propertiesAction = new PluginPropertyAction(pPlugin);
        properties.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Publishes the current plugin's ID, version and root path in the static
                // CurrPluginInfo fields before delegating to the shared property action.
                CurrPluginInfo.pluginID = pluginContext.getPluginID();
                CurrPluginInfo.pluginVersion = pluginContext.getPluginVersion();
                CurrPluginInfo.pluginPath = pluginContext.getRealPath("");
                propertiesAction.actionPerformed(e);
            }
        });
        StyleConfig[] styleConfigs = pPluginContext.getStyleConfigs();
        // With no declared module types, the "new" submenu holds one placeholder item that reports
        // the plugin.xml path lacking them.
        if (styleConfigs.length == 0) {
            newItem.add(noModuleTypeItem);
            noModuleTypeItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    String MSG = new StringBuffer("插件配制文件：").append(pluginContext.getRealPath("/plugin.xml")).append("中没有声明任何模块类别").toString();
                    JOptionPane.showMessageDialog(FcgMain.getInstance().getMainFrame(), MSG, "FCG提示", JOptionPane.ERROR_MESSAGE);
                }
            });
        }
        // Adds one entry per style config, titled by the config and bound to the Style found under
        // the config's id.
        for (int i = 0; i < styleConfigs.length; i++) {
            StyleConfig styleConfig = styleConfigs[i];
            String typeId = styleConfig.getId();
            String typeName = styleConfig.getTitle();
            JMenuItem moduleTypeItem = new JMenuItem(typeName);
            newItem.add(moduleTypeItem);
            NewModuleAction action = new NewModuleAction(getStyle(typeId), this);
            moduleTypeItem.addActionListener(action);
        }
    }

    public TreeCellRenderer getCellRenderer() {
        // Falls back to the bundled Plugin.gif icon when the plugin context supplies no small
        // icon.
        if (renderer == null) {
            ImageIcon smallIcon = pluginContext.getSmallIcon();
            if (smallIcon == null) {
                smallIcon = IconFactory.getIcon("Plugin.gif");
            }
            renderer = new PluginNodeRenderer(smallIcon);
        }
        return renderer;
    }

    public String toString() {
        Plugin plugin = (Plugin) getUserObject();
        if (plugin == null) {
            return super.toString();
        }
        // Labels the node as the name followed by the source plugin version in brackets, for
        // example "Sales[1.0]".
        return new StringBuffer(String.valueOf(plugin.getName())).append("[").append(plugin.getFromPluginVersion()).append("]").toString();
    }

    public UIPluginContext getPluginContext() {
        return pluginContext;
    }

    private Style getStyle(String pStyleId) {
        Plugin plugin = pluginContext.getProject().getBusinessModel().getPlugin(pluginContext.getPluginID(), pluginContext.getPluginVersion());
        Style result = plugin.getStyle(pStyleId);
        return result;
    }

    /**
     * Searches only the direct children, skips any child that is not a ModuleNode and matches by
     * module oid. It returns null when no child holds the module.
     */
    public ModuleNode getModuleNode(Module pModule) {
        Assert.notNull(pModule);
        String moduleID = pModule.getOid();
        Enumeration children = children();
        while (children.hasMoreElements()) {
            Object child = children.nextElement();
            if (!(child instanceof ModuleNode)) {
                continue;
            }
            ModuleNode moduleNode = (ModuleNode) child;
            Module module = (Module) moduleNode.getUserObject();
            if (moduleID.equals(module.getOid())) {
                return moduleNode;
            }
        }
        return null;
    }

    public Plugin getPlugin() {
        return (Plugin) getUserObject();
    }

    public JPopupMenu getPopupMenu() {
        return popupMenu;
    }

    /**
     * The event source is taken as the deleted Module. Modules under other plugin nodes return
     * early, so only the owning node removes the module from its Style and its node from the tree
     * and marks the project modified.
     */
    public void fireEvent(FcgEvent pEvent) throws Exception {
        DefaultTreeModel model = (DefaultTreeModel) FcgMain.getInstance().getMainFrame().getPrjTree().getModel();
        Module module = (Module) pEvent.getSource();
        ModuleNode moduleNode = getModuleNode(module);
        if (moduleNode == null) {
            return;
        }
        module.getStyle().removeModule(module);
        model.removeNodeFromParent(moduleNode);
        FcgMain.getInstance().getMainFrame().modified = true;
    }
}
