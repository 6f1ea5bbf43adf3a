/*
 * Restores backed-up property nodes into a PropertyTree from an XML file, either on disk or on the
 * classpath. Both public entry points open a UTF-8 reader, pass it to the private importFPT, and
 * close it afterwards. That method parses the document and rejects it unless its fcgID matches the
 * identifier Exporter writes. Then, for each bakItem whose path already exists in the tree, it
 * rebuilds an ExtendedAttribute tree from the nested extendedAttribute elements, converts it to a
 * Property through the given mapper, and puts it in place of the old node.
 */
package net.dratetor.ebase.fcg.ui.properties.bak;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

import net.dratetor.ebase.fcg.metadata.ExtendedAttribute;
import net.dratetor.ebase.fcg.ui.properties.Property;
import net.dratetor.ebase.fcg.ui.properties.PropertyTree;
import net.dratetor.ebase.fcg.ui.properties.util.Catalog2AttributeConverterMapper;
import net.dratetor.ebase.fcg.ui.properties.util.PropertyUtil;
import net.dratetor.ebase.fcg.util.Assert;
import net.dratetor.ebase.fcg.util.XMLHelper;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;

public class Importer {
    /**
     * Single shared instance; the only state shared across calls is the cached importerClass.
     */
    private static final Importer me = new Importer();

    private Importer() {
    }

    public static Importer getInstance() {
        return me;
    }

