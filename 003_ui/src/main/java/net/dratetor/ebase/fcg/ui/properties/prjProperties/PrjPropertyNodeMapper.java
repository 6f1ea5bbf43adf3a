/*
 * Gives the /typeConverters property a plain PropertyNode and leaves every other property to the
 * default node mapper.
 */
package net.dratetor.ebase.fcg.ui.properties.prjProperties;

import net.dratetor.ebase.fcg.ui.properties.DefaultPropertyNodeMapper;
import net.dratetor.ebase.fcg.ui.properties.Property;
import net.dratetor.ebase.fcg.ui.properties.PropertyNode;

/**
 * <p>Title       : PrjPropertyNodeMapper 定义了各节点和其对应的PropertyNode的映射 </p>
 * <p>Description :  </p>
 */
public class PrjPropertyNodeMapper extends DefaultPropertyNodeMapper {

  public PrjPropertyNodeMapper() {
  }

  public PropertyNode mapper(Property pProperty) {
    pProperty.getCatalog();
    String path = pProperty.getPath();

    // 仅显示一条记录,不能添加或删除行
    if ("/typeConverters".equals(path)) {
      return new PropertyNode(pProperty);
    }

    return super.mapper(pProperty);
  }

}
