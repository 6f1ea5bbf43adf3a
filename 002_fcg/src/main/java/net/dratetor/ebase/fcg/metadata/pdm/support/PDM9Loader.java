/*
 * Loads a PowerDesigner PDM XML file into an EntityModel with Commons Digester. It registers
 * object-create rules for model, table, key, primary key, column, domain, reference, reference
 * join and user, then attribute and body-text setters, then custom rules that resolve Ref
 * attributes into object links, and finally set-root and set-next rules that attach objects to the
 * model or their parent. The Ref rules look up objects already attached, so the file's element
 * order matters: domains and tables before their users, columns before keys, and a reference's
 * tables before its joins. Any parse failure surfaces as LoadPDMException.
 */
package net.dratetor.ebase.fcg.metadata.pdm.support;

import java.io.File;

import net.dratetor.ebase.fcg.loader.ClassLoaderHolder;
import net.dratetor.ebase.fcg.metadata.Column;
import net.dratetor.ebase.fcg.metadata.Domain;
import net.dratetor.ebase.fcg.metadata.EntityModel;
import net.dratetor.ebase.fcg.metadata.Table;
import net.dratetor.ebase.fcg.metadata.pdm.LoadPDMException;
import net.dratetor.ebase.fcg.metadata.pdm.PDMLoader;

import org.apache.commons.digester.Digester;

/**
 * 
 * 导入PowerDesigner 9版本PDM模型组件
 *
 */
public class PDM9Loader implements PDMLoader {
    
    public PDM9Loader() {
        
    }
    
    /**
     * Class objects resolved by name once and reused by every instance and every later load. They
     * are filled lazily inside load and are not synchronized.
     */
    static Class  cachedEntityModelClass; 
    static Class  cachedTableClass; 
    static Class  cachedKeyClass; 
    static Class  cachedPrimaryKeyClass; 
    static Class  cachedColumnClass; 
    static Class  cachedDomainClass; 
    static Class  cachedReferenceClass; 
    static Class  cachedReferenceJoinClass; 
    static Class  cachedUserClass; 

