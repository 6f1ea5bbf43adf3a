/*
 * Wizard step that shows the module's fields in an AllFieldsPanel; init takes the module from a
 * ModuleModel and must run before prepare.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.moduleEditor;

import java.awt.BorderLayout;

import net.dratetor.ebase.commons.swing.wizard.InvalidStateException;
import net.dratetor.ebase.commons.swing.wizard.PanelWizardStep;
import net.dratetor.ebase.commons.swing.wizard.WizardModel;
import net.dratetor.ebase.fcg.metadata.Module;

public class AllFieldsWizardStep extends PanelWizardStep{
	// The user interface panel for this step:
	private AllFieldsPanel listPanel = null;
	private String lastEntityOID = "";
	/**
	 * Creates a new instance of AllFieldsWizardStep.
	 */
	public AllFieldsWizardStep() {
		super("所有字段",
				"双击单元格式可以进行修改.");
		setLayout(new BorderLayout());
	}
	
	private Module module = null;

	public void init(WizardModel model) {
		module = ((ModuleModel)model).getModule();
	}

	public void prepare() {
		// The panel is rebuilt only when the module's entity OID differs from the one last shown,
		// so returning to this step keeps the existing panel.
		if(!lastEntityOID.equals(module.getEntityOID())){
			lastEntityOID = module.getEntityOID();
			removeAll();
			listPanel = new AllFieldsPanel(module);
			add(listPanel, BorderLayout.CENTER);
			repaint();
			
		}
		
		setFinish(true);
		setComplete(true);
	}
	
	public void applyState() throws InvalidStateException {

	      // Nothing is written back here; the busy flag is only set and then cleared.
	      setBusy(true);
	        setBusy(false);
	}
}
