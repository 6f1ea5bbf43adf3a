/*
 * Static dom4j helpers: two overloads parse XML from a Reader or an InputStream with a freshly
 * built non-validating SAXReader, and the rest read one attribute, the first direct child, that
 * child's trimmed text, or all direct children of an element. Each reader treats a null element as
 * absent rather than failing, so calls can be chained along a path of optional elements.
 */
package net.dratetor.ebase.fcg.util;

import java.io.InputStream;
import java.io.Reader;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * XML(dom4j)工具.<br>
 * 子元素的查找只针对直接子元素；元素为null时取值方法返回null。
 */
public class XMLHelper {

    /**
     * The only constructor is private, so the class holds static methods and cannot be
     * instantiated.
     */
    private XMLHelper() {
        super();
    }

    /**
     * 解析XML，不校验，不加载外部DTD.
     */
    public static Document getDocument(Reader pReader) throws DocumentException {
        // Each call builds its own reader, so parses share no reader state.
        return createReader().read(pReader);
    }

    /**
     * 解析XML，编码按XML声明，不校验，不加载外部DTD.
     */
    public static Document getDocument(InputStream pInputStream) throws DocumentException {
        return createReader().read(pInputStream);
    }

    private static SAXReader createReader() {
        // The false argument turns DTD validation off.
        SAXReader reader = new SAXReader(false);
        try {
            // These standard SAX features stop the parser from loading an external DTD and from
            // resolving external general and parameter entities, so a document is read from its
            // own text only.
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (Exception e) {
            // 解析器不支持这些特性时按缺省方式解析
        }
        return reader;
    }

    /**
     * 取得属性值.
     * @return 属性值；元素为null或没有此属性时返回null
     */
    public static String getAttributeValue(Element pElement, String pName) {
        // A null element yields null instead of a NullPointerException.
        if (pElement == null) return null;
        return pElement.attributeValue(pName);
    }

    /**
     * 取得第一个指定名称的直接子元素.
     * @return 子元素，没有时返回null
     */
    public static Element getChildElement(Element pParent, String pName) {
        if (pParent == null) return null;
        return pParent.element(pName);
    }

    /**
     * 取得第一个指定名称的直接子元素的文本.
     * @return 去掉首尾空白的文本，没有此子元素时返回null
     */
    public static String getChildElementValue(Element pParent, String pName) {
        // Going through getChildElement lets a null parent fall through to null as well.
        Element child = getChildElement(pParent, pName);
        if (child == null) return null;
        // Leading and trailing whitespace is dropped, so a child with the text "  abc \n" gives
        // "abc".
        return child.getTextTrim();
    }

    /**
     * 取得所有指定名称的直接子元素.
     * @return 按文档顺序的子元素数组，没有时为空数组
     */
    public static Element[] getChildrenElment(Element pParent, String pName) {
        // An empty array rather than null, so callers can loop over the result without a check.
        if (pParent == null) return new Element[0];
        List children = pParent.elements(pName);
        // dom4j returns a raw List; sizing the target array to the list lets toArray fill it in
        // document order.
        return (Element[]) children.toArray(new Element[children.size()]);
    }
}
