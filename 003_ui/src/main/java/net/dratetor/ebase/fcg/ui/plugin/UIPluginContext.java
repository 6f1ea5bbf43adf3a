package net.dratetor.ebase.fcg.ui.plugin;

import java.awt.Component;
import java.io.InputStream;

import javax.swing.ImageIcon;
import javax.swing.tree.MutableTreeNode;

import net.dratetor.ebase.fcg.metadata.BusinessModel;
import net.dratetor.ebase.fcg.metadata.EntityModel;
import net.dratetor.ebase.fcg.metadata.Project;
import net.dratetor.ebase.fcg.plugin.cfg.StyleConfig;
import net.dratetor.ebase.fcg.plugin.cfg.UserAttribute;
import net.dratetor.ebase.fcg.ui.editor.EditorManager;
import net.dratetor.ebase.fcg.ui.node.BusinessModelNode;

/**
 * 这个接口定义的方法,是用来访问控制FCG主框架的.<br/>
 * 给每一个插件创建属于他们自己独有的一套功能
 */
public interface UIPluginContext {

	/**
	 * 获取插件的唯一ID
	 * @return 插件的唯一ID
	 */
	public String getPluginID();

	/**
	 * 当有多个插件要处理同一种节点的动操作的时候,需要对节点的ID拼凑上一个唯一的标识.
	 * @return 插件名字空间
	 */
	public String getNamespace();
	
	/**
	 * Looks up a plugin config property by name.
	 */
	public String getProperty(String pName);

	/**
	 * 根据路径来获取ImageIcon.
	 * @param pIconPath 图片的路径
	 * @return ImageIcon 如果图标路径无效则返回null
	 */
	public ImageIcon getIcon(String pIconPath);
	
	/**
	 * 获取当前插件版本
	 * @return 当前插件版本
	 */
	public String getPluginVersion();
	
	/**
	 * 获取当前插件名称
	 * @return 当前插件名称
	 */
	public String getPluginName();
	
	
	/**
	 * 获取当前插件实现类
	 * @return 当前插件实现类
	 */
	public String getPluginClass();

	
	/**
	 * 获取当前插件风格值集合<br/>
	 * @return 当前插件风格值集合(StyleConfig)
	 */
	public StyleConfig[] getStyleConfigs() ;
	
	/**
	 * 获取插件自定义属性列表
	 * @return 插件自定义属性列表
	 */
	public UserAttribute[] getUserAttributes();
	
	/**
	 * 获取编辑管理器
	 * @return 编辑管理器
	 */
	public EditorManager getEditorManager();

	/**
	 * 获取主窗口<br>
	 * 给插件提供一些方法,可以用于控制弹出一些对话框
	 * @return 主窗口
	 */
	public Component getMainFrame();
	
	/**
	 * 获取业务模块
	 * @return 业务模块
	 */
	public BusinessModel getBusinessModel();
	
	/**
	 * 获取当前实体模型
	 * @return 当前实体模型
	 */
	public EntityModel getEntityModel();
	
	/**
	 * 根据逻辑路径获取真实路径
	 * @return 真实路径
	 */
	public String getRealPath(String pPath);

	/**
	 * 根据路径来获取InputStream
	 * @param pInputPath 根据路径来获取InputStream
	 * @return InputStream
	 */
	public InputStream getResourceAsStream(String pInputPath);	

	/**
	 * 获取插件的ClassLoader
	 * @return ClassLoader
	 */
	public ClassLoader getClassLoader() ;

	/**
	 * 获取大图标
	 * @return 大图标如果不存在则返回null
	 */
	public ImageIcon getBigIcon();

	/**
	 * 获取小图标
	 * @return 小图标如果不存在则返回null
	 */
	public ImageIcon getSmallIcon();
	
	/**
	 * 获取当前项目实例
	 * @return 当前项目实例
	 */
	public Project getProject();
	
	/**
	 * 获取业务模块根节点
	 * @return 业务模块根节点
	 */
	public BusinessModelNode getBusinessModelNode();
	
	/**
	 * 往JTree中插入一个节点
	 * @param pNewNode 新增的节点
	 * @param pParentNode 父节点
	 */
	public void insertNode(MutableTreeNode pNewNode, MutableTreeNode pParentNode);

	/**
	 * 根据类的路径名,创建一个实例对象
	 * @param pClassName 类的路径名
	 * @return 实例的类
	 */
	public Object newInstance(String pClassName);
}
