/*
 * Acts as the Swing front end's shared service for creating, opening and saving projects, loading
 * PDM models and running code generation for a module. Creating or opening a project builds a new
 * node tree under a ProjectRootNode, installs it in the main frame's project tree and clears the
 * per-project type converters. Opening also starts the plugins recorded in the business model,
 * registers the PDM file with the monitor and rebuilds the user, domain and ref nodes. Generation
 * resolves the module's style to its plugin, switches the thread context class loader to that
 * plugin's loader and assembles a DefaultFrameGenerator from generator and template configs. It
 * then fills a new Context and passes both to Fcg.execute. Shared state lives in the FcgMain
 * singleton (project, file name, main frame, FCG context) and in the Context bound through
 * ContextHolder.
 */
package net.dratetor.ebase.fcg.ui;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultTreeModel;

import net.dratetor.ebase.fcg.FcgConstants;
import net.dratetor.ebase.fcg.engine.Context;
import net.dratetor.ebase.fcg.engine.Template;
import net.dratetor.ebase.fcg.engine.velocity.VelocityHelper;
import net.dratetor.ebase.fcg.generator.ContextHolder;
import net.dratetor.ebase.fcg.generator.DefaultFrameGenerator;
import net.dratetor.ebase.fcg.generator.Fcg;
import net.dratetor.ebase.fcg.generator.FrameGenerator;
import net.dratetor.ebase.fcg.generator.Generator;
import net.dratetor.ebase.fcg.generator.GeneratorFactory;
import net.dratetor.ebase.fcg.loader.ClassLoaderHolder;
import net.dratetor.ebase.fcg.loader.ClassLoaderHolder.PluginKey;
import net.dratetor.ebase.fcg.metadata.BusinessModel;
import net.dratetor.ebase.fcg.metadata.Column;
import net.dratetor.ebase.fcg.metadata.EntityModel;
import net.dratetor.ebase.fcg.metadata.ExtendedAttribute;
import net.dratetor.ebase.fcg.metadata.ExtendedAttributes;
import net.dratetor.ebase.fcg.metadata.Module;
import net.dratetor.ebase.fcg.metadata.Plugin;
import net.dratetor.ebase.fcg.metadata.Project;
import net.dratetor.ebase.fcg.metadata.ProjectManager;
import net.dratetor.ebase.fcg.metadata.Style;
import net.dratetor.ebase.fcg.metadata.Table;
import net.dratetor.ebase.fcg.metadata.converter.DataType;
import net.dratetor.ebase.fcg.metadata.converter.TypeConverter;
import net.dratetor.ebase.fcg.metadata.converter.TypeConverterFactory;
import net.dratetor.ebase.fcg.metadata.pdm.PDMLoaderManager;
import net.dratetor.ebase.fcg.metadata.pdm.support.DefaultPDMLoaderManager;
import net.dratetor.ebase.fcg.plugin.PluginConfig;
import net.dratetor.ebase.fcg.plugin.PluginContext;
import net.dratetor.ebase.fcg.plugin.cfg.GeneratorConfig;
import net.dratetor.ebase.fcg.plugin.cfg.GroupConfig;
import net.dratetor.ebase.fcg.plugin.cfg.StyleConfig;
import net.dratetor.ebase.fcg.plugin.cfg.TemplateConfig;
import net.dratetor.ebase.fcg.ts.TSEngine;
import net.dratetor.ebase.fcg.ui.editor.DefaultEditorManager;
import net.dratetor.ebase.fcg.ui.node.BusinessModelMainNode;
import net.dratetor.ebase.fcg.ui.node.BusinessModelNode;
import net.dratetor.ebase.fcg.ui.node.DomainsNode;
import net.dratetor.ebase.fcg.ui.node.EntityModelMainNode;
import net.dratetor.ebase.fcg.ui.node.EntityModelNode;
import net.dratetor.ebase.fcg.ui.node.ProjectRootNode;
import net.dratetor.ebase.fcg.ui.node.RefsNode;
import net.dratetor.ebase.fcg.ui.node.TablesNode;
import net.dratetor.ebase.fcg.ui.node.UsersNode;
import net.dratetor.ebase.fcg.ui.panels.CheckNode;
import net.dratetor.ebase.fcg.ui.panels.GeneratorNode;
import net.dratetor.ebase.fcg.ui.panels.ReGenerateDialog;
import net.dratetor.ebase.fcg.ui.plugin.UIPlugin;
import net.dratetor.ebase.fcg.ui.plugin.UIPluginContext;
import net.dratetor.ebase.fcg.ui.plugin.UIPluginManager;
import net.dratetor.ebase.fcg.ui.plugin.common.util.FieldsUtil;
import net.dratetor.ebase.fcg.ui.service.DomainService;
import net.dratetor.ebase.fcg.ui.service.PDMMonitorService;
import net.dratetor.ebase.fcg.ui.service.RefService;
import net.dratetor.ebase.fcg.ui.service.TableService;
import net.dratetor.ebase.fcg.ui.service.UserService;
import net.dratetor.ebase.fcg.ui.util.SwingUtil;
import net.dratetor.ebase.fcg.ui.util.UIUtil;
import net.dratetor.ebase.fcg.util.Assert;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FcgService {
    /**
     * Created eagerly when the class loads; apart from the logger the instance keeps no fields, so
     * every caller shares one stateless service.
     */
    private static FcgService me = new FcgService();
    private final Log log = LogFactory.getLog(FcgService.class);

    public static FcgService getInstance() {
        return me;
    }

    /**
     * Creates a new project through ProjectManager for the given file and shows its skeleton tree.
     * The entity model node gets main, tables, users, domains and refs children in that order, and
     * the business model node gets only its main node. Unlike openProject, this builds no table
     * nodes, starts no plugins, registers nothing with the PDM monitor and does not run the user,
     * domain or ref services.
     */
    public void createProject(String pPrjFile) {
        ProjectManager prjManager = new ProjectManager();
        Project prj = prjManager.newProject(pPrjFile);
        FcgMain.getInstance().setProjectFileName(pPrjFile);
        FcgMain.getInstance().setProject(prj);
        // Runs after the new project is stored in FcgMain, so the cleared property tree and
        // converters are not left over from the previous project.
        resetProjectProperties();
        ProjectRootNode root = new ProjectRootNode(prj);
        EntityModelNode entityModelNode = new EntityModelNode(prj.getEntityModel());
        root.add(entityModelNode);
        EntityModelMainNode mainNode = new EntityModelMainNode();
        entityModelNode.add(mainNode);
        TablesNode tablesNode = new TablesNode(prj.getEntityModel());
        entityModelNode.add(tablesNode);
        UsersNode usersNode = new UsersNode();
        entityModelNode.add(usersNode);
        DomainsNode domainsNode = new DomainsNode();
        entityModelNode.add(domainsNode);
        RefsNode refsNode = new RefsNode();
        entityModelNode.add(refsNode);

        BusinessModelNode businessModelNode = new BusinessModelNode(prj.getBusinessModel());
        root.add(businessModelNode);
        BusinessModelMainNode businessModelMain = new BusinessModelMainNode();
        businessModelNode.add(businessModelMain);


        // The frame keeps these node references for later calls; loadPDM, for example, reaches the
        // tables node through the frame's entity model node, so these setters must run before
        // that.
        FcgMain.getInstance().getMainFrame().setEntityModelNode(entityModelNode);
        FcgMain.getInstance().getMainFrame().setBusinessModelNode(businessModelNode);
        FcgMain.getInstance().getMainFrame().setProjectRootNode(root);
        // A new DefaultTreeModel replaces the whole previous tree in one step rather than editing
        // it.
        FcgMain.getInstance().getMainFrame().getPrjTree().setModel(new DefaultTreeModel(root));
        FcgMain.getInstance().getMainFrame().expandTopNodes();
    }

    /**
     * Opens an existing project file and rebuilds the full UI for it. The tree is built and
     * installed first, then stored plugins are started, then the PDM monitor is set up, then
     * users, domains and refs are rebuilt, and finally the top nodes are expanded. Here
     * resetProjectProperties runs before the file name is set, but nothing in between reads the
     * file name.
     */
    public void openProject(String pPrjFile) {
        ProjectManager prjManager = new ProjectManager();
        Project prj = prjManager.openProject(pPrjFile);
        FcgMain.getInstance().setProject(prj);
        resetProjectProperties();
        FcgMain.getInstance().setProjectFileName(pPrjFile);

        ProjectRootNode root = new ProjectRootNode(prj);
        EntityModelNode entityModelNode = new EntityModelNode(prj.getEntityModel());
        root.add(entityModelNode);
        EntityModelMainNode mainNode = new EntityModelMainNode();
        entityModelNode.add(mainNode);
        TablesNode tablesNode = new TablesNode(prj.getEntityModel());
        entityModelNode.add(tablesNode);
        UsersNode usersNode = new UsersNode();
        entityModelNode.add(usersNode);
        DomainsNode domainsNode = new DomainsNode();
        entityModelNode.add(domainsNode);
        RefsNode refsNode = new RefsNode();
        entityModelNode.add(refsNode);
        // Only openProject fills the tables node from the stored entity model, with TableService
        // adding a node per table.
        Table[] tables = prj.getEntityModel().getTables();
        TableService.getInstance().buildTableNode(tablesNode, tables);

        BusinessModelNode businessModelNode = new BusinessModelNode(prj.getBusinessModel());
        root.add(businessModelNode);
        BusinessModelMainNode businessModelMain = new BusinessModelMainNode();
        businessModelNode.add(businessModelMain);

        FcgMain.getInstance().getMainFrame().setEntityModelNode(entityModelNode);
        FcgMain.getInstance().getMainFrame().setBusinessModelNode(businessModelNode);
        FcgMain.getInstance().getMainFrame().setProjectRootNode(root);
        FcgMain.getInstance().getMainFrame().getPrjTree().setModel(new DefaultTreeModel(root));

        //初始化已有的插件
        Plugin[] plugins = prj.getBusinessModel().getPlugins();
        // Each stored plugin is matched by its source plugin ID and version. A plugin with no UI
        // plugin registered under that pair is skipped. If createPlugin throws, the stack trace is
        // printed and the loop moves on, so one failing plugin does not stop the project from
        // opening.
        for (int i = 0; i < plugins.length; i++) {
            Plugin plugin = plugins[i];
            UIPlugin pluginObj = UIPluginManager.getInstance().getUIPlugin(plugin.getFromPluginID(), plugin.getFromPluginVersion());
            if (pluginObj != null) {
                UIPluginContext context = UIPluginManager.getInstance().getUIPluginContext(plugin.getFromPluginID(), plugin.getFromPluginVersion());
                try {
                    pluginObj.createPlugin(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // If registering the PDM file fails, the error is logged and the monitor service is
        // stopped, so the project still opens without PDM monitoring.
        try {
            this.initPDMMonitor();
        } catch (Exception ex) {
            if (log.isErrorEnabled()) {
                log.error("初始化PDM监空器失败!", ex);
            }
            PDMMonitorService.getInstance().stopMonitor();
        }

        // These run after the tree model is installed and before expandTopNodes, which is the last
        // step of opening.
        UserService.getInstance().buildUsers();
        DomainService.getInstance().buildDomains();
        RefService.getInstance().buildRefs();

        FcgMain.getInstance().getMainFrame().expandTopNodes();
    }

    /**
     * Reads the project's pdmFile extended attribute and registers its path with the PDMMonitor
     * singleton. A missing attribute or an empty value leaves the monitor untouched.
     */
    private void initPDMMonitor() {
        ExtendedAttributes attrs = FcgMain.getInstance().getProject().getExtendedAttributes();
        ExtendedAttribute pdmFileAttr = attrs.getExtendedAttribute("pdmFile");
        if (pdmFileAttr != null) {
            String pdmFile = pdmFileAttr.getStringValue();
            if (!StringUtils.isEmpty(pdmFile)) {
                PDMMonitor.getInstance().addPDMFile(pdmFile);
            }
        }
    }

    /**
     * Does nothing while no project file name is set. Open editors are saved first. If that fails,
     * the message is shown in a dialog, printed and logged, but the method does not return.
     */
    public void saveProject() {
        ProjectManager manager = new ProjectManager();

        if (FcgMain.getInstance().getProjectFileName() != null) {
            try {
                DefaultEditorManager.getInstance().save();
            } catch (Exception e) {
                String MSG = new StringBuffer("保存失败，错误提示:").append(e.getMessage())
                        .append("\n详细信息，看日志文件")
                        .toString();
                JOptionPane.showMessageDialog(FcgMain.getInstance().getMainFrame(), MSG, "FCG提示", JOptionPane.ERROR_MESSAGE);
                e.printStackTrace();

                log.error(MSG, e);
            }
            // Because the catch above does not return, the project file is written even after an
            // editor save failure.
            manager.saveProject(FcgMain.getInstance().getProject(), FcgMain.getInstance().getProjectFileName());
        }
    }

    /**
     * Loads a PDM file into a new EntityModel and swaps it into the open project. A null result
     * from the loader returns at once, leaving the tree and the project as they were.
     */
    public void loadPDM(String pPDMFile) {
        PDMLoaderManager pdmManager = DefaultPDMLoaderManager.getInstance();
        EntityModel entityModel = pdmManager.load(pPDMFile);
        if (entityModel == null) {
            return;
        }
        Table[] tables = entityModel.getTables();
        TablesNode tablesNode = FcgMain.getInstance().getMainFrame().getEntityModelNode().getTablesNode();
        DefaultTreeModel model = (DefaultTreeModel) FcgMain.getInstance().getMainFrame().getPrjTree().getModel();
        // The old table nodes are removed before the rebuild. nodeChanged and reload then tell the
        // tree model that this subtree changed, so the JTree shows the new children.
        tablesNode.removeAllChildren();
        TableService.getInstance().buildTableNode(tablesNode, tables);
        model.nodeChanged(tablesNode);
        model.reload(tablesNode);
        // The project receives the new entity model only after its table nodes are built. The
        // user, domain and ref services run after this switch.
        FcgMain.getInstance().getProject().setEntityModel(entityModel);

        UserService.getInstance().buildUsers();
        DomainService.getInstance().buildDomains();
        RefService.getInstance().buildRefs();
        FcgMain.getInstance().getMainFrame().modified = false;

        // All editors are destroyed after the swap. A failure is shown, printed and logged, but it
        // does not undo the model change already made.
        try {
            DefaultEditorManager.getInstance().destroy();
        } catch (Exception e) {
            String MSG = new StringBuffer("关闭编辑器失败，错误提示:").append(e.getMessage())
                    .append("\n详细信息，看日志文件")
                    .toString();
            JOptionPane.showMessageDialog(FcgMain.getInstance().getMainFrame(), MSG, "FCG提示", JOptionPane.ERROR_MESSAGE);
            e.printStackTrace();
            log.error(MSG, e);
        }

    }

    /**
     * 获取插件config对象
     * @param pPlugin
     * @return
     */
    public PluginConfig getPluginConfig(Plugin pPlugin) {
        // The lookup key is the pair of source plugin ID and version, taken from the plugin. A
        // null plugin is rejected by Assert.notNull before any lookup.
        Assert.notNull(pPlugin);
        Plugin plugin = pPlugin;
        PluginContext pluginContext = FcgMain.getInstance().getFcgContext().getPluginContext(plugin.getFromPluginID(), plugin.getFromPluginVersion());

        return pluginContext.getPluginConfig();
    }

    /**
     * 获取StyleConfig对象
     * @param pStyle Style对象
     * @return StyleConfig
     */
    public StyleConfig getStyleConfig(Style pStyle) {
        // A Style is matched to its StyleConfig only through the style's OID, inside the config of
        // the plugin that owns the style.
        Assert.notNull(pStyle);
        Plugin plugin = pStyle.getPlugin();
        PluginConfig pluginConfig = this.getPluginConfig(plugin);

        return pluginConfig.getStyleConfigs().getStyleConfig(pStyle.getOid());
    }

    /**
     *
     * @param pModule Module
     * @param pPluginContext UIPluginContext
     * @return boolean
     */
    public boolean reGenerateCodes(Module pModule, UIPluginContext pPluginContext) {
        // Shows a dialog of the style's generators, then builds and runs a frame with only the
        // checked ones, following the same build steps as doGenerateCodes. Returns false if the
        // dialog reports cancel once setVisible returns, and true after Fcg.execute completes.
        ReGenerateDialog dialog = new ReGenerateDialog(FcgMain.getInstance().getMainFrame(), "重新生成代码");

        // The model lists every generator of the module's style, grouped as in the style config
        // and checked by default.
        dialog.setModel(this.buildGenerateModel(pModule));
        SwingUtil.centerComponent(dialog);
        dialog.setVisible(true);

        if (dialog.isCancel()) {
            return false;
        }

        // The IDs of the checked generators are read before the dialog reference is dropped; only
        // these generators are added to the frame.
        List selectedIds = dialog.getSelectedIds();

        dialog = null;


        Module module = pModule;
        Style style = pModule.getStyle();
        Plugin plugin = style.getPlugin();
        String pluginId = plugin.getFromPluginID();
        String version = plugin.getFromPluginVersion();
        // The plugin's class loader becomes the thread's context loader before any generator is
        // created. The previous loader is not restored afterwards.
        ClassLoader classLoader = ClassLoaderHolder.getClassLoader(new PluginKey(pluginId, version));
        Thread.currentThread().setContextClassLoader(classLoader);
        PluginContext pluginContext = FcgMain.getInstance().getFcgContext().getPluginContext(plugin.getFromPluginID(),
                plugin.getFromPluginVersion());
        BusinessModel bm = plugin.getBusinessModel();
        Project pj = bm.getProject();
        EntityModel entityModel = pj.getEntityModel();


        // The project encoding is the last output-encoding fallback here, where doGenerateCodes
        // uses the module encoding instead.
        String prjEncoding = UIUtil.getPrjEncoding();


        StyleConfig sc = pluginContext.getPluginConfig().getStyleConfigs().getStyleConfig(style.getOid());

        List ids = selectedIds;

        DefaultFrameGenerator frame = new DefaultFrameGenerator();


        // Generators are added to the top frame in the order the dialog returned their IDs.
        for (int i = 0; i < ids.size(); i++) {
            String genId = (String)ids.get(i);
            GeneratorConfig gc = pluginContext.getPluginConfig().getGeneratorConfigs().getGeneratorConfig(genId);
            String tmpId = gc.getTemplateId();
            TemplateConfig tc = pluginContext.getPluginConfig().getTemplateConfigs().getTemplateConfig(tmpId);
            // These plugin-wide defaults come from the params of the template configs; they are
            // read again on every pass even though they do not depend on the generator.
            String templatesInputEncoding = (String)pluginContext.getPluginConfig().getTemplateConfigs().getParams().get("inputEncoding");
            String templatesOutputEncoding = (String)pluginContext.getPluginConfig().getTemplateConfigs().getParams().get("outputEncoding");

            Template template = new Template();

            template.setType(tc.getType());
            // Input encoding is the template's own value when not null, otherwise the plugin
            // default, which may itself be null.
            if (tc.getInputEncoding() != null) {
                template.setInputEncoding(tc.getInputEncoding());
            } else {
                template.setInputEncoding(templatesInputEncoding);
            }
            // Output encoding uses the template's value unless it is null or empty, then the
            // plugin default, then the project encoding. For example, an empty template value, no
            // outputEncoding param and a project encoding of UTF-8 resolve to UTF-8.
            if (tc.getOutpuEncoding() == null || "".equals(tc.getOutpuEncoding())) {
                if (templatesOutputEncoding == null) {
                    template.setOutputEncoding(prjEncoding);
                } else {
                    template.setOutputEncoding(templatesOutputEncoding);
                }

            } else {
                template.setOutputEncoding(tc.getOutpuEncoding());
            }
            String type = gc.getType();
            // The concrete generator class is chosen by the type string in the generator config.
            Generator generator = GeneratorFactory.getInstance(type);
                // 模板的路径
            template.setPath(pluginContext.getTemplatePath(tc.getPath()));
            generator.setTemplate(template);

            // Each config property is set on the generator by name through BeanUtils, which
            // converts the string to the property's type. If a reflective call fails, the trace is
            // printed and only that property is skipped; the rest are still applied.
            Iterator keys = gc.getProps().keySet().iterator();
            while (keys.hasNext()) {
                String key = (String)keys.next();
                String propertyValue = gc.getProperty(key);
                try {
                    BeanUtils.setProperty(generator, key, propertyValue);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
            // A generator that is a FrameGenerator is filled from the config's children. Only one
            // level is read, because a child config's own children are never fetched.
            if (generator instanceof FrameGenerator) { // 子生成器
                FrameGenerator frameGenerator = (FrameGenerator)generator;
                GeneratorConfig[] childrenConfigs = gc.get();
                for (int k = 0; k < childrenConfigs.length; k++) {
                    GeneratorConfig childConfig = childrenConfigs[k];
                    Generator childGenerator = GeneratorFactory.getInstance(childConfig.getType());
                    TemplateConfig childTemplateConfig = pluginContext.getPluginConfig().getTemplateConfigs().getTemplateConfig(childConfig.getTemplateId());
                    Template childTemplate = new Template();
                    childTemplate.setType(childTemplateConfig.getType());
                    // The child's input encoding comes only from its own template config, with no
                    // plugin default. Its output encoding follows the same three-step fallback as
                    // the parent.
                    childTemplate.setInputEncoding(childTemplateConfig.getInputEncoding());
                    if (childTemplateConfig.getOutpuEncoding() == null || "".equals(childTemplateConfig.getOutpuEncoding())) {
                        if (templatesOutputEncoding == null) {
                            childTemplate.setOutputEncoding(prjEncoding);
                        } else {
                            childTemplate.setOutputEncoding(templatesOutputEncoding);
                        }
                    } else {
                        childTemplate.setOutputEncoding(childTemplateConfig.getOutpuEncoding());
                    }
                    childTemplate.setPath(pluginContext.getTemplatePath(childTemplateConfig.getPath()));
                    childGenerator.setTemplate(childTemplate);

                    Iterator childKeys = childConfig.getProps().keySet().iterator();
                    while (childKeys.hasNext()) {
                        String key = (String)childKeys.next();
                        String propertyValue = childConfig.getProperty(key);
                        try {
                            BeanUtils.setProperty(childGenerator, key, propertyValue);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }
                    // Children are added in config order, and the filled frame generator then
                    // becomes a single entry of the top frame.
                    frameGenerator.add(childGenerator);
                }
                frame.add(frameGenerator);
            } else {
                frame.add(generator);
            }

        }

        // A fresh Context is bound to ContextHolder before handleModule and Fcg.execute, so code
        // that reads the holder during generation sees this run's context.
        Context ctx = new Context();
        ContextHolder.setContext(ctx);
        String pluginHome = pluginContext.getRealPath("");

        // handleModule writes javaType, dbType and wraperType onto the module's _allFields entries
        // before the module is placed in the context; doGenerateCodes does not run this step.
        this.handleModule(module);

        FcgConstants.setPluginHome(ctx, pluginHome);
        FcgConstants.setEntityModel(ctx, entityModel);
        // The context receives the UI plugin context passed in by the caller, not the
        // PluginContext looked up above.
        FcgConstants.setPluginContext(ctx, pPluginContext);
        FcgConstants.setModule(ctx, module);

        String stylesPreTaskScript = pluginContext.getPluginConfig().getStyleConfigs().getPreTaskScript();
        String stylesPostTaskScript = pluginContext.getPluginConfig().getStyleConfigs().getPostTaskScript();
        String stylePreTaskScript = sc.getPreTaskScript();
        String stylePostTaskScript = sc.getPostTaskScript();

        //先执行模板的preTask，然后才执行style配置的preTask
        String prefTaskScript = new StringBuffer(stylesPreTaskScript == null ? "" : stylesPreTaskScript).append(",").append(stylePreTaskScript == null ? "" : stylePreTaskScript).toString();

        // The pre-task script joins the plugin-wide value and the style's value with a comma,
        // plugin-wide first. A null part becomes empty, so "a" and null give "a,", and two nulls
        // give a lone ",".
        frame.setPreTaskScript(prefTaskScript);

        //先执行style配置的postTask，然后才执行模板的postTask
        String postTaskScript = new StringBuffer(stylePostTaskScript == null ? "" : stylePostTaskScript).append(",").append(stylesPostTaskScript == null ? "" : stylesPostTaskScript).toString();

        // The post-task order is reversed, style first: a null style value and a plugin-wide value
        // "b" give ",b".
        frame.setPostTaskScript(postTaskScript);

        // Runs the whole frame against the context. The method declares no checked exceptions, so
        // only unchecked ones can come out of this call.
        Fcg.execute(ctx, frame);
        return true;
    }

    /**
     * Builds the checkbox tree for ReGenerateDialog from the module's style config. The root is a
     * checked "all" node, and each group adds a checked node per generator ID and then a checked
     * node per child group, recursively.
     */
    private DefaultTreeModel buildGenerateModel(Module pModule) {
        Style style = pModule.getStyle();
        Plugin plugin = style.getPlugin();
        PluginContext pluginContext = FcgMain.getInstance().getFcgContext().getPluginContext(plugin.getFromPluginID(),
                plugin.getFromPluginVersion());

        StyleConfig sc = pluginContext.getPluginConfig().getStyleConfigs().getStyleConfig(style.getOid());

        CheckNode root = new CheckNode("全部", true);

        DefaultTreeModel result = new DefaultTreeModel(root);

        // A local class lets the recursive visit reach pluginContext from the enclosing method to
        // resolve generator IDs.
        class IDVisit {
            IDVisit() {
            }

            /**
             * Within a group, generator nodes come before subgroup nodes. Each generator node
             * holds the config ID and its title property, which is what the dialog returns as a
             * selected ID.
             */
            public void visit(GroupConfig pGroup, CheckNode pNode) {
                List ids = pGroup.getGeneratorIds();
                for (int i = 0; i < ids.size(); i++) {
                    String id = (String)ids.get(i);
                    GeneratorConfig config = this.getGeneratorConfig(id);
                    GeneratorNode nodeData = new GeneratorNode(config.getId(), config.getProperty("title"));

                    CheckNode checkNode = new CheckNode(nodeData, true);
                    pNode.add(checkNode);
                }
                List childGroups = pGroup.getChildren();
                for (int i = 0; i < childGroups.size(); i++) {
                    GroupConfig groupConfig = (GroupConfig)childGroups.get(i);
                    CheckNode groupNode = new CheckNode(groupConfig.getTitle(), true);
                    pNode.add(groupNode);
                    this.visit(groupConfig, groupNode);
                }
            }

            private GeneratorConfig getGeneratorConfig(String genId) {
                return pluginContext.getPluginConfig().getGeneratorConfigs().getGeneratorConfig(genId);
            }
        }
        // Passing the StyleConfig to visit(GroupConfig, ...) means StyleConfig is a GroupConfig,
        // so the style itself acts as the root group.
        new IDVisit().visit(sc, root);
        return result;
    }


    /**
     * Calls FieldsUtil.getAllFields on the module and then expands both plugin-home placeholders
     * in the three converter keys, as handleModule does. Unlike handleModule, it has no fallback
     * key when a property is missing.
     */
    private void convertDataType(Module pModule) {
        FieldsUtil.getAllFields(pModule);

        PluginContext pluginContext = FcgMain.getInstance().getFcgContext().getPluginContext(pModule.getStyle().getPlugin().getFromPluginID(),
                pModule.getStyle().getPlugin().getFromPluginVersion());

        Properties props = pluginContext.getPluginConfig().getProperties();
        String pluginHome = pluginContext.getRealPath("");
        String languageTypeKey = props.getProperty("typeConverter.languageType");

        languageTypeKey = languageTypeKey.replaceAll("%PLUGIN_HOME%", pluginHome);
        languageTypeKey = net.dratetor.ebase.fcg.util.StringUtils.replace(languageTypeKey, "${PLUGIN_HOME}", pluginHome);

        String wrapperTypeKey = props.getProperty("typeConverter.wrapperType");

        wrapperTypeKey = wrapperTypeKey.replaceAll("%PLUGIN_HOME%", pluginHome);
        wrapperTypeKey = net.dratetor.ebase.fcg.util.StringUtils.replace(wrapperTypeKey, "${PLUGIN_HOME}", pluginHome);

        String dbTypeKey = props.getProperty("typeConverter.dbType");

        dbTypeKey = dbTypeKey.replaceAll("%PLUGIN_HOME%", pluginHome);
        dbTypeKey = net.dratetor.ebase.fcg.util.StringUtils.replace(dbTypeKey, "${PLUGIN_HOME}", pluginHome);
    }

    /**
     * Looks up the class loader held for the plugin's ID and version and makes it the current
     * thread's context loader, without saving the previous loader.
     */
    private void setThreadClassLoader(Plugin pPluign) {
        String pluginId = pPluign.getFromPluginID();
        String version = pPluign.getFromPluginVersion();
        ClassLoader classLoader = ClassLoaderHolder.getClassLoader(new PluginKey(pluginId, version));
        Thread.currentThread().setContextClassLoader(classLoader);
    }

    /**
     * Builds and runs a frame of every generator the module's style lists. It follows the same
     * steps as reGenerateCodes, but without the selection dialog and without handleModule. The
     * asserts reject a null module and a module with no style before the class loader is switched.
     */
    private void doGenerateCodes(Module pModule, UIPluginContext pPluginContext) throws Exception {
        Assert.notNull(pModule, "模块对象不能为空null");
        Module module = pModule;
        Style style = pModule.getStyle();
        Assert.notNull(style, "模块所属类别为空null");
        Plugin plugin = style.getPlugin();
        this.setThreadClassLoader(plugin);
        PluginContext pluginContext = FcgMain.getInstance().getFcgContext().getPluginContext(plugin.getFromPluginID(),
                plugin.getFromPluginVersion());
        BusinessModel bm = plugin.getBusinessModel();
        Project pj = bm.getProject();
        EntityModel entityModel = pj.getEntityModel();

        // The module encoding is the last output-encoding fallback in this path.
        String moduleEncoding = UIUtil.getModuleEncoding(pModule);


        StyleConfig sc = pluginContext.getPluginConfig().getStyleConfigs().getStyleConfig(style.getOid());

        // Every generator ID the style config returns is used; no user selection applies here.
        List ids = sc.getAllGeneratorIds();

        DefaultFrameGenerator frame = new DefaultFrameGenerator();

        for (int i = 0; i < ids.size(); i++) {
            String genId = (String)ids.get(i);
            GeneratorConfig gc = pluginContext.getPluginConfig().getGeneratorConfigs().getGeneratorConfig(genId);
            String tmpId = gc.getTemplateId();
            TemplateConfig tc = pluginContext.getPluginConfig().getTemplateConfigs().getTemplateConfig(tmpId);
            String templatesInputEncoding = (String)pluginContext.getPluginConfig().getTemplateConfigs().getParams().get("inputEncoding");
            String templatesOutputEncoding = (String)pluginContext.getPluginConfig().getTemplateConfigs().getParams().get("outputEncoding");

            Template template = new Template();

            template.setType(tc.getType());
            if (tc.getInputEncoding() != null) {
                template.setInputEncoding(tc.getInputEncoding());
            } else {
                template.setInputEncoding(templatesInputEncoding);
            }
            // Output encoding uses the template's value, then the plugin default, then the module
            // encoding. For example, an empty template value with no params entry resolves to the
            // module encoding.
            if (tc.getOutpuEncoding() == null || "".equals(tc.getOutpuEncoding())) {
                if (templatesOutputEncoding == null) {
                    template.setOutputEncoding(moduleEncoding);
                } else {
                    template.setOutputEncoding(templatesOutputEncoding);
                }

            } else {
                template.setOutputEncoding(tc.getOutpuEncoding());
            }
            String type = gc.getType();
            Generator generator = GeneratorFactory.getInstance(type);
            //模板的路径
            template.setPath(pluginContext.getTemplatePath(tc.getPath()));
            generator.setTemplate(template);

            Iterator keys = gc.getProps().keySet().iterator();
            while (keys.hasNext()) {
                String key = (String)keys.next();
                String propertyValue = gc.getProperty(key);
                try {
                    BeanUtils.setProperty(generator, key, propertyValue);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
            // Child generators are built exactly as in reGenerateCodes, one level deep and with
            // the same encoding fallback, here ending in the module encoding.
            if (generator instanceof FrameGenerator) { // 子生成器
                FrameGenerator frameGenerator = (FrameGenerator)generator;
                GeneratorConfig[] childrenConfigs = gc.get();
                for (int k = 0; k < childrenConfigs.length; k++) {
                    GeneratorConfig childConfig = childrenConfigs[k];
                    Generator childGenerator = GeneratorFactory.getInstance(childConfig.getType());
                    TemplateConfig childTemplateConfig = pluginContext.getPluginConfig().getTemplateConfigs().getTemplateConfig(childConfig.getTemplateId());
                    Template childTemplate = new Template();
                    childTemplate.setType(childTemplateConfig.getType());
                    childTemplate.setInputEncoding(childTemplateConfig.getInputEncoding());
                    if (childTemplateConfig.getOutpuEncoding() == null || "".equals(childTemplateConfig.getOutpuEncoding())) {
                        if (templatesOutputEncoding == null) {
                            childTemplate.setOutputEncoding(moduleEncoding);
                        } else {
                            childTemplate.setOutputEncoding(templatesOutputEncoding);
                        }
                    } else {
                        childTemplate.setOutputEncoding(childTemplateConfig.getOutpuEncoding());
                    }
                    childTemplate.setPath(pluginContext.getTemplatePath(childTemplateConfig.getPath()));
                    childGenerator.setTemplate(childTemplate);

                    Iterator childKeys = childConfig.getProps().keySet().iterator();
                    while (childKeys.hasNext()) {
                        String key = (String)childKeys.next();
                        String propertyValue = childConfig.getProperty(key);
                        try {
                            BeanUtils.setProperty(childGenerator, key, propertyValue);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }
                    frameGenerator.add(childGenerator);
                }
                frame.add(frameGenerator);
            } else {
                frame.add(generator);
            }
        }

        // A new context is bound per call, so each generation run starts with only the four values
        // set below.
        Context ctx = new Context();
        ContextHolder.setContext(ctx);
        String pluginHome = pluginContext.getRealPath("");

        FcgConstants.setPluginHome(ctx, pluginHome);
        FcgConstants.setEntityModel(ctx, entityModel);
        FcgConstants.setPluginContext(ctx, pPluginContext);
        FcgConstants.setModule(ctx, module);

        String stylesPreTaskScript = pluginContext.getPluginConfig().getStyleConfigs().getPreTaskScript();
        String stylesPostTaskScript = pluginContext.getPluginConfig().getStyleConfigs().getPostTaskScript();
        String stylePreTaskScript = sc.getPreTaskScript();
        String stylePostTaskScript = sc.getPostTaskScript();

        //先执行模板的preTask，然后才执行style配置的preTask
        String prefTaskScript = new StringBuffer(stylesPreTaskScript == null ? "" : stylesPreTaskScript).append(",").append(stylePreTaskScript == null ? "" : stylePreTaskScript).toString();

        // The same comma join as in reGenerateCodes applies: plugin-wide value first for the
        // pre-task, style value first for the post-task.
        frame.setPreTaskScript(prefTaskScript);

        //先执行style配置的postTask，然后才执行模板的postTask
        String postTaskScript = new StringBuffer(stylePostTaskScript == null ? "" : stylePostTaskScript).append(",").append(stylesPostTaskScript == null ? "" : stylesPostTaskScript).toString();

        frame.setPostTaskScript(postTaskScript);

        // Nothing after this call restores the thread's context class loader or the ContextHolder
        // binding.
        Fcg.execute(ctx, frame);
    }

    /**
     * 生成代码
     * @param pModule Module
     * @param pPluginContext UIPluginContext
     */
    public void generateCodes(Module pModule, UIPluginContext pPluginContext) throws Exception {
        // The public entry point delegates unchanged, so assertion failures and generation
        // exceptions reach the caller.
        this.doGenerateCodes(pModule, pPluginContext);
    }

    /**
     * 属性树和fcg://转换器按当前项目重新读取.
     */
    private void resetProjectProperties() {
        // Called by both createProject and openProject right after the new project is stored.
        FcgMain.getInstance().setProjectPropertyTree(null);
        // Removes the converters registered under these four keys; handleModule later fetches
        // converters from TypeConverterFactory by key.
        TypeConverterFactory.unregiste(TypeConverter.FCG2JAVA);
        TypeConverterFactory.unregiste(TypeConverter.PDM2FCG);
        TypeConverterFactory.unregiste(TypeConverter.FCG2JAVAWRAPPER);
        TypeConverterFactory.unregiste(TypeConverter.FCG2JDBC);
    }

    private void handleModule(Module pModule) {
        PluginContext pluginContext = FcgMain.getInstance().getFcgContext().getPluginContext(pModule.getStyle().getPlugin().getFromPluginID(),
                pModule.getStyle().getPlugin().getFromPluginVersion());

        Properties props = pluginContext.getPluginConfig().getProperties();
        String pluginHome = pluginContext.getRealPath("");
        String languageTypeKey = props.getProperty("typeConverter.languageType");

        // For example, a value of %PLUGIN_HOME%/conv.xml with plugin home /p becomes /p/conv.xml.
        // Both replacements run, so either placeholder form works.
        if (net.dratetor.ebase.fcg.util.StringUtils.isEmpty(languageTypeKey)) {
            languageTypeKey = "fcg://typeConverters/fcg2Java";
        } else {
            languageTypeKey = net.dratetor.ebase.fcg.util.StringUtils.replace(languageTypeKey, "%PLUGIN_HOME%", pluginHome);
            languageTypeKey = net.dratetor.ebase.fcg.util.StringUtils.replace(languageTypeKey, "${PLUGIN_HOME}", pluginHome);
        }

        String wrapperTypeKey = props.getProperty("typeConverter.wrapperType");

        if (net.dratetor.ebase.fcg.util.StringUtils.isEmpty(wrapperTypeKey)) {
            wrapperTypeKey = "fcg://typeConverters/fcg2JavaWrapper";
        } else {
            wrapperTypeKey = net.dratetor.ebase.fcg.util.StringUtils.replace(wrapperTypeKey, "%PLUGIN_HOME%", pluginHome);
            wrapperTypeKey = net.dratetor.ebase.fcg.util.StringUtils.replace(wrapperTypeKey, "${PLUGIN_HOME}", pluginHome);
        }

        String dbTypeKey = props.getProperty("typeConverter.dbType");

        if (net.dratetor.ebase.fcg.util.StringUtils.isEmpty(dbTypeKey)) {
            dbTypeKey = "fcg://typeConverters/fcg2JavaDB";
        } else {
            dbTypeKey = net.dratetor.ebase.fcg.util.StringUtils.replace(dbTypeKey, "%PLUGIN_HOME%", pluginHome);
            dbTypeKey = net.dratetor.ebase.fcg.util.StringUtils.replace(dbTypeKey, "${PLUGIN_HOME}", pluginHome);
        }

        // The resolved keys are logged at debug level before any field is processed.
        if (log.isDebugEnabled()) {
            log.debug(new StringBuffer("languageTypeKey=").append(languageTypeKey).toString());
            log.debug(new StringBuffer("wrapperTypeKey=").append(wrapperTypeKey).toString());
            log.debug(new StringBuffer("dbTypeKey=").append(dbTypeKey).toString());
        }
        // A module without _allFields returns here unchanged, although the keys have already been
        // resolved and logged.
        ExtendedAttribute allFieldsAttr = pModule.getExtendedAttributes().getExtendedAttribute("_allFields");
        if (allFieldsAttr == null) {
            return;
        }
        ExtendedAttribute[] children = allFieldsAttr.getExtendedAttributes();

        for (int i = 0; i < children.length; i++) {
            ExtendedAttribute child = children[i];
            String code = child.getStringValue("code");
            String fcgType = child.getStringValue("fcgType");

            // A field with no fcgType falls back to the type of the column with the same code in
            // the module's entity table.
            if (fcgType == null) {
                fcgType = this.getFieldType(pModule, code);
            }

            int len = child.getIntValue("length");
            int precsion = child.getIntValue("precision");

            // Each field's type, length and precision go into one DataType, which is passed to all
            // three converters.
            DataType dataType = new DataType();
            dataType.setType(fcgType);
            dataType.setLength(len);

            dataType.setPrecision(precsion);
            // The same DataType goes through the language converter, then the db converter, then
            // the wrapper converter; each result is kept on the field under its Field property name.
            child.addExtendedAttribute(new ExtendedAttribute("javaType", TypeConverterFactory.getTypeConverter(languageTypeKey).convert(dataType).getType()));
            child.addExtendedAttribute(new ExtendedAttribute("dbType", TypeConverterFactory.getTypeConverter(dbTypeKey).convert(dataType).getType()));
            child.addExtendedAttribute(new ExtendedAttribute("wraperType", TypeConverterFactory.getTypeConverter(wrapperTypeKey).convert(dataType).getType()));
        }

    }

    /**
     * Finds the table by the module's entity OID and returns the type of the column with the given
     * code. The entity model is reached through style, plugin, business model and project, not
     * through FcgMain.
     */
    private String getFieldType(Module pModule, String pCode) {
        String tableId = pModule.getEntityOID();
        EntityModel entityModel = pModule.getStyle().getPlugin().getBusinessModel().getProject().getEntityModel();
        Table table = entityModel.getTable(tableId);
        Column cln = table.getColumnByCode(pCode);

        return cln.getType();
    }

    /**
     * Does nothing for a null or blank script. Otherwise it renders the script text as a template
     * against the Context converted to a Velocity context, then passes the rendered text to the
     * TSEngine singleton's runFile.
     */
    private void runScript(String pScript, Context ctx) {
        if (pScript == null) {
            return;
        }
        if (pScript.trim().length() == 0) {
            return;
        }
        TSEngine engine = TSEngine.getInstance();
        String realScript = net.dratetor.ebase.fcg.util.StringUtils.getText(VelocityHelper.context2VelocityContext(ctx), pScript);
        engine.runFile(realScript);
    }
}
