/*
 * A fixed-size window that hosts a PropertyPanel for a PropertyTree. init must be called before
 * the frame is used, because validation and OK handling both go to the panel it creates. The main
 * method shows the flow: it configures the Alloy look and feel, opens a project file, and converts
 * one extended attribute into a Property tree. It then shows that tree in the frame and finally
 * converts the tree back and prints the result.
 */
package net.dratetor.ebase.fcg.ui.properties;

import com.incors.plaf.alloy.AlloyLookAndFeel;
import com.incors.plaf.alloy.DefaultAlloyTheme;

import java.awt.Dimension;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import net.dratetor.ebase.fcg.metadata.ExtendedAttribute;
import net.dratetor.ebase.fcg.metadata.Project;
import net.dratetor.ebase.fcg.metadata.ProjectManager;
import net.dratetor.ebase.fcg.ui.panels.FcgJFrame;
import net.dratetor.ebase.fcg.ui.properties.util.PropertyUtil;
import net.dratetor.ebase.fcg.ui.util.FcgAlloyFontTheme;
import net.dratetor.ebase.fcg.ui.util.SwingUtil;

public class PropertyFrame extends FcgJFrame {

  public PropertyFrame() {
    super();
  }

  /**
   * @param title
   */
  public PropertyFrame(String title) {
    super(title);
  }
  
  /**
   * Stays null until init runs; isValidData and doOk dereference it, so calling them before init
   * throws NullPointerException.
   */
  private PropertyPanel propertyPanel = null;
  public void init(PropertyTree pPropertyTree) {
    propertyPanel = new PropertyPanel(pPropertyTree);
    setContentPane(propertyPanel);
    // pack sizes the frame from getPreferredSize, which is fixed below.
    pack();
  }

  /* (非 Javadoc)
   * @see net.dratetor.ebase.fcg.ui.panels.FcgJFrame#getPreferredSize()
   */
  public Dimension getPreferredSize() {
    // The minimum and maximum sizes return this same 720 by 520 dimension, so layout managers that
    // honour them keep the frame at this size.
    return new Dimension(720, 520);
  }

  /* (non-Javadoc)
   * @see net.dratetor.ebase.fcg.ui.panels.FcgJFrame#isValidData()
   */
  protected boolean isValidData() {
    return propertyPanel.isValidData();
  }

  /* (non-Javadoc)
   * @see net.dratetor.ebase.fcg.ui.panels.FcgJFrame#doOk()
   */
  protected void doOk() {
    propertyPanel.doOk();
  }

  /**
   * 获得最小的尺寸
   * 
   * @return 最小尺寸
   */
  public Dimension getMinimumSize() {
    return getPreferredSize();
  }

  /**
   * 获得最大的尺寸
   * 
   * @return 最大尺寸
   */
  public Dimension getMaximumSize() {
    return getPreferredSize();
  }

  /**
   * Makes the inherited frame logic show an OK button.
   */
  protected boolean isShowOk() {

    return true;
  }

  
  /**
   * @param args
   */
  
  public static void main(String args[]) {
    // Look-and-feel properties are set before the look and feel is built and installed, and before
    // any component is created, so the new frame uses them.
    AlloyLookAndFeel
      .setProperty("alloy.licenseCode", "LICENSE_CODE_PLACEHOLDER");
    AlloyLookAndFeel.setProperty("alloy.isLookAndFeelFrameDecoration", "true");
    AlloyLookAndFeel.setProperty("alloy.titlePaneTextAlignment", "left");

    
    FcgAlloyFontTheme fontTheme = new FcgAlloyFontTheme();
    DefaultAlloyTheme glassTheme = new DefaultAlloyTheme(fontTheme);

    AlloyLookAndFeel laf = new AlloyLookAndFeel(glassTheme);
    try {
      // On failure the stack trace is printed and startup goes on with the default look and feel.
      UIManager.setLookAndFeel(laf);
    }
    catch (UnsupportedLookAndFeelException e) {
      e.printStackTrace();
    }

    PropertyFrame dialog = 
      new PropertyFrame();
    dialog.setTitle("项目属性");

    ProjectManager prjManager = new ProjectManager();
    // The file name is resolved relative to the working directory.
    Project prj = prjManager.openProject("PropertyPrj.xml.fcg");
    ExtendedAttribute attributes = 
      prj.getEntityModel()
      .getExtendedAttributes()
      .getExtendedAttribute("prjAttrs");
    
    // Converts the "prjAttrs" extended attribute into a Property tree for the editor.
    Property prjRoot = PropertyUtil.convert(attributes);
    PropertyTree tree = new PropertyTree(prjRoot);
    dialog.init(tree);

    SwingUtil.centerComponent(dialog);
    dialog.setVisible(true);

    // Converts the Property tree back into an ExtendedAttribute and prints it to standard error.
    ExtendedAttribute ex = PropertyUtil.convert(prjRoot);
    System.err.println(ex.toString());
    
  }

}
