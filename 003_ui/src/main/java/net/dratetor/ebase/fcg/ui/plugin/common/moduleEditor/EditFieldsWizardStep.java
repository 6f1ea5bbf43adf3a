/*
 * Wizard step where the user picks which of the module's fields appear on the edit page, using a
 * two-sided FcgListPanel. init takes the module from a ModuleModel. prepare fills the panel from
 * the _allFields and _editFields extended attributes, and applyState writes the chosen side back
 * into _editFields, so prepare must have built the panel before applyState runs.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.moduleEditor;

import java.awt.BorderLayout;
import java.util.Iterator;

import net.dratetor.ebase.commons.swing.wizard.InvalidStateException;
import net.dratetor.ebase.commons.swing.wizard.PanelWizardStep;
import net.dratetor.ebase.commons.swing.wizard.WizardModel;
import net.dratetor.ebase.fcg.metadata.ExtendedAttribute;
import net.dratetor.ebase.fcg.metadata.ExtendedAttributes;
import net.dratetor.ebase.fcg.metadata.Module;
import net.dratetor.ebase.fcg.ui.panels.FcgListPanel;
import net.dratetor.ebase.fcg.ui.plugin.common.Field;
import net.dratetor.ebase.fcg.ui.plugin.common.Fields;
import net.dratetor.ebase.fcg.ui.plugin.common.util.FieldsUtil;

public class EditFieldsWizardStep extends PanelWizardStep{
	// The user interface panel for this step:
	private FcgListPanel listPanel = null;
	private String lastEntityOID = "";
	/**
	 * Creates a new instance of EditFieldsWizardStep.
	 */
	public EditFieldsWizardStep() {
		super("选择编辑字段",
				"选择编辑页面显示字段,左边列表是待选择\n字段，右边为已选择字段.");
		setLayout(new BorderLayout());
	}
	
	private Module module = null;

	public void init(WizardModel model) {
		module = ((ModuleModel)model).getModule();
	}


	/**
	 * Looks up each child name of _editFields in _allFields and keeps the _editFields order; for
	 * example, the names C,A give field C and then field A.
	 */
	private Fields getEditFields(){
		// 获得所有字段
		ExtendedAttribute allFieldsAttr = module.getExtendedAttributes().getExtendedAttribute("_allFields");
		Fields allFields = FieldsUtil.extendedAttribute2Fields(allFieldsAttr);
		// 获得编辑字段
		ExtendedAttribute editFieldsAttr = module.getExtendedAttributes().getExtendedAttribute("_editFields");
		Fields editFields = new Fields();
		for(Iterator i = editFieldsAttr.attributeNames().iterator();i.hasNext();){
			String attrName = (String)i.next();
			Field field = allFields.getField(attrName);
			editFields.add(field);
		}
		return editFields;
	}
	public void prepare() {
		// The panel is rebuilt only when the entity OID has changed since the last build, so
		// moving back and forth keeps unsaved choices in the panel.
		if(!lastEntityOID.equals(module.getEntityOID())){
			lastEntityOID = module.getEntityOID();
			removeAll();
			listPanel = new FcgListPanel();
			add(listPanel, BorderLayout.CENTER);
			Fields editFields = getEditFields();
			// 获得所有字段
			ExtendedAttribute allFieldsAttr = module.getExtendedAttributes().getExtendedAttribute("_allFields");
			Fields allFields = FieldsUtil.extendedAttribute2Fields(allFieldsAttr);
			// Only fields that are not already chosen go to the source side: with all fields A,B,C
			// and chosen fields C,A, only B is offered there.
			for(int i=0;i< allFields.size();i++){
				Field field = allFields.get(i);
				if(!editFields.containField(field)){
					listPanel.addSrcElement(field);
				}
			}
			for(int i=0;i< editFields.size();i++){
				Field field = editFields.get(i);
				listPanel.addDestElement(field);
			}
			repaint();
		}
		
		setFinish(true);
		setComplete(true);
	}
	public void applyState() throws InvalidStateException {

	      setBusy(true);
	      try {
	    	  // The finally block clears the busy flag even when saving throws.
	    	  saveEditFields();
	      } finally {
	        setBusy(false);
	      }
	}
	
    private void saveEditFields(){
    	ExtendedAttributes extendedAttributes = module.getExtendedAttributes();
    	// 获得扩展字段
    	ExtendedAttribute editFieldsAttr = extendedAttributes.getExtendedAttribute("_editFields");
    	// 清除扩展字段
    	editFieldsAttr.clearAll();
    	// The attribute was cleared just above, so the stored list becomes exactly these selected
    	// elements, in the order the panel returns them.
    	Object[] fields = listPanel.getSelectedElements();
    	for(int i=0;i< fields.length;i++){
    		Field field = (Field)fields[i];
    		String name = field.getName();
    		Object value = field.getName();
    		// Each selection is stored as a child whose name and value are both the field name;
    		// for example, field A becomes child A with value A.
    		ExtendedAttribute temp = new ExtendedAttribute(name, value);
    		editFieldsAttr.addExtendedAttribute(temp);
    	}
    }
}
