/*
 * A Swing frame for editing one plugin's module diagram: a toolbar of mode buttons (select, three
 * zoom modes, one per configured module style) and property, delete and generate buttons above a
 * scrollable graph. The constructor resolves the plugin node, builds the UI, then registers for
 * "fcg.ModuleDeleted" events and graph selection changes; init() must be called afterwards to draw
 * one cell per stored module symbol. Clicking a style button records the style that
 * createNewModule later adds the module to, and swaps the graph cursor for that style's icon.
 * Graph selection is filtered into a list of module cells, which enables the three action buttons
 * and supplies the cell they act on. Delete only dispatches an event, and this frame's own
 * fireEvent callback removes the matching cell.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.editor;

import com.incors.plaf.alloy.AlloyCommonBorderFactory;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

import net.dratetor.ebase.fcg.metadata.Module;
import net.dratetor.ebase.fcg.metadata.ModuleSymbol;
import net.dratetor.ebase.fcg.metadata.Plugin;
import net.dratetor.ebase.fcg.metadata.Style;
import net.dratetor.ebase.fcg.metadata.Table;
import net.dratetor.ebase.fcg.plugin.cfg.StyleConfig;
import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.FcgService;
import net.dratetor.ebase.fcg.ui.editor.Editor;
import net.dratetor.ebase.fcg.ui.editor.PreviewPanel;
import net.dratetor.ebase.fcg.ui.event.DefaultEventDispatcher;
import net.dratetor.ebase.fcg.ui.event.FcgEvent;
import net.dratetor.ebase.fcg.ui.event.FcgListener;
import net.dratetor.ebase.fcg.ui.plugin.PluginPropertiesManager;
import net.dratetor.ebase.fcg.ui.plugin.UIPluginContext;
import net.dratetor.ebase.fcg.ui.plugin.common.actions.EditModuleAction;
import net.dratetor.ebase.fcg.ui.plugin.common.event.ModuleDeletedEvent;
import net.dratetor.ebase.fcg.ui.plugin.common.node.ModuleNode;
import net.dratetor.ebase.fcg.ui.plugin.common.node.PluginNode;
import net.dratetor.ebase.fcg.ui.plugin.common.properties.BasicInfoData;
import net.dratetor.ebase.fcg.ui.plugin.common.properties.PluginCatalog2AttributeConverterMapper;
import net.dratetor.ebase.fcg.ui.plugin.common.util.ModuleStatus;
import net.dratetor.ebase.fcg.ui.plugin.common.util.PluginUtil;
import net.dratetor.ebase.fcg.ui.properties.PropertyTree;
import net.dratetor.ebase.fcg.ui.resources.IconFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jgraph.event.GraphSelectionEvent;
import org.jgraph.event.GraphSelectionListener;
import org.jgraph.graph.DefaultGraphModel;

/********************************************************************************
 * 本类完成模块实体图的编辑；<br>
 * 
 * 该界面可以完成增加，删除模块。
 *********************************************************************************/
public class PluginEditor extends JFrame implements Editor, FcgListener, GraphSelectionListener {
	private final Log log = LogFactory.getLog(PluginEditor.class);
	private JPanel contentPane;
	JToolBar jToolBar1 = new JToolBar();
	BorderLayout borderLayout1 = new BorderLayout();
	JButton loadPDMBtn = new JButton();
	JScrollPane jScrollPane1 = new JScrollPane();
	JButton jButton1 = new JButton();
	DefaultGraphModel model = new DefaultGraphModel();
	/**
	 * Built with this frame as its editor. It must stay above overviewPanel, because field
	 * initializers run in textual order and overviewPanel's initializer calls getGraph().
	 */
	PluginGraph graph = new PluginGraph(model, this);
	Table table = new Table();
	
