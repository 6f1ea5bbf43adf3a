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

public class ListFieldsWizardStep extends PanelWizardStep{
	// The user interface panel for this step:
	private FcgListPanel listPanel = null;
	private String lastEntityOID = "";
	/**
	 * Creates a new instance of ListFieldsWizardStep.
	 */
	public ListFieldsWizardStep() {
		super("选择列表字段",
				"选择列表页面显示字段,左边列表是待选择\n字段，右边为已选择字段.");
		setLayout(new BorderLayout());
	}
	
	private Module module = null;

	public void init(WizardModel model) {
		module = ((ModuleModel)model).getModule();
	}


	/**
	 * Entries follow the order of the names stored under _listFields. Each one is looked up in the
	 * full field set from _allFields.
	 */
	private Fields getListFields(){
		// 获得所有字段
		ExtendedAttribute allFieldsAttr = module.getExtendedAttributes().getExtendedAttribute("_allFields");
		Fields allFields = FieldsUtil.extendedAttribute2Fields(allFieldsAttr);
		// 获得列表字段
		ExtendedAttribute listFieldsAttr = module.getExtendedAttributes().getExtendedAttribute("_listFields");
		Fields listFields = new Fields();
		for(Iterator i = listFieldsAttr.attributeNames().iterator();i.hasNext();){
			String attrName = (String)i.next();
			Field field = allFields.getField(attrName);
			listFields.add(field);
		}
		return listFields;
	}
	public void prepare() {
		// Rebuilt only when the entity changes, so pending list choices survive navigation within
		// the same entity.
		if(!lastEntityOID.equals(module.getEntityOID())){
			lastEntityOID = module.getEntityOID();
			removeAll();
			listPanel = new FcgListPanel();
			add(listPanel, BorderLayout.CENTER);
			Fields listFields = getListFields();
			// 获得所有字段
			ExtendedAttribute allFieldsAttr = module.getExtendedAttributes().getExtendedAttribute("_allFields");
			Fields allFields = FieldsUtil.extendedAttribute2Fields(allFieldsAttr);
			// Only fields not yet chosen go to the source list; chosen ones appear only on the
			// right.
			for(int i=0;i< allFields.size();i++){
				Field field = allFields.get(i);
				if(!listFields.containField(field)){
					listPanel.addSrcElement(field);
				}
				
			}
			for(int i=0;i< listFields.size();i++){
				Field field = listFields.get(i);
				listPanel.addDestElement(field);
			}
			repaint();
		}
		
		setFinish(true);
		setComplete(true);
	}
	public void applyState() throws InvalidStateException {

	      setBusy(true);
	      // The busy state is cleared in finally even when saving fails.
	      try {
	    	  saveListFields();
	      } finally {
	        setBusy(false);
	      }
	}
	
    /**
     * Clears _listFields, then stores one attribute per selected field, with both name and value
     * set to the field name. Selecting "code" gives code=code. This relies on prepare having
     * created listPanel.
     */
    private void saveListFields(){
    	ExtendedAttributes extendedAttributes = module.getExtendedAttributes();
    	// 获得扩展字段
    	ExtendedAttribute listFieldsAttr = extendedAttributes.getExtendedAttribute("_listFields");
    	// 清除扩展字段
    	listFieldsAttr.clearAll();
    	Object[] fields = listPanel.getSelectedElements();
    	for(int i=0;i< fields.length;i++){
    		Field field = (Field)fields[i];
    		String name = field.getName();
    		Object value = field.getName();
    		ExtendedAttribute temp = new ExtendedAttribute(name, value);
    		listFieldsAttr.addExtendedAttribute(temp);
    	}
    }
}
