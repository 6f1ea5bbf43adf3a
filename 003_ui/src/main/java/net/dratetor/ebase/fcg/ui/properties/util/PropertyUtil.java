/*
 * Converts a tree of Property objects into a tree of ExtendedAttribute nodes and back, walking the
 * children recursively with a local visitor class in each direction. Each property becomes a node
 * with code, name, remark and catalog child attributes, an optional data node, and a children node
 * whose entries are named by each child's code. The catalog string selects, through a mapper, the
 * converter for the data part, and the one-argument overloads supply the default mappers. A
 * catalog the mapper does not know makes either direction throw a NullPointerException.
 */
package net.dratetor.ebase.fcg.ui.properties.util;

import net.dratetor.ebase.fcg.metadata.ExtendedAttribute;
import net.dratetor.ebase.fcg.ui.properties.Property;
import net.dratetor.ebase.fcg.ui.properties.PropertyData;
import net.dratetor.ebase.fcg.ui.properties.util.support.DefaultCatalog2AttributeConverterMapper;
import net.dratetor.ebase.fcg.ui.properties.util.support.DefaultCatalog2PropertyDataConverterMapper;

public class PropertyUtil {
    /**
     * Private constructor, since only static methods are offered.
     */
    private PropertyUtil() {

    }

    /**
     * 将当前属性对象转换成一个扩展属性对象
     *
     * @param pProperty
     * @return
     */
    public static ExtendedAttribute convert(Property pProperty) {
        // A new default mapper is made on each call, so no converter instances are shared between
        // calls.
        return convert(pProperty,
                       new DefaultCatalog2PropertyDataConverterMapper());
    }

    /**
     * 将当前属性对象转换成一个扩展属性对象
     *
     * @param pProperty
     * @return
     */
    public static ExtendedAttribute convert(Property pProperty,
                                            Catalog2PropertyDataConverterMapper pConverter) {
        // A null property gives null rather than an empty node.
        if (pProperty == null) return null;
        // The root node is named after the property's code; visit sets the same name again and
        // then fills it.
        final ExtendedAttribute result = new ExtendedAttribute(pProperty.
                getCode());
        // A local class lets visit call itself for each child while reading pConverter from the
        // enclosing method.
        class PropertyVisit {
            public void visit(Property pProperty,
                              ExtendedAttribute pExtendedAttribute) {
                if (pProperty == null) return;
                if (pExtendedAttribute == null) return;
                pExtendedAttribute.setName(pProperty.getCode());
                //构造属性
                ExtendedAttribute codeAttr = new ExtendedAttribute("code",
                        pProperty.getCode());
                ExtendedAttribute nameAttr = new ExtendedAttribute("name",
                        pProperty.getName());
                ExtendedAttribute remarkAttr = new ExtendedAttribute("remark",
                        pProperty.getRemark());
                ExtendedAttribute catalogAttr = new ExtendedAttribute(
                        "catalog", pProperty.getCatalog());
                ExtendedAttribute childrenAttr = new ExtendedAttribute(
                        "children");
                //转换属性
                PropertyData2AttributeConverter attributeConverter = pConverter.
                        mapper(pProperty.getCatalog());
                // The default mapper returns null for any catalog it does not list, including a
                // null catalog, and this is turned into an exception whose message names the
                // catalog.
                if (attributeConverter == null)
                    throw new NullPointerException(
                            new StringBuffer("类别:").append(pProperty.
                            getCatalog()).append(" 对应的AttributeConverter不存在").
                            toString());
                ExtendedAttribute dataAttr = attributeConverter.convert(
                        pProperty.getData());
                //添加属性
                pExtendedAttribute.addExtendedAttribute(codeAttr);
                pExtendedAttribute.addExtendedAttribute(nameAttr);
                pExtendedAttribute.addExtendedAttribute(remarkAttr);
                pExtendedAttribute.addExtendedAttribute(catalogAttr);
                // The default converters return null when the data is null or of the wrong type,
                // and then no data node is written.
                if (dataAttr != null)
                    pExtendedAttribute.addExtendedAttribute(dataAttr);
                // The children node is added even when empty, so the reverse walk always finds it
                // for trees built here.
                pExtendedAttribute.addExtendedAttribute(childrenAttr);
                //访问子节点
                Property[] props = (Property[]) pProperty.children().toArray(new
                        Property[0]);
                for (int i = 0; i < props.length; i++) {
                    Property prop = props[i];
                    ExtendedAttribute attr = new ExtendedAttribute(prop
                            .getCode());
                    childrenAttr.addExtendedAttribute(attr);
                    visit(prop, attr);
                }
            }
        }
        PropertyVisit visit = new PropertyVisit();
        visit.visit(pProperty, result);

        return result;
    }

    /**
     * 将指定的扩展属性对象转换属性视图对象
     *
     * @param pExtenedAttribute
     * @return
     */
    public static Property convert(ExtendedAttribute pExtenedAttribute) {
        return convert(pExtenedAttribute,
                       new DefaultCatalog2AttributeConverterMapper());
    }


    /**
     * 将指定的扩展属性对象转换属性视图对象
     *
     * @param pExtenedAttribute
     * @return
     */
    public static Property convert(ExtendedAttribute pExtenedAttribute,
                                   Catalog2AttributeConverterMapper pConverter) {
        // A null attribute gives null.
        if (pExtenedAttribute == null) return null;
        // A local class lets visit recurse while reading pConverter from the enclosing method.
        class AttributeVisit {
            public void visit(ExtendedAttribute pExtendedAttribute,
                              Property pProperty) {
                if (pExtendedAttribute == null) return;

                //获取属性名称
                String code = pExtendedAttribute.getStringValue("code");
                // A node without a code child is skipped; for a child node this leaves the
                // Property already added to its parent with no fields set.
                if (code == null) return;
                String name = pExtendedAttribute.getStringValue("name");
                String remark = pExtendedAttribute.getStringValue("remark");
                String catalog = pExtendedAttribute.getStringValue("catalog");
                //设置属性
                pProperty.setCode(code);
                pProperty.setName(name);
                pProperty.setRemark(remark);
                pProperty.setCatalog(catalog);
                //转换属性数据
                ExtendedAttribute dataAttribute = pExtendedAttribute.
                        getExtendedAttribute("data");
                // The converter is chosen by the catalog read from this node, so a node with no
                // catalog child leads to the exception below under the default mapper.
                Attribute2PropertyDataConverter attributeConverter =
                        pConverter.mapper(catalog);
                if (attributeConverter == null) {
                    String MSG = new StringBuffer("属性类别: ").append(catalog).
                            append(" 没有对应的转换器.").toString();
                    throw new NullPointerException(MSG);
                }
                PropertyData propertyData = attributeConverter.convert(
                        dataAttribute);
                pProperty.setData(propertyData);
                //获取子属性
                ExtendedAttribute childrenAttribute = pExtendedAttribute.
                        getExtendedAttribute("children");
                // A node with no children node ends the walk at this level.
                if (childrenAttribute == null) return;
                ExtendedAttribute[] attrs = childrenAttribute.
                        getExtendedAttributes();
                for (int i = 0; i < attrs.length; i++) {
                    ExtendedAttribute attr = attrs[i];
                    // Each child Property is added to its parent before it is filled, so the
                    // children keep the order of the attributes.
                    Property prop = new Property();
                    pProperty.addProperty(prop);
                    visit(attr, prop);
                }
            }
        }

        AttributeVisit visit = new AttributeVisit();
        Property result = new Property();
        visit.visit(pExtenedAttribute, result);

        return result;
    }


}
