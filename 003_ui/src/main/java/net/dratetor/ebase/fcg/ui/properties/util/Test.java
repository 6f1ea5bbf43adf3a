/*
 * Opens a project file, reads the extended attribute named prjAttrs from its entity model,
 * converts it to a Property tree with the default mappers and prints the result; an unmapped
 * catalog anywhere in the tree throws.
 */
package net.dratetor.ebase.fcg.ui.properties.util;

import net.dratetor.ebase.fcg.metadata.ExtendedAttribute;
import net.dratetor.ebase.fcg.metadata.Project;
import net.dratetor.ebase.fcg.metadata.ProjectManager;
import net.dratetor.ebase.fcg.ui.properties.Property;

public class Test {
    public Test() {
    }

    public static void main(String[] pArgs) {
        ProjectManager prjManager = new ProjectManager();
        Project prj = prjManager.openProject("PropertyPrj.xml.fcg");
        ExtendedAttribute attributes = prj.getEntityModel().
                getExtendedAttributes().getExtendedAttribute("prjAttrs");
        Property prop = PropertyUtil.convert(attributes);
        System.out.println(prop);

    }
}
