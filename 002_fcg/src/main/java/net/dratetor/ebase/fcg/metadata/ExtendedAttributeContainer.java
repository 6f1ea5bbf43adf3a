/*
 * Contract for looking up, adding and removing extended attributes held under their names.
 */
package net.dratetor.ebase.fcg.metadata;

public interface ExtendedAttributeContainer {
    public ExtendedAttribute getExtendedAttribute(String pName);
    public ExtendedAttribute addExtendedAttribute(ExtendedAttribute pExtendedAttribute);
    public ExtendedAttribute removeExtendedAttribute(String pExtendedAttribute);
}
