/*
 * Project-specific PropertyPanel that supplies the project's editor mapper, node mapper and the
 * two catalog converter mappers, one for saving PropertyData as ExtendedAttribute and one for
 * loading it back. Each getter builds a new mapper every time it is called.
 */
package net.dratetor.ebase.fcg.ui.properties.prjProperties;

import net.dratetor.ebase.fcg.ui.properties.PropertyEditorMapper;
import net.dratetor.ebase.fcg.ui.properties.PropertyNodeMapper;
import net.dratetor.ebase.fcg.ui.properties.PropertyPanel;
import net.dratetor.ebase.fcg.ui.properties.PropertyTree;
import net.dratetor.ebase.fcg.ui.properties.util.Catalog2AttributeConverterMapper;
import net.dratetor.ebase.fcg.ui.properties.util.Catalog2PropertyDataConverterMapper;

/**
 * <p>Title       : PrjPropertyPanel </p>
 * <p>Description :  </p>
 */
public class PrjPropertyPanel extends PropertyPanel {

  /**
   * With the no-argument constructor the base class decides the tree, since none is passed to it.
   */
  public PrjPropertyPanel() {
  }

  public PrjPropertyPanel(PropertyTree pPropertyTree) {
    super(pPropertyTree);
  }

  protected PropertyEditorMapper getPropertyEditorMapper() {
    return new PrjPropertyEditorMapper();
  }

  protected PropertyNodeMapper getPropertyNodeMapper() {
    return new PrjPropertyNodeMapper();
  }

  protected Catalog2PropertyDataConverterMapper getPropertyConverterMapper() {
    return new PrjCatalog2PropertyDataConverterMapper();
  }

  protected Catalog2AttributeConverterMapper getAttributeConverterMapper() {
    return new PrjCatalog2AttributeConverterMapper();
  }

  /**
   * Returning true makes the base panel show its bak panel.
   */
  protected boolean isShowBakPanel() {
    return true;
  }
}
