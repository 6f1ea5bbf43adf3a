/*
 * Fixed-size window that edits the project's property tree through a PrjPropertyPanel. init must
 * run before the frame is used, because isValidData, doOk and doCancel all go through the panel
 * that init creates. On OK, or on cancel when the panel reports changes, the tree is converted
 * into an ExtendedAttribute and added to the current project's extended attributes. The tree is
 * also stored as the project's property tree, the main frame is flagged as modified, and every
 * converter registered with TypeConverterFactory is dropped.
 */
package net.dratetor.ebase.fcg.ui.properties.prjProperties;

import java.awt.Dimension;

import net.dratetor.ebase.fcg.metadata.ExtendedAttribute;
import net.dratetor.ebase.fcg.metadata.ExtendedAttributes;
import net.dratetor.ebase.fcg.metadata.converter.TypeConverterFactory;
import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.panels.FcgJFrame;
import net.dratetor.ebase.fcg.ui.properties.PropertyTree;
import net.dratetor.ebase.fcg.ui.properties.util.PropertyUtil;

/**
 * <p>Title       : ProjectPropertyFrame </p>
 * <p>Description :  </p>
 */
public class ProjectPropertyFrame extends FcgJFrame {
  private static final long serialVersionUID = 1L;

  public ProjectPropertyFrame() {
    super("设置项目属性");
  }

  public ProjectPropertyFrame(String title) {
    super(title);
  }

  private PrjPropertyPanel propertyPanel = null;
  private PropertyTree propertyTree = null;

  /**
   * The tree is kept so that doOk and doCancel can convert it later; pack then sizes the frame
   * from getPreferredSize.
   */
  public void init(PropertyTree pPropertyTree) {
    propertyTree = pPropertyTree;
    propertyPanel = new PrjPropertyPanel(pPropertyTree);

    setContentPane(propertyPanel);
    pack();
  }

  /**
   * 获取默认的大小
   * @return Dimension
   */
  public Dimension getPreferredSize() {
    // The minimum and maximum sizes return this same value, so the frame asks for exactly 720 by
    // 520.
    return new Dimension(720, 520);
  }

  protected boolean isValidData() {
    return propertyPanel.isValidData();
  }

  protected void doOk() {
    // save data
    propertyPanel.doOk();

    // update project's extendedAttributes
    ExtendedAttribute ex = PropertyUtil.convert(propertyTree.getRoot(),
                                                new PrjCatalog2PropertyDataConverterMapper());
    ExtendedAttributes eAttrs = FcgMain.getInstance().getProject().getExtendedAttributes();

    // 系统编辑属性
    FcgMain.getInstance().setProjectPropertyTree(propertyTree);

    // 扩展属性
    eAttrs.addExtendedAttribute(ex);

    FcgMain.getInstance().getMainFrame().modified = true;

    TypeConverterFactory.unregisteAll();
  }

  protected void doCancel() {
    // 确保PropertyEditor里的数据同步了
    if (propertyPanel.isModify()) {
      // update project's extendedAttributes
      ExtendedAttribute ex = PropertyUtil.convert(propertyTree.getRoot(),
                                                  new PrjCatalog2PropertyDataConverterMapper());
      ExtendedAttributes eAttrs = FcgMain.getInstance().getProject().getExtendedAttributes();
      eAttrs.addExtendedAttribute(ex);
      FcgMain.getInstance().getMainFrame().modified = true;

      FcgMain.getInstance().setProjectPropertyTree(propertyTree);

      TypeConverterFactory.unregisteAll();
    }
  }

  /**
   * 最小
   * @return Dimension
   */
  public Dimension getMinimumSize() {
    return getPreferredSize();
  }

  /**
   * 最大
   * @return Dimension
   */
  public Dimension getMaximumSize() {
    return getPreferredSize();
  }

  protected boolean isShowOk() {
    return true;
  }
}
