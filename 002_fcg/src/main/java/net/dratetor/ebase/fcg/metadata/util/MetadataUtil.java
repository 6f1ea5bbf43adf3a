/*
 * Turns an XML string of nested extendedAttribute elements into a tree of ExtendedAttribute
 * objects. buildExtendedAttribute parses the string with XMLHelper and copies the root's name
 * attribute and own text into the result. A local visitor then walks the children depth-first,
 * adding one child ExtendedAttribute per element in document order. A parse failure prints the
 * stack trace and yields null; main runs the method on a two-level sample.
 */
package net.dratetor.ebase.fcg.metadata.util;

import java.io.StringReader;

import net.dratetor.ebase.fcg.metadata.ExtendedAttribute;
import net.dratetor.ebase.fcg.util.XMLHelper;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;

/**
 * 用于辅助处理元数据相关信息的工具类
 */
public class MetadataUtil {
  /**
   * Private so the class is used only through its static methods.
   */
  private MetadataUtil() {

  }

  /**
   * 
   * <extendedAttribute name="basicInfo"> <extendedAttribute name="a" >avalue
   * </extendedAttribute> </extendedAttribute>
   * 
   * 
   * @param pStr
   * @return 解析失败时返回null
   */
  public static ExtendedAttribute buildExtendedAttribute(String pStr) {
    Document doc = null;
    try {
      doc = XMLHelper.getDocument(new StringReader(pStr));
    }
    catch (DocumentException e) {
      e.printStackTrace();
      return null;
    }
    Element root = doc.getRootElement();

    ExtendedAttribute result = new ExtendedAttribute();

    String attrName = XMLHelper.getAttributeValue(root, "name");
    // getText takes only the element's own text, so a parent's value leaves out its
    // children's text. In the example, the root's value is empty.
    String attrValue = root.getText();
    result.setName(attrName);
    result.setValue(attrValue);

    class Visitor {
      public void visit(Element pElm, ExtendedAttribute pAttr) {
        if (pElm == null || pAttr == null) {
          return;
        }
        // Only children named extendedAttribute are taken; other elements and everything under
        // them are skipped.
        Element[] childs = XMLHelper.getChildrenElment(pElm, "extendedAttribute");
        for (int i = 0; i < childs.length; i++) {
          Element elm = childs[i];
          String attrName = XMLHelper.getAttributeValue(elm, "name");
          String attrValue = elm.getText();
          ExtendedAttribute childAttr = new ExtendedAttribute(attrName,
              attrValue);
          pAttr.addExtendedAttribute(childAttr);
          //递归
          visit(elm, childAttr);
        }
      }
    }
    //执行调用
    new Visitor().visit(root, result);
    return result;
  }

  public static void main(String[] args) {
    String xml = "<extendedAttribute name=\"basicInfo\">" + //
        "<extendedAttribute name=\"a\" >avalue</extendedAttribute>"
    + //
    	"</extendedAttribute>";
    // Builds basicInfo with a single child a whose value is avalue, then prints it.
    ExtendedAttribute attribute = MetadataUtil.buildExtendedAttribute(xml);
    System.out.println(attribute);
  }
}
