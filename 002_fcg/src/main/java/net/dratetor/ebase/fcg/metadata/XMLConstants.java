/*
 * Names the element and attribute tags of the metadata as string constants, so code that reads and
 * code that writes share one spelling for each tag. Every member is a static final String set from
 * a literal, which makes it a compile-time constant. Java copies such values into each class that
 * uses them, so changing a value means rebuilding those classes too.
 */
package net.dratetor.ebase.fcg.metadata;

public class XMLConstants {
    /**
     * Constants ending in _ELEMENT name elements and those ending in _ATTRIBUTE name attributes.
     * Several differently named constants hold the same string: NAME_ELEMENT, NAME_ATTRIBUTE,
     * MODULE_TYPE_NAME_ELEMENT and MODULE_NAME_ELEMENT are all "name", so a written tag alone does
     * not show which constant produced it.
     */
    public final static String PROJECT_ELEMENT        = "project";
    public final static String PROJECT_ID_ATTRIBUTE   = "prjId";
    public final static String NAME_ELEMENT           = "name";
    public final static String ENCODING_ELEMENT       = "encoding";
    public final static String NAME_ATTRIBUTE           = "name";
    public final static String VERSION_ELEMENT            = "version";
    public final static String EXTENDED_ATTRIBUTES_ELEMENT            = "extendedAttributes";
    public final static String EXTENDED_ATTRIBUTE_ELEMENT            = "extendedAttribute";
    public final static String MODULE_TYPES_ELEMENT     = "moduleTypes";
    public final static String MODULE_TYPE_ELEMENT      = "moduleType";
    public final static String MODULE_TYPE_ID_ATTRIBUTE = "typeId";
    public final static String MODULE_TYPE_NAME_ELEMENT = "name";
    /**
     * Same "oid" value as OID_ATTRIBUTE below, so the two are equal as strings.
     */
    public final static String MOUULE_ID_ATTRIBUTE   = "oid";
    
    /**
     * PACKAGE_ELEMENT and AUTHRO_ELEMENT are equal as strings to MODULE_PACKAGE_ELEMENT and
     * MODULE_AUTHOR_ELEMENT, and MODULE_CODE_ELEMENT equals CODE_ELEMENT.
     */
    public final static String PACKAGE_ELEMENT        = "package";
    public final static String AUTHRO_ELEMENT         = "author";
    public final static String MODULE_ELEMENT         = "module";
    public final static String MODULES_ELEMENT        = "modules";
    public final static String MODULE_CODE_ELEMENT    = "code";
    public final static String MODULE_NAME_ELEMENT    = "name";
    public final static String MODULE_PACKAGE_ELEMENT = "package";
    public final static String MODULE_AUTHOR_ELEMENT  = "author";
    public final static String CREATE_DATETIME_ELEMENT = "createDatetime";
    public final static String MODULE_ENTITY_OID_ELEMENT = "entityOID";
    /**
     * Tags for the entity model: owners, tables, columns, their diagram symbols, and the symbols'
     * line, arrow and fill settings and x/y position.
     */
    public final static String ENTITY_MODEL_ELEMENT   = "entityModel";
    public final static String COLUMNS_ELEMENT        = "columns";
    public final static String OWNER_ELEMENT          = "owner";
    public final static String TABLES_ELEMENT         = "tables";
    public final static String TABLE_ELEMENT          = "table";
    public final static String COLUMN_ELEMENT         = "column";
    public final static String MODULE_SYMBOL_ELEMENT  = "moduleSymbol";
    public final static String MODULE_SYMBOLS_ELEMENT  = "moduleSymbols";
    public final static String TABLE_SYMBOL_ELEMENT   = "tableSymbol";
    public final static String TABLE_SYMBOLS_ELEMENT        = "tableSymbols";
    public final static String LINE_COLOR_ELEMENT     = "lineColor";
    public final static String LINE_WIDTH_ELEMENT     = "lineWidth";
    public final static String ARROW_STYLE_ELEMENT    = "arrowStyle";
    public final static String FILL_COLOR_ELEMENT     = "fillColor";
    public final static String X_ELEMENT              = "x";
    public final static String Y_ELEMENT              = "y";
    public final static String DOMAINS_ELEMENT        = "domains";
    public final static String DOMAIN_ELEMENT         = "domain";

    public final static String USER_ELEMENT           = "user";
    public final static String USERS_ELEMENT          = "users";
    public final static String PASSWORD_ELEMENT       = "password";
    
    

    /**
     * Column detail tags such as type, length, precision and mandatory flag; OID_ATTRIBUTE and
     * CODE_ELEMENT repeat values defined above.
     */
    public final static String UNDEFINED_ELEMENT      = "undefined";
    public final static String OID_ATTRIBUTE   = "oid";
    public final static String CODE_ELEMENT     = "code";
    public final static String PRECISION_ELEMENT = "precision";
    public final static String REMARK_ELMEENT   = "remark";
    public final static String CARDINALITY_ELMEENT   = "cardinality";
    
    public final static String TYPE_ELEMENT     = "type";
    public final static String LEN_ELEMENT     = "len";
    public final static String MANDATORY_ELEMENT   = "mandatory";
    public final static String REF_ATTRIBUTE     = "ref";
    public final static String KEYS_ELEMENT      = "keys";
    public final static String KEY_ELEMENT       = "key";
    public final static String PRIMARY_KEY_ELEMENT     = "primaryKey";
    
    public final static String FROM_PLUGIN_ID_ELEMENT      = "fromPluginID";
    public final static String FROM_PLUGIN_VERSION_ELEMENT      = "fromPluginVersion";
    
    public final static String BUSINESS_MODEL_ELEMENT = "businessModel";
    
    public final static String PLUGINS_ELEMENT = "plugins";
    public final static String PLUGIN_ELEMENT = "plugin";
    
    public final static String DESCRIPTION_ELEMENT = "description";
    
    
    /**
     * Tags for references between a parent table and a child table, the column joins inside them,
     * and the diagram symbols drawn for them.
     */
    public final static String STYLES_ELEMENT     = "styles";
    public final static String STYLE_ELEMENT      = "style";
    public final static String REFERENCE_SYMBOL_ELEMENT      = "referenceSymbol";
    public final static String REFERENCE_SYMBOLS_ELEMENT     = "referenceSymbols";
    public final static String PARENT_TABLE_SYMBOL_ELEMENT   = "parentTableSymbol";
    public final static String CHILD_TABLE_SYMBOL_ELEMENT    = "childTableSymbol";
    public final static String REFERENCES_ELEMENT     = "references";
    public final static String REFERENCE_ELEMENT      = "reference";
    public final static String PARENT_TABLE_ELEMENT   = "parentTable";
    public final static String CHILD_TABLE_ELEMENT  = "childTable";
    public final static String REFERENCE_JOINS_ELEMENT   = "referenceJoins";
    public final static String REFERENCE_JOIN_ELEMENT    = "referenceJoin";
    public final static String PARENT_COLUMN_ELEMENT     = "parentColumn";
    public final static String CHILD_COLUMN_ELEMENT    = "childColumn";

    /**
     * A private constructor keeps the class a holder of static constants that is never
     * instantiated from outside.
     */
    private XMLConstants() {
        super();
    }
}
