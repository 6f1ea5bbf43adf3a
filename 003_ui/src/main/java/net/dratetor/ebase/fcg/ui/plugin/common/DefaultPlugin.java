/*
 * Supplies the default UI plugin behaviour: building the plugin's tree node and seeding plugin
 * attributes the first time the plugin is initialised. createPluginNode places a PluginMainNode
 * first, then one ModuleNode for each module of each style. When the plugin has no "pluginAttrs"
 * attribute, init renders default attributes from a Velocity template and adds them. It then
 * appends a "userAttrs" branch built from the context's user attributes, whose values have
 * FCG_PATH resolved to the project save path.
 */
package net.dratetor.ebase.fcg.ui.plugin.common;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.dratetor.ebase.fcg.engine.Context;
import net.dratetor.ebase.fcg.engine.Template;
import net.dratetor.ebase.fcg.engine.TemplateEngine;
import net.dratetor.ebase.fcg.engine.TemplateEngineFactory;
import net.dratetor.ebase.fcg.generator.TemplateUtil;
import net.dratetor.ebase.fcg.metadata.BusinessModel;
import net.dratetor.ebase.fcg.metadata.ExtendedAttribute;
import net.dratetor.ebase.fcg.metadata.ExtendedAttributes;
import net.dratetor.ebase.fcg.metadata.Module;
import net.dratetor.ebase.fcg.metadata.Plugin;
import net.dratetor.ebase.fcg.metadata.Style;
import net.dratetor.ebase.fcg.metadata.util.MetadataUtil;
import net.dratetor.ebase.fcg.plugin.cfg.UserAttribute;
import net.dratetor.ebase.fcg.ui.node.FcgTreeNode;
import net.dratetor.ebase.fcg.ui.plugin.AbstractUIPlugin;
import net.dratetor.ebase.fcg.ui.plugin.UIPluginContext;
import net.dratetor.ebase.fcg.ui.plugin.common.node.ModuleNode;
import net.dratetor.ebase.fcg.ui.plugin.common.node.PluginMainNode;
import net.dratetor.ebase.fcg.ui.plugin.common.node.PluginNode;
import net.dratetor.ebase.fcg.ui.properties.Property;
import net.dratetor.ebase.fcg.ui.properties.support.StringData;
import net.dratetor.ebase.fcg.ui.properties.util.PropertyUtil;
import net.dratetor.ebase.fcg.ui.util.UIUtil;

public class DefaultPlugin extends AbstractUIPlugin {
    //创建插件时的根节点
    protected FcgTreeNode createPluginNode(UIPluginContext pContext) throws Exception {
        String pluginID = pContext.getPluginID();
        String pluginVersion = pContext.getPluginVersion();
        BusinessModel businessModel = pContext.getBusinessModel();
        Plugin plugin = businessModel.getPlugin(pluginID, pluginVersion);
        // The main node is added before the module nodes, so it is the first child of the plugin
        // node.
        PluginNode result = new PluginNode(plugin, pContext);

        PluginMainNode pluginMainNode = new PluginMainNode(plugin, pContext);
        result.add(pluginMainNode);

        //查找所有模块
        Module[] modules = getAllModules(plugin);
        for (int i = 0; i < modules.length; i++) {
            Module module = modules[i];
            ModuleNode moduleNode = new ModuleNode(module, pContext);
            result.add(moduleNode);
        }
        return result;
    }

    private Module[] getAllModules(Plugin pPlugin) {
        // A null plugin gives no modules, so no module nodes are added.
        if (pPlugin == null) return new Module[0];
        List result = new ArrayList();
        Style[] styles = pPlugin.getStyles();
        for (int j = 0; j < styles.length; j++) {
            Style style = styles[j];
            // Modules are concatenated style by style, keeping each style's own order.
            result.addAll(Arrays.asList(style.getModules()));
        }
        return (Module[]) result.toArray(new Module[0]);
    }