        ButtonGroup buttonGroup = new ButtonGroup();
        private JToggleButton selectBtn = new JToggleButton(IconFactory.getIcon("Select.gif"));
        private JToggleButton zoomBtn = new JToggleButton(IconFactory.getIcon("Zoom.gif"));
        private JToggleButton zoominBtn = new JToggleButton(IconFactory.getIcon("Zoomin.gif")); 
        private JToggleButton zoomoutBtn = new JToggleButton(IconFactory.getIcon("Zoomout.gif"));
        private JButton propertiesBtn = new JButton(IconFactory.getIcon("Properties.gif")); 
        private JButton deleteBtn = new JButton(IconFactory.getIcon("Delete.gif")); 
        private JButton runBtn = new JButton(IconFactory.getIcon("Run.gif")); 
        
        private JToggleButton selectedBtn = null;
        private UIPluginContext pluginContext;
        
        private PluginNode pluginNode = null;
        /**
         * Matches whole codes such as "module12" or "MODULE3", ignoring case; group 1 captures the
         * digit run used to number new modules.
         */
        private Pattern pattern = Pattern.compile("module((\\d)+)",Pattern.CASE_INSENSITIVE);

        /**
         * Needs graph to be assigned already; declared after it for that reason, or getGraph()
         * would return null here.
         */
        private PreviewPanel overviewPanel = new PreviewPanel(getGraph());
        /**
         * Style id of the last clicked module button, null until one is clicked; createNewModule
         * looks up the target style with it.
         */
        private String selectedModuleType;
        /**
         * 构造函数。
         * 
         * @param pPluginContext 插件上下文。
         */
        public PluginEditor(UIPluginContext pPluginContext) {
            super();
            this.pluginContext = pPluginContext;
            // Looked up by plugin ID and version; most methods below dereference this node without
            // a null check.
            pluginNode = PluginUtil.getPluginNode(pPluginContext.getPluginID(),pPluginContext.getPluginVersion());
            // Field initializers have already run at this point, so jbInit can use fields declared
            // further down. A failure is only printed to standard error, and construction still
            // continues.
            try {
                jbInit();
            } catch (Exception e) {
                e.printStackTrace();
            }   
            
            // Registered under this event name, so fireEvent below receives module deletions from
            // any sender, including this frame's delete button.
            DefaultEventDispatcher.getInstance().addListener("fcg.ModuleDeleted", this);
            
            // Drives valueChanged, which keeps the action buttons in step with the selection.
            graph.addGraphSelectionListener(this);
        }

        /**
         * 获取插件上下文。
         */
        public UIPluginContext getPluginContext() {
            return pluginContext;
        }

        /**
         * 获取插件节点。
         */
        public PluginNode getPluginNode() {
            return pluginNode ;
        }
        
        /**
         * 初始化,将插件中的模块全部通过图像表达出来。
         */
        public void init() {
            // Inserts one ModuleCell per stored symbol, in array order; an empty array leaves the
            // graph blank.
            ModuleSymbol[] moduleSymbols = pluginNode.getPlugin().getModuleSymbols();
            for(int i =0; i < moduleSymbols.length; i++) {
                ModuleSymbol moduleSymbol = moduleSymbols[i];
                ModuleCell cell = new ModuleCell(moduleSymbol);
                getGraph().insertModuleCell(cell);
            }
        }
        
        /**
         * 销毁。
         */
        public void destroy() {
            // Swaps in an empty model so every cell leaves the view; the graph component itself is
            // kept.
            graph.setModel(new DefaultGraphModel());
        }
        
        /**
         * 获取编辑器的标题。
         */
        public String getTitle() {
            return "实体模型编辑";
        }
        