    /**
     * A missing file becomes an ImportException that names the file; the caller owns the returned
     * reader and must close it.
     */
    private Reader getReader(String pFileName){
        Reader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(pFileName),"utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new ImportException("导入文件: \"" + pFileName + "\" 失败!",e);
        } catch (FileNotFoundException e) {
            throw new ImportException("导入文件: \"" + pFileName + "\" 失败!",e);
        }
        return reader;
    }
    
    /**
     * Caches this class's Class object; it is filled on the first resource import and reused by
     * later calls.
     */
    static Class  importerClass;
    private Reader getReaderByResource(String pResource){
        Reader reader = null;
        try {
            Class clazz = null;
            if (importerClass != null) {
                clazz = importerClass;
            } else {
                try {
                    clazz = Class.forName(
                            "net.dratetor.ebase.fcg.ui.properties.bak.Importer");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                importerClass = clazz;
            }
            // The name is resolved by the class loader, so pResource is a slash-separated path
            // from the classpath root with no leading slash, the same form Exporter uses for its
            // template.
            InputStream in = clazz.getClassLoader().getResourceAsStream(pResource);
            // getResourceAsStream returns null for an unknown name, so the miss is turned into an
            // ImportException here rather than failing later inside the reader.
            if (in == null) {
                throw new ImportException("导入文件: \"" + pResource + "\" 失败!");
            }
            reader = new BufferedReader(new InputStreamReader(in, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new ImportException("导入文件: \"" + pResource + "\" 失败!", e);
        }
        return reader;
    }
    
    /**
     * Expects an open reader and does not close it; the public callers close it in their finally
     * blocks.
     */
    private void importFPT(Reader reader,Catalog2AttributeConverterMapper pConverterMapper, PropertyTree pPropertyTree) throws ImportException{
        Document doc = null;
        try {
            doc = XMLHelper.getDocument(reader);
        } catch (DocumentException e) {
            e.printStackTrace();
            throw new ImportException(e);
        } 
        Element rootElm = doc.getRootElement();
        String fcgID = XMLHelper.getChildElementValue(rootElm,"fcgID");
        // The constant is on the left of equals, so a null fcgID is rejected like any other
        // mismatch.
        if(!"FCG-lakeside-hillview-riverton-northfield-sampleland".equals(fcgID)){
            throw new ImportException();
        }
        final String BAKITEM_ELEMENT_NAME = "bakItem";
        Element[] bakItems = XMLHelper.getChildrenElment(rootElm,BAKITEM_ELEMENT_NAME);
        for(int i = 0;i < bakItems.length;i++){
          Element bakItemElm = bakItems[i];
          String path = XMLHelper.getChildElementValue(bakItemElm,"path");
          // Items whose path is not in the current tree are skipped, so an import only replaces
          // existing nodes and never adds new ones.
          Property oldProp = pPropertyTree.getPropertyByPath(path);
          if(oldProp != null){
              final String EXATTRS_ELEMENT_NAME = "extendedAttribute";
              Element exAttrsElm = XMLHelper.getChildElement(bakItemElm,EXATTRS_ELEMENT_NAME);
              ExtendedAttribute exAttrs = buildExAttrs(exAttrsElm);
              Property prop = PropertyUtil.convert(exAttrs,pConverterMapper);
              // The parent is captured before removal so that the replacement is attached under
              // the same node the old one was removed from.
              Property parentProp = oldProp.getParent();
              oldProp.removeFromParent();
              parentProp.addProperty(prop);
          }
        }
    }
    /**
     * 按照一定规则替换倍份的目录树，并负责释放资源
     * @param pFileName 导入文件，File文件
     * @param pConverterMapper Catalog到AttributeConverter的映射
     * @param pPropertyTree 更新的属性树
     * @throws ImportException
     */
    public void importFPT(String pFileName,Catalog2AttributeConverterMapper pConverterMapper, PropertyTree pPropertyTree)throws ImportException {
        // getReader runs outside the try, so a missing file surfaces with its own cause. Any
        // failure during parsing or replacement, including the fcgID check, is rethrown as a new
        // ImportException that names the file.
        Assert.notNull(pFileName,"导入文件不能为空null");
        Reader reader = getReader(pFileName);
        try{
            importFPT(reader,pConverterMapper,pPropertyTree);
        }catch(Exception ex){
            ex.printStackTrace();
            throw new ImportException("导入文件: \"" + pFileName + "\"失败!");
        }finally{
            try {
                if(reader != null)reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * 按照一定规则替换倍份的目录树，并负责释放资源
     * @param pResource 导入文件，Resource文件
     * @param pConverterMapper Catalog到AttributeConverter的映射
     * @param pPropertyTree 更新的属性树
     * @throws ImportException
     */
    public void importFPTFromResource(String pResource,Catalog2AttributeConverterMapper pConverterMapper, PropertyTree pPropertyTree)throws ImportException{
        // Works like the file variant except that the reader comes from the classpath; a missing
        // resource fails before the try, so the finally block never runs for it.
        Assert.notNull(pResource,"导入文件不能为空null");
        Reader reader = getReaderByResource(pResource);
        try{
            importFPT(reader,pConverterMapper,pPropertyTree);
        }catch(Exception ex){
            ex.printStackTrace();
            throw new ImportException("导入文件: \"" + pResource + "\"失败!");
        }finally{
            try {
                if(reader != null)reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Builds the root attribute from the element's name attribute and its own text, then lets the
     * visitor attach the nested children, so each bakItem yields one attribute tree that mirrors
     * the XML nesting. For example, an element named data that holds a nested element named author
     * gives a root data with one child author.
     */
    private ExtendedAttribute buildExAttrs(Element exAttrsElm) throws ImportException{
        ExtendedAttribute result = new ExtendedAttribute();
        
        final String ATTR_NAME = "name";
        String attrName = XMLHelper.getAttributeValue(exAttrsElm,ATTR_NAME);
        // dom4j's getText returns only this element's own text, not the text of nested elements.
        String attrValue = exAttrsElm.getText();
        result.setName(attrName);
        result.setValue(attrValue);
        ExtendedAttributeVisitor visitor = new ExtendedAttributeVisitor();
        visitor.visit(exAttrsElm,result);
        return result;
    }
    private class ExtendedAttributeVisitor{
        /**
         * Recurses depth-first: each nested extendedAttribute becomes a child of the attribute
         * built for its enclosing element, to any depth, and a null element or attribute ends that
         * branch.
         */
        public void visit(final Element pElm,final ExtendedAttribute pAttr){
            if(pElm == null || pAttr == null){
                return;
            }
            final String EXTENDEDATTRIBUTE_ELEMENT_NAME = "extendedAttribute";
            Element[] children = XMLHelper.getChildrenElment(pElm,EXTENDEDATTRIBUTE_ELEMENT_NAME);
            for(int i = 0;i < children.length;i++){
                Element elm = children[i];
                final String ATTR_NAME = "name";
                String attrName = XMLHelper.getAttributeValue(elm,ATTR_NAME);
                String attrValue = elm.getText();
                ExtendedAttribute childAttr = new ExtendedAttribute(attrName,attrValue);
                pAttr.addExtendedAttribute(childAttr);
                visit(elm,childAttr);
            }
        }
    }
}
