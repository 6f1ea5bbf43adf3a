/*
 * Builds a property tree from the project's "prjAttrs" extended attribute, converted with the
 * project catalog mapper, and shows it in a new project property frame.
 */
package net.dratetor.ebase.fcg.ui.actions;

import java.awt.event.ActionEvent;

import net.dratetor.ebase.fcg.metadata.ExtendedAttribute;
import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.properties.Property;
import net.dratetor.ebase.fcg.ui.properties.PropertyTree;
import net.dratetor.ebase.fcg.ui.properties.prjProperties.PrjCatalog2AttributeConverterMapper;
import net.dratetor.ebase.fcg.ui.properties.prjProperties.ProjectPropertyFrame;
import net.dratetor.ebase.fcg.ui.properties.util.PropertyUtil;
import net.dratetor.ebase.fcg.ui.util.SwingUtil;

public class SetProjectPropertyAction extends BaseAction {
    /**
	 * 序列ID
	 */
	private static final long serialVersionUID = 1L;
    // Singleton
    private static SetProjectPropertyAction me = new SetProjectPropertyAction();
    private SetProjectPropertyAction(){
    }
    public static SetProjectPropertyAction getInstance(){
        return me;
    }

    public void actionPerformed(ActionEvent actionEvent) {
    	ExtendedAttribute prjAttr = FcgMain.getInstance().getProject().getExtendedAttributes().getExtendedAttribute("prjAttrs");
    	Property prjRoot = PropertyUtil.convert(prjAttr, new PrjCatalog2AttributeConverterMapper());
        PropertyTree tree = new PropertyTree(prjRoot);
        // A new tree and frame are built on every run, so each opening starts from the attribute's
        // state at that moment.
        ProjectPropertyFrame frame = new ProjectPropertyFrame();
        frame.init(tree);
        SwingUtil.centerComponent(frame);
        // Unlike the dialog actions, this one reads no result after showing the frame and leaves
        // the modified flag alone.
        frame.setVisible(true);
    }
}
