/*
 * Tree node that shows one Module in the code-generator tree and gives it a four-action popup
 * menu: generate code, regenerate code, delete module and module properties. Each of the three
 * constructors builds an identical menu and listeners; only the (Object, UIPluginContext)
 * constructor stores a plugin context, which every action and double-click pass on to
 * EditModuleAction or FcgService. A successful generation sets the module's "fcg_module_flag"
 * extended attribute to ModuleStatus.GENERATED. Deletion is only announced as a ModuleDeletedEvent
 * on the shared dispatcher. Display text, hashing and equality all come from the wrapped Module.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.node;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.tree.TreeCellRenderer;

import net.dratetor.ebase.fcg.metadata.Module;
import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.FcgService;
import net.dratetor.ebase.fcg.ui.event.DefaultEventDispatcher;
import net.dratetor.ebase.fcg.ui.node.DefaultFcgTreeNode;
import net.dratetor.ebase.fcg.ui.plugin.UIPluginContext;
import net.dratetor.ebase.fcg.ui.plugin.common.actions.EditModuleAction;
import net.dratetor.ebase.fcg.ui.plugin.common.event.ModuleDeletedEvent;
import net.dratetor.ebase.fcg.ui.plugin.common.util.ModuleStatus;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 模块对象树<br>
 * 
 */
public class ModuleNode extends DefaultFcgTreeNode {
    private static final long serialVersionUID = 1L;

    /**
     * One renderer instance is shared by every ModuleNode; getCellRenderer hands out this same
     * object.
     */
    private static ModuleRenderer RENDERER = new ModuleRenderer();
    private final Log log = LogFactory.getLog(ModuleNode.class);

    /**
     * Per-node menu that the constructors fill in the order generate, regenerate, separator,
     * delete, properties; getPopupMenu returns it.
     */
    private JPopupMenu popupMenu = new JPopupMenu();

    private JMenuItem remove = new JMenuItem("删除模块");

    private JMenuItem generateCode = new JMenuItem("生成代码");

    private JMenuItem reGenerateCode = new JMenuItem("重新生成代码...");

    private JMenuItem propertiesItem = new JMenuItem("模块属性...");

    /**
     * Passed to EditModuleAction and FcgService by each menu action and by onDblClick; only the
     * (Object, UIPluginContext) constructor assigns it, so nodes built with the other two
     * constructors pass null.
     */
    private UIPluginContext pluginContext = null;