        /**
         * 获取包名前缀，用基本信息中的包名前缀和工程代码组成。
         */
         private String getPackagePrefix() {
             // Reads the "//basicInfo" node of the plugin's property tree. With package prefix
             // "a.b" and project code "p1" the result is "a.b.p1"; a null prefix becomes the text
             // "null" through String.valueOf.
             PropertyTree propertyTree = PluginPropertiesManager.getInstance().getPropertyTree(pluginContext.getPluginID(),pluginContext.getPluginVersion(),
                    		new PluginCatalog2AttributeConverterMapper());        	
            BasicInfoData basicInfoData = (BasicInfoData)propertyTree.getPropertyByPath("//basicInfo").getData();
            String packagePrefix = basicInfoData.getPackagePrefix();
            String prjCode = basicInfoData.getPrjCode();
            return new StringBuffer(String.valueOf(packagePrefix)).append(".").append(prjCode).toString();
         }
        
        /**
         * 编辑模块。
         * @param pModule 模块。
         */
        public void editModule(Module pModule) {
            
            // Looks up the tree node of the module and runs the shared edit action directly,
            // passing a null event.
            EditModuleAction action = new EditModuleAction(pluginNode.getModuleNode(pModule),pluginContext);
            action.actionPerformed(null);
        }
        
        /**
         * 获得模块代码。
         */
        private String getNewModuleCode() {
            Plugin plugin = pluginNode.getPlugin();
            Module[] modules = plugin.getModules();
            int max = 0;
            // Codes that are null or do not match the pattern are skipped. Example: codes
            // "module2", "Module7" and "main" give max 7, so the result is "module8"; with no
            // matching codes it is "module1".
            for(int i = 0; i < modules.length; i++) {
                Module module = modules[i];
                String key = module.getModuleCode();
                if(key != null) {
                    Matcher matcher = pattern.matcher(key);
                    if(matcher.matches()) {
                        String index = matcher.group(1);
                        // A digit run too large for an int makes parseInt throw
                        // NumberFormatException, which propagates to the caller.
                        int intIndex = Integer.parseInt(index);
                        if(intIndex > max) max = intIndex;
                    }
                }
            }
            return new StringBuffer("module").append(String.valueOf(max+1)).toString();
        }
        
		public void show() {
		}
		public void hidden() {
		}
	
        /**
         * 该类用于创建模块按钮。
         */
        public static class ModuleButton extends JToggleButton {
            /**
             * These constructors only forward to JToggleButton; the subclass types the per-style
             * buttons added to the shared button group.
             */
            public ModuleButton() {
            }
            public ModuleButton(Action a) {
                super(a);
            }
            public ModuleButton(Icon icon, boolean selected) {
                super(icon, selected);
            }
            public ModuleButton(Icon icon) {
                super(icon);
            }
            public ModuleButton(String text, boolean selected) {
                super(text, selected);
            }
            public ModuleButton(String text, Icon icon, boolean selected) {
                super(text, icon, selected);
            }
            public ModuleButton(String text, Icon icon) {
                super(text, icon);
            }
            public ModuleButton(String text) {
                super(text);
            }     
        }
        
        /**
         * 获得图形光标。
         */
        public Cursor getCursor() {
            // Overrides the frame's cursor accessors so they read and write the graph's cursor
            // instead.
            return graph.getCursor();
        }
        
        /**
         * 设置图形光标。
         */
        public void setCursor(Cursor pCursor) {
            graph.setCursor(pCursor);
        }
        
        /**
         * 获得预览面板。
         */
        public JPanel getPreviewPanel() {
            return overviewPanel;
        }
        
        /**
         * 说明：保存编辑窗以及模块框。
         */
	public void save() {
			// Symbols are written back only when the project has a file name.
			if (FcgMain.getInstance().getProjectFileName() != null) {
				getGraph().updateModuleSymbol();
			}
	}        
        
        /**
         * 说明：获得缺省的模块图标。
         */
        private ImageIcon getDefaultModuleIcon() {
            return IconFactory.getIcon("Logo20.gif");
        }
        