    /**
     * 加载PDM模型文件
     * @see net.dratetor.ebase.fcg.metadata.pdm.PDMLoader#load(java.lang.String)
     */
    public EntityModel load(String pPDMFile) throws LoadPDMException{
        EntityModel result = null;
        try {
            Digester digester = new Digester();
            digester.setClassLoader(ClassLoaderHolder.getSharedLoader());
            digester.setValidating(false);
            // Validation is off, and external general and parameter entities and the external DTD
            // are not loaded, so parsing reads only the given file.
            digester.setFeature("http://xml.org/sax/features/external-general-entities", false);
            digester.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            digester.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            //net.dratetor.ebase.fcg.metadata.EntityModel
            Class entityModelClass = cachedEntityModelClass;
            if (entityModelClass == null) {
                try {
                    entityModelClass = Class.forName("net.dratetor.ebase.fcg.metadata.EntityModel");
                } catch (ClassNotFoundException e) {
                    // NoClassDefFoundError is an Error, not an Exception. It therefore passes the
                    // catch at the end of load and is not wrapped in LoadPDMException.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                cachedEntityModelClass = entityModelClass;
            }
            // A pattern without a leading wildcard, so the EntityModel is created only for a
            // top-level element named Model. That first pushed object is what parse returns.
            digester.addObjectCreate("Model", entityModelClass);
            //net.dratetor.ebase.fcg.metadata.Table
            Class tableClass = cachedTableClass;
            if (tableClass == null) {
                try {
                    tableClass = Class.forName("net.dratetor.ebase.fcg.metadata.Table");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                cachedTableClass = tableClass;
            }
            digester.addObjectCreate("*/c:Tables/o:Table", tableClass);
            //net.dratetor.ebase.fcg.metadata.Key
            Class keyClass = cachedKeyClass;
            if (keyClass == null) {
                try {
                    keyClass = Class.forName("net.dratetor.ebase.fcg.metadata.Key");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                cachedKeyClass = keyClass;
            }
            digester.addObjectCreate("*/c:Tables/o:Table/c:Keys/o:Key", keyClass);
            //net.dratetor.ebase.fcg.metadata.PrimaryKey
            Class primaryKeyClass = cachedPrimaryKeyClass;
            if (primaryKeyClass == null) {
                try {
                    primaryKeyClass = Class.forName("net.dratetor.ebase.fcg.metadata.PrimaryKey");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                cachedPrimaryKeyClass = primaryKeyClass;
            }
            // The PrimaryKey object is created at the c:PrimaryKey element itself. PrimaryKeyRule
            // then points it at a Key through the nested o:Key Ref.
            digester.addObjectCreate("*/c:Tables/o:Table/c:PrimaryKey", primaryKeyClass);
            //net.dratetor.ebase.fcg.metadata.Column
            Class columnClass = cachedColumnClass;
            if (columnClass == null) {
                try {
                    columnClass = Class.forName("net.dratetor.ebase.fcg.metadata.Column");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                cachedColumnClass = columnClass;
            }
            // A custom create rule is used so the column's PDM type is converted once all its
            // body-text properties are set.
            digester.addRule("*/c:Tables/o:Table/c:Columns/o:Column", new ColumnCreateRule(columnClass));
            //net.dratetor.ebase.fcg.metadata.Domain
            Class domainClass = cachedDomainClass;
            if (domainClass == null) {
                try {
                    domainClass = Class.forName("net.dratetor.ebase.fcg.metadata.Domain");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                cachedDomainClass = domainClass;
            }
            digester.addRule("*/c:Domains/o:PhysicalDomain", new DomainCreateRule(domainClass));
            //net.dratetor.ebase.fcg.metadata.Reference
            Class referenceClass = cachedReferenceClass;
            if (referenceClass == null) {
                try {
                    referenceClass = Class.forName("net.dratetor.ebase.fcg.metadata.Reference");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                cachedReferenceClass = referenceClass;
            }
            // No set-next or set-root rule is registered for references in this method. They are
            // connected only through the table links made by the reference rules.
            digester.addObjectCreate("*/c:References/o:Reference", referenceClass);
            //net.dratetor.ebase.fcg.metadata.ReferenceJoin
            Class referenceJoinClass = cachedReferenceJoinClass;
            if (referenceJoinClass == null) {
                try {
                    referenceJoinClass = Class.forName("net.dratetor.ebase.fcg.metadata.ReferenceJoin");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                cachedReferenceJoinClass = referenceJoinClass;
            }
            digester.addObjectCreate("*/c:References/o:Reference/c:Joins/o:ReferenceJoin", referenceJoinClass);
            //net.dratetor.ebase.fcg.metadata.User
            Class userClass = cachedUserClass;
            if (userClass == null) {
                try {
                    userClass = Class.forName("net.dratetor.ebase.fcg.metadata.User");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                cachedUserClass = userClass;
            }
            digester.addObjectCreate("*/c:Users/o:User", userClass);
            /** ---------------------------------------------属性映射------------------------------- */
            //TableId定义
            digester.addSetProperties("*/c:Tables/o:Table", "Id", "oid");
            //对象ID,唯一，编码,名字,备注
            digester.addBeanPropertySetter("*/c:Tables/o:Table/a:Code", "code");
            // Body text of each child element is copied into the named bean property when that
            // element ends. BeanUtils converts the text to the property's type.
            digester.addBeanPropertySetter("*/c:Tables/o:Table/a:Name", "name");
            digester.addBeanPropertySetter("*/c:Tables/o:Table/a:Comment", "remark");
            //ColumnId定义
            digester.addSetProperties("*/c:Tables/o:Table/c:Columns/o:Column", "Id", "oid");
            //对象ID，列名，编码,列类型,列长度,列精度,是否必填,备注
            digester.addBeanPropertySetter("*/c:Tables/o:Table/c:Columns/o:Column/a:Code", "code");
            digester.addBeanPropertySetter("*/c:Tables/o:Table/c:Columns/o:Column/a:Name", "name");
            // The raw PDM type string lands in type here and is converted later by
            // ColumnCreateRule when the column element closes.
            digester.addBeanPropertySetter("*/c:Tables/o:Table/c:Columns/o:Column/a:DataType", "type");
            digester.addBeanPropertySetter("*/c:Tables/o:Table/c:Columns/o:Column/a:Length", "len");
            digester.addBeanPropertySetter("*/c:Tables/o:Table/c:Columns/o:Column/a:Precision", "precision");
            // Mandatory is filled by the same BeanUtils conversion from the element's text.
            digester.addBeanPropertySetter("*/c:Tables/o:Table/c:Columns/o:Column/a:Mandatory", "mandatory");
            digester.addBeanPropertySetter("*/c:Tables/o:Table/c:Columns/o:Column/a:Comment", "remark");
            //数据域引用定义
            digester.addRule("*/c:Tables/o:Table/c:Columns/o:Column/c:Domain/o:PhysicalDomain", new DomainRefRule());
            //用户引用定义
            digester.addRule("*/c:Tables/o:Table/c:Owner/o:User", new UserRefRule());
            //DomainId定义
            digester.addSetProperties("*/c:Domains/o:PhysicalDomain", "Id", "oid");
            //对象ID,唯一,编码,名字,数据类型,长度,精度,备注
            digester.addBeanPropertySetter("*/c:Domains/o:PhysicalDomain/a:Code", "code");
            // Domains get the same properties as columns, and DomainCreateRule converts them at
            // the domain's end tag.
            digester.addBeanPropertySetter("*/c:Domains/o:PhysicalDomain/a:Name", "name");
            digester.addBeanPropertySetter("*/c:Domains/o:PhysicalDomain/a:DataType", "type");
            digester.addBeanPropertySetter("*/c:Domains/o:PhysicalDomain/a:Length", "len");
            digester.addBeanPropertySetter("*/c:Domains/o:PhysicalDomain/a:Precision", "precision");
            digester.addBeanPropertySetter("*/c:Domains/o:PhysicalDomain/a:Comment", "remark");
                        
            //UserId定义
            digester.addSetProperties("*/c:Users/o:User", "Id", "oid");
            //对象ID,唯一,编码,名字,备注,密码
            digester.addBeanPropertySetter("*/c:Users/o:User/a:Code", "code");
            digester.addBeanPropertySetter("*/c:Users/o:User/a:Name", "name");
            digester.addBeanPropertySetter("*/c:Users/o:User/a:Comment", "remark");
            // The user's password body text is copied as-is into the password property.
            digester.addBeanPropertySetter("*/c:Users/o:User/a:Password", "password");
            
            //KeyId定义
            digester.addSetProperties("*/c:Tables/o:Table/c:Keys/o:Key", "Id", "oid");
            //关键字编码
            digester.addBeanPropertySetter("*/c:Tables/o:Table/c:Keys/o:Key/a:Code", "code");
            //关键字名称
            digester.addBeanPropertySetter("*/c:Tables/o:Table/c:Keys/o:Key/a:Name", "name");
            //关键字备注
            digester.addBeanPropertySetter("*/c:Tables/o:Table/c:Keys/o:Key/a:Comment", "remark");
            //关键字列引用
            digester.addRule("*/c:Tables/o:Table/c:Keys/o:Key/c:Key.Columns/o:Column", new KeyRefRule());
            
            //ReferenceId定义
            digester.addSetProperties("*/c:References/o:Reference", "Id", "oid");
            //引用编码
            digester.addBeanPropertySetter("*/c:References/o:Reference/a:Code", "code");
            //引用名称
            digester.addBeanPropertySetter("*/c:References/o:Reference/a:Name", "name");
            //引用备注
            digester.addBeanPropertySetter("*/c:References/o:Reference/a:Comment", "remark");
            //引用基数
            digester.addRule("*/c:References/o:Reference/a:Cardinality", new CardinalityRule());
            //父表引用
            digester.addRule("*/c:References/o:Reference/c:Object1/o:Table", new ReferenceParentRef());
            //子表引用
            digester.addRule("*/c:References/o:Reference/c:Object2/o:Table", new ReferenceChildRef());
            //引用父列
            digester.addRule("*/c:References/o:Reference/c:Joins/o:ReferenceJoin/c:Object1/o:Column", new ReferenceJoinParentRef());
            //引用子列
            digester.addRule("*/c:References/o:Reference/c:Joins/o:ReferenceJoin/c:Object2/o:Column", new ReferenceJoinChildRef());
            //主键引用
            digester.addRule("*/c:Tables/o:Table/c:PrimaryKey/o:Key", new PrimaryKeyRule());
            
            // These must stay registered after the create rules. On one pattern Digester runs end
            // steps in reverse order of registration, so the add calls run while the object is
            // still on the stack, before the create rule pops it. Each column therefore goes to
            // the root model here and to its table at 545.
            digester.addSetRoot("*/c:Tables/o:Table/c:Columns/o:Column", "addColumn");
            // Tables join the model only at their end tag. Reference rules that call getTable
            // therefore find only tables closed earlier in the file.
            digester.addSetRoot("*/c:Tables/o:Table", "addTable");
            digester.addSetRoot("*/c:Users/o:User", "addUser");
            // Domains likewise join the model at their end tag, which must come before any column
            // that refers to them.
            digester.addSetRoot("*/c:Domains/o:PhysicalDomain", "addDomain");
            
            // Set-next calls addColumn on the object just below the column, which is its Table.
            digester.addSetNext("*/c:Tables/o:Table/c:Columns/o:Column", "addColumn");
            digester.addSetNext("*/c:Tables/o:Table/c:Keys/o:Key", "addKey");
            // The primary key object is handed to its table through setPrimaryKey once the
            // c:PrimaryKey element closes.
            digester.addSetNext("*/c:Tables/o:Table/c:PrimaryKey", "setPrimaryKey");
            // Each join is added to the Reference beneath it on the stack.
            digester.addSetNext("*/c:References/o:Reference/c:Joins/o:ReferenceJoin", "addReferenceJoin");
            
            File input = new File(pPDMFile);            
            // parse returns the first object pushed, the EntityModel made for the Model element.
            result = (EntityModel)digester.parse(input);
        } catch (Exception exc) {
            exc.printStackTrace();
            // The original exception is kept as the cause, and the message carries the file path.
            throw new LoadPDMException("导入PDM文件失败!PDM文件: " + pPDMFile, exc);
        }
        // Reached only after a successful parse.
        return result;
    }

    /**
     * @param args
     */
    public static void main(String[] args) {
        // Command-line driver that loads a fixed file and prints its domains, then each table's
        // columns with their domains.
        PDM9Loader loader = new PDM9Loader();
        EntityModel entityModel = loader.load("e:\\a\\dfi.pdm");
        Domain[] domains = entityModel.getDomains();
        for (int i=0; i<domains.length; i++) {
            Domain domain = domains[i];
            System.out.println(domain);
        }
        Table[] tables = entityModel.getTables();
        for (int i = 0; i < tables.length; i++) {
            Table table = tables[i];
            Column[] clns = table.getColumns();
            // Prints the domain next to each column, to show whether DomainRefRule linked it.
            for (int j = 0; j < clns.length; j++) {
                System.out.println(clns[j]);
                System.out.println(clns[j].getDomain());
            }
        }
    }
}