    /**
     * Wires the same menu as the other constructors but sets no user object or plugin context, so
     * the actions that cast getUserObject() to Module depend on a module being attached before
     * they run.
     */
    public ModuleNode() {
        super();

        popupMenu.add(generateCode);
        popupMenu.add(reGenerateCode);
        popupMenu.addSeparator();
        popupMenu.add(remove);
        popupMenu.add(propertiesItem);

        // Properties opens the module editor for this node, forwarding the menu's own event.
        propertiesItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent pE) {
                EditModuleAction action = new EditModuleAction(ModuleNode.this, pluginContext);
                action.actionPerformed(pE);
            }
        });
        remove.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent pE) {
                // The prompt quotes toString(), so for a module named "order" it asks whether to
                // delete "order".
                int value = JOptionPane.showConfirmDialog(FcgMain.getInstance().getMainFrame(), new StringBuffer(
                        "你确定删除模块 \"").append(ModuleNode.this.toString()).append("\" 吗？").toString(), "FCG",
                        JOptionPane.OK_CANCEL_OPTION);
                // 0 is JOptionPane.OK_OPTION; Cancel or closing the dialog yields another value
                // and nothing happens. The node removes nothing itself: it fires a
                // ModuleDeletedEvent carrying the module for listeners on the shared dispatcher to
                // act on.
                if (value == 0) {
                    Module module = (Module) ModuleNode.this.getUserObject();
                    DefaultEventDispatcher.getInstance().fireEvent(new ModuleDeletedEvent(module));
                }
            }
        });
        generateCode.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent pE) {
                Module module = (Module) ModuleNode.this.getUserObject();
                try {
                    // generateCodes reports failure only by throwing, so reaching the success
                    // dialog means generation finished.
                    FcgService.getInstance().generateCodes(module, pluginContext);
                    JOptionPane.showMessageDialog(FcgMain.getInstance().getMainFrame(), "生成代码成功.");

                    // Records the generated state under the key "fcg_module_flag"; because it sits
                    // after the generation call inside the try, a failed run leaves the flag as it
                    // was.
                    module.getExtendedAttributes().getExtendedAttribute("fcg_module_flag", true)
                            .setValue(ModuleStatus.GENERATED);
                } catch (Exception e) {
                    // The failure dialog embeds the exception message, e.g. a message "x" gives
                    // the error text followed by "x" and a pointer to the log; the trace then goes
                    // to standard error and, when error level is enabled, to the log.
                    JOptionPane.showMessageDialog(FcgMain.getInstance().getMainFrame(), new StringBuffer("生成代码失败，错误信息:")
                            .append(e.getMessage()).append(",具体错误看日志信息.").toString());
                    e.printStackTrace();
                    if (log.isErrorEnabled()) {
                        log.error(e.getMessage(), e);
                    }
                }
            }
        });
        reGenerateCode.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent pE) {
                Module module = (Module) ModuleNode.this.getUserObject();
                try {
                    // Unlike generateCodes, this call returns a boolean; when it returns false no
                    // dialog appears and the flag is not touched.
                    boolean isGenerated = FcgService.getInstance().reGenerateCodes(module, pluginContext);
                    if (isGenerated) {
                        JOptionPane.showMessageDialog(FcgMain.getInstance().getMainFrame(), "生成代码成功.");
                        module.getExtendedAttributes().getExtendedAttribute("fcg_module_flag", true)
                                .setValue(ModuleStatus.GENERATED);
                    }
                } catch (Exception e) {
                    // This dialog leaves out the exception message, so the detail is only on
                    // standard error and in the log.
                    JOptionPane.showMessageDialog(FcgMain.getInstance().getMainFrame(), "生成代码失败，具体错误看日志信息.");
                    e.printStackTrace();
                    if (log.isErrorEnabled()) {
                        log.error(e.getMessage(), e);
                    }
                }
            }
        });
    }

    /**
     * @param userObject
     * @param pPluginContext
     */
    public ModuleNode(Object userObject, UIPluginContext pPluginContext) {
        // Module nodes are created allowing children.
        super(userObject, true);

        // The only constructor that stores a plugin context for later actions.
        pluginContext = pPluginContext;

        // From here the wiring repeats the no-argument constructor line for line, so a change to
        // any action has to be made in all three constructors.
        popupMenu.add(generateCode);
        popupMenu.add(reGenerateCode);
        popupMenu.addSeparator();
        popupMenu.add(remove);
        popupMenu.add(propertiesItem);

        propertiesItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent pE) {
                EditModuleAction action = new EditModuleAction(ModuleNode.this, pluginContext);
                action.actionPerformed(pE);
            }
        });
        remove.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent pE) {
                int value = JOptionPane.showConfirmDialog(FcgMain.getInstance().getMainFrame(), new StringBuffer(
                        "你确定删除模块 \"").append(ModuleNode.this.toString()).append("\" 吗？").toString(), "FCG",
                        JOptionPane.OK_CANCEL_OPTION);
                if (value == 0) {
                    Module module = (Module) ModuleNode.this.getUserObject();
                    DefaultEventDispatcher.getInstance().fireEvent(new ModuleDeletedEvent(module));
                }
            }
        });
        generateCode.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent pE) {
                Module module = (Module) ModuleNode.this.getUserObject();
                try {
                    FcgService.getInstance().generateCodes(module, pluginContext);
                    JOptionPane.showMessageDialog(FcgMain.getInstance().getMainFrame(), "生成代码成功.");

                    module.getExtendedAttributes().getExtendedAttribute("fcg_module_flag", true)
                            .setValue(ModuleStatus.GENERATED);
                } catch (Exception e) {
                    JOptionPane.showMessageDialog(FcgMain.getInstance().getMainFrame(), new StringBuffer("生成代码失败，错误信息:")
                            .append(e.getMessage()).append(",具体错误看日志信息.").toString());
                    e.printStackTrace();
                    if (log.isErrorEnabled()) {
                        log.error(e.getMessage(), e);
                    }
                }
            }
        });
        reGenerateCode.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent pE) {
                Module module = (Module) ModuleNode.this.getUserObject();
                try {
                    boolean isGenerated = FcgService.getInstance().reGenerateCodes(module, pluginContext);
                    if (isGenerated) {
                        JOptionPane.showMessageDialog(FcgMain.getInstance().getMainFrame(), "生成代码成功.");
                        module.getExtendedAttributes().getExtendedAttribute("fcg_module_flag", true)
                                .setValue(ModuleStatus.GENERATED);
                    }
                } catch (Exception e) {
                    JOptionPane.showMessageDialog(FcgMain.getInstance().getMainFrame(), "生成代码失败，具体错误看日志信息.");
                    e.printStackTrace();
                    if (log.isErrorEnabled()) {
                        log.error(e.getMessage(), e);
                    }
                }
            }
        });
    }

    /**
     * @param userObject
     * @param allowsChildren
     *            when allowsChildren is false, the node
     *            will not be added to in the child list by
     *            {@link javax.swing.tree.DefaultTreeModel DefaultTreeModel}.
     */
    public ModuleNode(Object userObject, boolean allowsChildren) {
        // allowsChildren is passed through as given; the plugin context stays null for nodes built
        // this way.
        super(userObject, allowsChildren);

        popupMenu.add(generateCode);
        popupMenu.add(reGenerateCode);
        popupMenu.addSeparator();
        popupMenu.add(remove);
        popupMenu.add(propertiesItem);

        propertiesItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent pE) {
                EditModuleAction action = new EditModuleAction(ModuleNode.this, pluginContext);
                action.actionPerformed(pE);
            }
        });
        remove.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent pE) {
                int value = JOptionPane.showConfirmDialog(FcgMain.getInstance().getMainFrame(), new StringBuffer(
                        "你确定删除模块 \"").append(ModuleNode.this.toString()).append("\" 吗？").toString(), "FCG",
                        JOptionPane.OK_CANCEL_OPTION);
                if (value == 0) {
                    Module module = (Module) ModuleNode.this.getUserObject();
                    DefaultEventDispatcher.getInstance().fireEvent(new ModuleDeletedEvent(module));
                }
            }
        });
        generateCode.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent pE) {
                Module module = (Module) ModuleNode.this.getUserObject();
                try {
                    FcgService.getInstance().generateCodes(module, pluginContext);
                    JOptionPane.showMessageDialog(FcgMain.getInstance().getMainFrame(), "生成代码成功.");

                    module.getExtendedAttributes().getExtendedAttribute("fcg_module_flag", true)
                            .setValue(ModuleStatus.GENERATED);
                } catch (Exception e) {
                    JOptionPane.showMessageDialog(FcgMain.getInstance().getMainFrame(), new StringBuffer("生成代码失败，错误信息:")
                            .append(e.getMessage()).append(",具体错误看日志信息.").toString());
                    e.printStackTrace();
                    if (log.isErrorEnabled()) {
                        log.error(e.getMessage(), e);
                    }
                }
            }
        });
        reGenerateCode.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent pE) {
                Module module = (Module) ModuleNode.this.getUserObject();
                try {
                    boolean isGenerated = FcgService.getInstance().reGenerateCodes(module, pluginContext);
                    if (isGenerated) {
                        JOptionPane.showMessageDialog(FcgMain.getInstance().getMainFrame(), "生成代码成功.");
                        module.getExtendedAttributes().getExtendedAttribute("fcg_module_flag", true)
                                .setValue(ModuleStatus.GENERATED);
                    }
                } catch (Exception e) {
                    JOptionPane.showMessageDialog(FcgMain.getInstance().getMainFrame(), "生成代码失败，具体错误看日志信息.");
                    e.printStackTrace();
                    if (log.isErrorEnabled()) {
                        log.error(e.getMessage(), e);
                    }
                }
            }
        });

    }

    /**
     * @see net.dratetor.ebase.fcg.ui.node.FcgTreeNode#getCellRenderer()
     */
    public TreeCellRenderer getCellRenderer() {
        // Returns the shared static renderer, not a per-node one.
        return RENDERER;
    }

    /**
     * @see javax.swing.tree.DefaultMutableTreeNode#toString()
     */
    public String toString() {
        // With no module attached the superclass text is used; otherwise the module name is what
        // the tree and the delete prompt show.
        Module module = (Module) this.getUserObject();
        if (module == null) return super.toString();

        return module.getModuleName();
    }

    public JPopupMenu getPopupMenu() {
        return this.popupMenu;
    }

    /**
     * @see net.dratetor.ebase.fcg.ui.node.FcgTreeNode#onDblClick()
     */
    public void onDblClick() {
        // Opens the same editor as the properties item, but passes a null event because no menu
        // event exists for a double-click.
        EditModuleAction action = new EditModuleAction(this, pluginContext);
        action.actionPerformed(null);
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Hashes the wrapped module so nodes with equal modules hash alike, matching equals; this
        // requires a module to be attached.
        Module module = (Module) this.getUserObject();
        return module.hashCode();
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object pObj) {
        // Anything that is not a ModuleNode, null included, is unequal.
        if (!(pObj instanceof ModuleNode)) return false;

        Module objModule = (Module) ((ModuleNode) pObj).getUserObject();
        Module module = (Module) this.getUserObject();

        // Equality follows the wrapped modules, not node identity or tree position, so two nodes
        // for the same module compare equal.
        return objModule.equals(module);
    }
}