        /**
         * 说明：创建一个新模块，并在插件节点下插入对应的模块节点。
         * @return net.dratetor.ebase.fcg.metadata.Module
         */
	public Module createNewModule() {
		Module module = new Module();
		// getNewModuleCode is called three times but returns the same code each time, because the
		// module is only added to a style further down. Example package: prefix "a.b.p1" gives
		// "a.b.p1.module8".
		module.setModuleCode(getNewModuleCode());
		module.setModuleName(getNewModuleCode());
		module.setInPackage(new StringBuffer(getPackagePrefix()).append(".")
				.append(getNewModuleCode()).toString());
		// The plugin is fetched from the project's business model, not from pluginNode, before the
		// module is added to the style picked by the last clicked module button.
		Plugin plugin = FcgMain.getInstance().getProject().getBusinessModel()
				.getPlugin(pluginContext.getPluginID(),
						pluginContext.getPluginVersion());
		Style style = plugin.getStyle(this.selectedModuleType);
		style.addModule(module);
		ModuleNode moduleNode = new ModuleNode(module, pluginNode
				.getPluginContext());
		// Mirrors the new module in the tree under the plugin node; adding a cell to the graph is
		// left to the caller.
		pluginNode.getPluginContext().insertNode(moduleNode, pluginNode);
		return module;
	}   
        