    public void init(UIPluginContext pContext) throws Exception {
        Plugin plugin = pContext.getBusinessModel().getPlugin(pContext.getPluginID(), pContext.getPluginVersion());
        ExtendedAttributes attrs = plugin.getExtendedAttributes();
        ExtendedAttribute pluginAttrs = attrs.getExtendedAttribute("pluginAttrs");
        // Defaults are seeded only when "pluginAttrs" is absent, so a plugin that already has them
        // keeps its stored values on later init calls.
        if (pluginAttrs == null) {
            plugin.getExtendedAttributes().addExtendedAttribute(loadDefaultExtendedAttribute());
            // The attribute is read again after adding, so the user attributes go under the
            // "children" entry of the rendered defaults.
            pluginAttrs = attrs.getExtendedAttribute("pluginAttrs");
            ExtendedAttribute children = pluginAttrs.getExtendedAttribute("children");
            ExtendedAttribute userAttrs = loadUserAttributes(pContext);
            children.addExtendedAttribute(userAttrs);
        }
    }

    private ExtendedAttribute loadUserAttributes(UIPluginContext pContext) {
        UserAttribute[] userAttributes = pContext.getUserAttributes();
        // A local class lets visit recurse. Each UserAttribute becomes a Property under its
        // parent, and its children are visited depth-first beneath it.
        class UserAttributeVisit {
            public void visit(UserAttribute pUserAttribute, Property pParentProperty) {
                Property prop = new Property();
                prop.setCode(pUserAttribute.getCode());
                prop.setName(pUserAttribute.getName());
                prop.setRemark(pUserAttribute.getRemark());
                prop.setCatalog(pUserAttribute.getCatalog());
                pParentProperty.addProperty(prop);
                //重新设置value，FCG_PATH从全局变量中取出工程的真实保存路径
                StringData valueData = new StringData();
                // A null value becomes an empty string; any other value is taken in its string
                // form.
                String strValue = ((pUserAttribute.getValue() == null) ? "" : pUserAttribute.getValue() + "");
                Context context = new Context();
                String savePath = UIUtil.getPrjSavePath();
                // Only FCG_PATH is in this context, set to the project save path, so getRealText
                // can replace it within the value.
                context.put("FCG_PATH", savePath);
                TemplateUtil template = TemplateUtil.getInstance();
                String realValue = template.getRealText(strValue, context);

                valueData.setValue(realValue);
                prop.setData(valueData);
                List children = pUserAttribute.getChildren();
                for (int i = 0; i < children.size(); i++) {
                    UserAttribute child = (UserAttribute) children.get(i);
                    visit(child, prop);
                }
            }
        }
        ;
        UserAttributeVisit visitor = new UserAttributeVisit();


        // This root property gathers every top-level user attribute before the whole branch is
        // converted into one ExtendedAttribute.
        Property userAttrsProperty = new Property();
        userAttrsProperty.setCode("userAttrs");
        userAttrsProperty.setName("用户扩展属性");
        userAttrsProperty.setCatalog("typeProperty");
        userAttrsProperty.setRemark("选择“用户扩展属性”节点，通过右建菜单，可以创建各种类型的儿子节点");

        for (int i = 0; i < userAttributes.length; i++) {
            visitor.visit(userAttributes[i], userAttrsProperty);
        }

        return PropertyUtil.convert(userAttrsProperty);
    }

    private ExtendedAttribute loadDefaultExtendedAttribute() {
        // The template is read as UTF-8, and its rendered output is the text of the default plugin
        // attributes.
        Template exporterVM = new Template();
        exporterVM.setType("Velocity");
        exporterVM.setPath("net/dratetor/ebase/fcg/ui/plugin/common/properties/DefaultProperties.vm");
        exporterVM.setInputEncoding("utf-8");
        TemplateEngine engine = TemplateEngineFactory.getInstance(exporterVM.getType());

        Context context = new Context();
        String savePath = UIUtil.getPrjSavePath();
        // savePath, packagePrefix and prjCode are the variables available to the template, taken
        // from project-level settings.
        context.put("savePath", savePath);
        context.put("packagePrefix", UIUtil.getDefaultPackagePrefix());//工程级别配置
        context.put("prjCode", UIUtil.getDefaultBeanPrefix());//工程级别配置
        StringWriter writer = new StringWriter();
        engine.mergeTemplate(exporterVM, context, writer);
        String defaultAttrs = writer.toString();
        // The merged text is parsed into the ExtendedAttribute that init adds to the plugin.
        return MetadataUtil.buildExtendedAttribute(defaultAttrs);
    }
}
