/*
 * Reads an XML resource from the classpath and returns every keyValue element found under a
 * keyValues element as an ordered map from its key attribute to its value attribute. One shared
 * instance is reached through getInstance. The loader method parses the resource through
 * getDocument, which wraps parse failures in LoadKeyValueExcepiton. The main method loads a sample
 * resource and prints its pairs.
 */
package net.dratetor.ebase.fcg.ui.properties.prjProperties;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.dratetor.ebase.fcg.util.XMLHelper;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;

/**
 * <p>Title       : KeyValuesLoader 对指定资源进行加载 </p>
 * <p>Description : 格式如下：
 * <pre>
 * <root>
 *  ....
 *  <keyValues>
 *    <keyValue key="a" value="0"/>
 *    <keyValue key="b" value="1"/>
 *    <keyValue key="c" value="2"/>
 *  </keyValues>
 * </root>
 *
 * </pre>
 */
public class KeyValuesLoader {

  private static KeyValuesLoader me = new KeyValuesLoader();

  private KeyValuesLoader() {
  }

  public static KeyValuesLoader getInstance() {
    return me;
  }

  public Map loader(String pResource) {

    // 获取document
    Document doc = getDocument(pResource);
    Element rootElm = doc.getRootElement();

    // 获取所有的keyValue节点
    List keyValues = rootElm.selectNodes("//keyValues/keyValue");
    // LinkedHashMap keeps document order; a key that appears twice stays in its first position but
    // takes the later value.
    Map result = new LinkedHashMap();
    for (int i = 0; i < keyValues.size(); i++) {
      Element keyValueElm = (Element) keyValues.get(i);

      String key = keyValueElm.selectSingleNode("./@key").getStringValue();
      String value = keyValueElm.selectSingleNode("./@value").getStringValue();
      result.put(key, value);
    }

    return result;
  }

  // 加载document
  private Document getDocument(String pResource) {
    // 通过本类的ClassLoader加载资源
    Class c = KeyValuesLoader.class;
    // The resource is resolved on the classpath through this class's loader, so the path has no
    // leading slash, e.g. "net/dratetor/ebase/fcg/ui/properties/prjProperties/PDM2Fcg.xml".
    InputStream is = c.getClassLoader().getResourceAsStream(pResource);

    // 加载is
    Document result = null;
    // A parse failure is printed and then rethrown as the unchecked LoadKeyValueExcepiton, with a
    // message that names the resource and with the original exception as its cause.
    try {
      result = XMLHelper.getDocument(is);
    } catch (DocumentException e) {
      String MSG = new StringBuffer("导入文件: \"").append(pResource).append("\" 失败!").toString();
      e.printStackTrace();
      throw new LoadKeyValueExcepiton(MSG, e);
    }

    // A failure to close the stream is only printed, and the parsed document is still returned.
    try {
      is.close();
    } catch (IOException e) {
      e.printStackTrace();
    }

    return result;
  }

  /**
   * Each pair is printed as key=value to standard error, in the order the map keeps.
   */
  public static void main(String[] args) {
    Map keyValues = KeyValuesLoader.getInstance().loader(
        "net/dratetor/ebase/fcg/ui/properties/prjProperties/FcgTypes.xml");
    Iterator keys = keyValues.keySet().iterator();
    while (keys.hasNext()) {
      String key = (String) keys.next();
      String value = (String) keyValues.get(key);
      System.err.println(key + "=" + value);
    }
  }
}