        /**
         * 初始化Swing组件。
         */
        private void jbInit() throws Exception {
    		// 256*24 by 192*24, that is 6144 by 4608 pixels, so the scroll pane has a large
    		// drawing area.
    		graph.setPreferredSize(new Dimension(256*24,192*24));
            contentPane = (JPanel) this.getContentPane();
            contentPane.setLayout(borderLayout1);
            jButton1.setText("jButton1");
            jScrollPane1.setAutoscrolls(false);
            jPanel1.setLayout(borderLayout2);
            contentPane.add(jToolBar1, BorderLayout.NORTH);
            
            // The group keeps exactly one mode button selected; each module button joins the same
            // group further down.
            buttonGroup.add(selectBtn);
            buttonGroup.add(zoomBtn);
            buttonGroup.add(zoominBtn);
            buttonGroup.add(zoomoutBtn);
            
            jToolBar1.add(selectBtn, null); 
            jToolBar1.addSeparator();        
            // One toggle per style config; a style whose small icon cannot be loaded falls back to
            // the default module icon.
            StyleConfig[] styles = pluginContext.getStyleConfigs();
            for(int i = 0; i < styles.length; i++) {
                final StyleConfig styleConfig = styles[i];
                ImageIcon icon = pluginContext.getIcon(styleConfig.getSmallIcon());
                if(icon == null) icon = getDefaultModuleIcon();
                final ModuleButton moduleBtn = new ModuleButton(icon);
                buttonGroup.add(moduleBtn);           
                jToolBar1.add(moduleBtn, null);
                // Final copy so the anonymous listener below can capture the icon chosen for this
                // iteration.
                final ImageIcon moduleIcon = icon;
                moduleBtn.setBorder(AlloyCommonBorderFactory.createSmallButtonBorder());
                moduleBtn.setToolTipText(styleConfig.getTitle());    
                
                moduleBtn.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // Records this button as the current mode and its style id as the type for
                        // the next new module. For a 20 by 20 icon the cursor hotspot becomes (10,
                        // 10).
                        selectedBtn = moduleBtn;
	                    selectedModuleType = styleConfig.getId();
	                    // 以模块图标作为光标，热点位于图标中心
	                    Point hotSpot = new Point(moduleIcon.getIconWidth()/2, moduleIcon.getIconHeight()/2);
	                    Image curIm = moduleIcon.getImage();
	                    Cursor cursor = Toolkit.getDefaultToolkit().createCustomCursor(curIm, hotSpot, "");
	                    graph.setCursor(cursor);
                    }
                });
            }
            jToolBar1.addSeparator();
            
            jToolBar1.add(zoomBtn, null);
            jToolBar1.add(zoominBtn, null);
            jToolBar1.add(zoomoutBtn, null);
            zoomBtn.setToolTipText("实际大小");
            zoominBtn.setToolTipText("放大");
            zoomoutBtn.setToolTipText("缩小");
            
            jToolBar1.addSeparator();            
            jToolBar1.add(propertiesBtn, null);
            jToolBar1.add(deleteBtn, null);
            jToolBar1.add(runBtn, null);
            propertiesBtn.setToolTipText("模块属性");
            deleteBtn.setToolTipText("删除模块");
            runBtn.setToolTipText("生成代码");
            propertiesBtn.addActionListener(new ActionListener(){
               public void actionPerformed(ActionEvent e) {
                   // Uses only the first selected module cell. The list is never empty here
                   // because valueChanged enables this button only when it holds a cell.
                   ModuleCell moduleCell = (ModuleCell)selectedModuleCells.get(0);
                   EditModuleAction action = new EditModuleAction(graph.getEditor().getPluginNode().getModuleNode(moduleCell.getModule()),graph.getEditor().getPluginContext());
                   action.actionPerformed(e);
               }
            });
            deleteBtn.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e) {
                    ModuleCell moduleCell = (ModuleCell)selectedModuleCells.get(0);
                    // showConfirmDialog returns 0 only for OK; cancel or closing the dialog
                    // returns early. The deletion itself is left to listeners of the dispatched
                    // event.
                    if(JOptionPane.showConfirmDialog(FcgMain.getInstance().getMainFrame(),new StringBuffer("你确定删除模块 \"").append(moduleCell.toString()).append("\" 吗？").toString(),"FCG",JOptionPane.OK_CANCEL_OPTION) != 0) return;
                    Module module = moduleCell.getModule();
                    DefaultEventDispatcher.getInstance().fireEvent(new ModuleDeletedEvent(module));
                }
            });
            runBtn.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e) {
                    ModuleCell moduleCell = (ModuleCell)selectedModuleCells.get(0);
	                Module module = moduleCell.getModule();
                   try {
                        // The module's status flag is set to GENERATED only after generation
                        // returns without an exception.
                        FcgService.getInstance().generateCodes(
							module,graph.getEditor().getPluginContext());
                        JOptionPane.showMessageDialog(FcgMain.getInstance().getMainFrame(),"生成代码成功.");
                        //更新模块的状态
    	                module.getExtendedAttributes().getExtendedAttribute("fcg_module_flag",true).setValue(ModuleStatus.GENERATED);
                    } catch (Exception ex) {
                        // On failure the module status is left unchanged; the message is shown,
                        // printed and logged when error logging is enabled.
                        JOptionPane.showMessageDialog(FcgMain.getInstance().getMainFrame(),new StringBuffer("生成代码失败，错误信息:").append(ex.getMessage()).append(",具体错误看日志信息.").toString());
                        ex.printStackTrace();
                        if(log.isErrorEnabled()) log.error(ex.getMessage(),ex);
                    }
			    }
            });
            // Start disabled; valueChanged enables them once a module cell is selected.
            propertiesBtn.setEnabled(false);
            deleteBtn.setEnabled(false);
            runBtn.setEnabled(false);
            selectBtn.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e) {
	                selectedBtn = selectBtn;
	                graph.setCursor(Cursor.getDefaultCursor());                        
                }
            });
            // Select mode is the initial state, matching the selected toggle and the default
            // cursor.
            selectedBtn = selectBtn;
            graph.setCursor(Cursor.getDefaultCursor());
            selectBtn.setSelected(true);
            // The zoom listeners only record the mode and set the cursor; no zooming happens in
            // this class.
            zoomBtn.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e) {
	                selectedBtn = zoomBtn;
	                graph.setCursor(IconFactory.getCursor("Zoom.gif"));
                }
            });
            zoominBtn.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e) {
	                selectedBtn = zoominBtn;
	                graph.setCursor(IconFactory.getCursor("Zoomin.gif"));
                }
            });
            zoomoutBtn.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e) {
	                selectedBtn = zoomoutBtn;
	                graph.setCursor(IconFactory.getCursor("Zoomout.gif"));
                }
            });
            
            contentPane.add(jScrollPane1, BorderLayout.CENTER);            
            // The graph becomes the scroll pane's view, so its preferred size sets the scrollable
            // extent.
            jScrollPane1.getViewport().add(graph, null);
            
            createBorder();    
        }
        
        /**
         * 创建边框。
         */
        private void createBorder() {
        }
        
        /**
         * 获得编辑界面。
         */
        public Container getEditor() {
            return getContentPane();
        }
        
        /**
         * 获得图形用户界面（JGraph图形编辑层）。
         * @return 图形用户界面。
         */
        public PluginGraph getGraph() {
            return graph;
        }

        /**
         * Static, so the value is shared by every editor instance.
         */
        public static String pdmFile = null;
        JPanel jPanel1 = new JPanel();
        BorderLayout borderLayout2 = new BorderLayout();
        /**
         * Holds only ModuleCell objects; rebuilt by valueChanged and read by the three action
         * listeners. Its initializer runs before the constructor body, so the list exists before
         * jbInit.
         */
        private List selectedModuleCells = new ArrayList();
   /**
    * @see java.lang.Object#equals(Object)
    */
   public boolean equals(Object pObj) {
      // Two editors are equal when their plugins are equal, regardless of window state; hashCode
      // below is based on the same plugin.
      if(!(pObj instanceof PluginEditor)) return false;
      PluginEditor pluginEditorObj = (PluginEditor)pObj;
      Plugin pluginObj = pluginEditorObj.getPlugin();
      if(pluginObj == null) return false;
      return pluginObj.equals(getPlugin());
   }
   /**
    * @see java.lang.Object#hashCode()
    */
   public int hashCode() {
      // Falls back to identity hashing when the node has no plugin, matching equals, which never
      // returns true when the other editor's plugin is null.
      Plugin plugin = pluginNode.getPlugin();
      if(plugin == null) return super.hashCode();
      return plugin.hashCode();
   }
   
   public Plugin getPlugin() {
      return pluginNode.getPlugin();
   }
   /***************************************************************************
    * 获得所选择按钮。
    * 
    * @return 所选择按钮。
    **************************************************************************/
	public JToggleButton getSelectedBtn() {
		return selectedBtn;
	}
        public JToggleButton getSelectBtn() { return selectBtn;  }
        public JToggleButton getZoomBtn() { return zoomBtn; }
        public JToggleButton getZoominBtn() { return zoominBtn; }
        public JToggleButton getZoomoutBtn() { return zoomoutBtn; }
    
    public void fireEvent(FcgEvent pEvent) throws Exception {
        // The cast relies on this listener being registered only for "fcg.ModuleDeleted", whose
        // source is the deleted Module.
        Module module = (Module)pEvent.getSource();
        graph.removeModuleCell(module);
    }
    
    public void valueChanged(GraphSelectionEvent e) {
        // The list is rebuilt from the full current selection rather than from the event's
        // changes. Example: selecting only a non-module cell leaves the list empty and disables
        // all three buttons.
        Object[] cells = graph.getSelectionCells();
        selectedModuleCells.clear();
        for(int i = 0; i < cells.length; i++) {
            Object cell = cells[i];
            if(cell instanceof ModuleCell) selectedModuleCells.add(cell);
        }
        if(selectedModuleCells.size() == 0) {
            propertiesBtn.setEnabled(false);
            deleteBtn.setEnabled(false);
            runBtn.setEnabled(false);
        } else {
            propertiesBtn.setEnabled(true);
            deleteBtn.setEnabled(true);
            runBtn.setEnabled(true);      
        }
    }
}
