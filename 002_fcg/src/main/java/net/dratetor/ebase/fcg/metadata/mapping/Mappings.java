/*
 * Loads a type mapping table from an XML file and answers lookups by source type name in any case.
 * The String factory turns a URL or a file path into a URL and hands it to the URL factory, which
 * parses each mapping element into the map. Lookups lowercase the name before reading the map.
 */
package net.dratetor.ebase.fcg.metadata.mapping;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import net.dratetor.ebase.fcg.util.XMLHelper;

import org.dom4j.DocumentException;
import org.dom4j.Element;

/**
 * 类型映射表.<br>
 * 从映射文件读入类型的对应关系，from不分大小写。文件格式:
 * <pre>
 * &lt;mappings&gt;
 *     &lt;mapping from="varchar" to="java.lang.String"/&gt;
 * &lt;/mappings&gt;
 * </pre>
 */
public class Mappings {

    /** 小写的from到to. */
    private Map mappings = new HashMap();

    private Mappings() {
        super();
    }

    /**
     * 读入映射文件.
     * @param pUrl 映射文件地址
     * @return 映射表
     * @throws MappingsException 地址为null、文件读不到或格式不对时
     */
    public static Mappings getInstance(URL pUrl) {
        // Null is rejected here because openStream would otherwise fail with a
        // NullPointerException outside the MappingsException wrapping.
        if (pUrl == null) {
            throw new MappingsException("映射文件地址不能为空null");
        }
        String MSG = "读取映射文件失败: " + pUrl;
        Mappings result = new Mappings();
        InputStream in = null;
        try {
            in = pUrl.openStream();
            Element root = XMLHelper.getDocument(in).getRootElement();
            Element[] elms = XMLHelper.getChildrenElment(root, "mapping");
            for (int i = 0; i < elms.length; i++) {
                String from = XMLHelper.getAttributeValue(elms[i], "from");
                String to = XMLHelper.getAttributeValue(elms[i], "to");
                if (from == null || to == null) {
                    throw new MappingsException(MSG + ", mapping缺少from或to");
                }
                // Keys are lowercased so getTo and containsFrom match any case; a repeated from,
                // in any case, keeps the last to in the file.
                result.mappings.put(from.toLowerCase(), to);
            }
        } catch (IOException e) {
            throw new MappingsException(MSG, e);
        } catch (DocumentException e) {
            throw new MappingsException(MSG, e);
        } finally {
            // The stream is closed even on failure; a close error is ignored since reading has
            // already ended or failed.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // 已读完，忽略
                }
            }
        }
        return result;
    }

    /**
     * 读入映射文件.
     * @param pUri 映射文件的URL(如file:/...)或文件路径
     * @return 映射表
     * @throws MappingsException 地址为null、文件读不到或格式不对时
     */
    public static Mappings getInstance(String pUri) {
        if (pUri == null) {
            throw new MappingsException("映射文件地址不能为空null");
        }
        URL url = null;
        try {
            // A plain path such as conf/types.xml has no protocol, so new URL throws and the path
            // is read as a file relative to the working directory.
            url = new URL(pUri);
        } catch (MalformedURLException e) {
            // 不是URL，按文件路径处理
            try {
                url = new File(pUri).toURI().toURL();
            } catch (MalformedURLException e1) {
                throw new MappingsException("映射文件地址不对: " + pUri, e1);
            }
        }
        return getInstance(url);
    }

    /**
     * @return 映射后的类型；没有映射时原样返回
     */
    public String getTo(String pFrom) {
        // Example: with varchar mapped to java.lang.String, getTo("VARCHAR") returns
        // java.lang.String, getTo("blob") returns blob, and getTo(null) returns null.
        if (!containsFrom(pFrom)) {
            return pFrom;
        }
        return (String) mappings.get(pFrom.toLowerCase());
    }

    public boolean containsFrom(String pFrom) {
        return pFrom != null && mappings.containsKey(pFrom.toLowerCase());
    }
}
