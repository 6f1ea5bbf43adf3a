/*
 * Lays out a wizard's buttons in one row and replaces the plain finish button with a drop-down
 * whose menu offers either finishing alone or finishing with code generation. The constructor runs
 * layoutButtons2 after the base bar is built. The drop-down's enabled state follows the wizard
 * model's finishAvailable property, and both menu items end by running the finish button's own
 * action.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.moduleEditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import net.dratetor.ebase.commons.swing.wizard.ButtonBar;
import net.dratetor.ebase.commons.swing.wizard.Wizard;
import net.dratetor.ebase.fcg.ui.ModuleWizard;
import net.dratetor.ebase.fcg.ui.panels.DropDownButton;

public class EditModuleButtonBar extends ButtonBar{
	DropDownButton finishDropBtn = null;
	/**
	 * Constructor for EditModuleButtonBar
	 *
	 * @param wizard
	 */
	public EditModuleButtonBar(Wizard wizard) {
		super(wizard);
		// Passes in the button and gap fields inherited from ButtonBar.
		layoutButtons2(helpButton,
				 previousButton, nextButton, lastButton,
				 finishButton,
				 cancelButton, closeButton);
	}
	
	 
	/**
	 * finishButton is final because both anonymous menu listeners capture it.
	 */
	protected void layoutButtons2(JButton helpButton,
            JButton previousButton, JButton nextButton, JButton lastButton,
            final JButton finishButton,
            JButton cancelButton, JButton closeButton) {
                setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
                    add(helpButton);
                    add(helpButtonGap);

                  // The glue takes the spare width, which keeps help at the left and pushes the
                  // remaining buttons to the right.
                  add(Box.createHorizontalGlue());

                  add(previousButton);
                  add(Box.createHorizontalStrut(4));
                  add(nextButton);

                  add(lastButtonGap);
                  add(lastButton);
                  add(Box.createHorizontalStrut(4));
                  this.finishDropBtn = new DropDownButton(finishButton);
                  // Keeps the drop-down in step with the model: each finishAvailable change sets
                  // its enabled state from the new Boolean value.
                  wizard.getModel().addPropertyChangeListener("finishAvailable", new PropertyChangeListener(){
                	  public void propertyChange(PropertyChangeEvent evt) {
                		  finishDropBtn.setEnabled((Boolean)evt.getNewValue());
                	  }
                  });
                  
                  add(finishDropBtn);
                  JPopupMenu popupMenu = finishDropBtn.getMenu().getPopupMenu();
                  JMenuItem finishItem = new JMenuItem();
                  finishItem.setText("完成设置");
                  finishItem.addActionListener(new ActionListener(){

					public void actionPerformed(ActionEvent e) {
						// Delegates to the finish button's action, so this item acts like pressing
						// finish.
						finishButton.getAction().actionPerformed(e);
					}
                  });
                  popupMenu.add(finishItem);
                  
                  JMenuItem generateCodeItem = new JMenuItem();
                  generateCodeItem.setText("生成代码");
                  generateCodeItem.addActionListener(new ActionListener(){

					public void actionPerformed(ActionEvent e) {
						ModuleWizard eidtWizard = (ModuleWizard)wizard;
						// The flag is set before the finish action runs so that finishing sees the
						// code-generation request; the wizard must be a ModuleWizard or this cast
						// throws when the item is clicked.
						eidtWizard.setGenerateCode(true);
						finishButton.getAction().actionPerformed(e);
					}
                  });
                  popupMenu.add(generateCodeItem);
                  
                  
                  add(Box.createHorizontalStrut(4));
                  add(cancelButton);
                  add(closeButton);

                }

	/**
	 * Left empty; all layout happens in layoutButtons2, which this class's constructor calls.
	 */
	protected void layoutButtons(JButton helpButton,
        JButton previousButton, JButton nextButton, JButton lastButton,
        JButton finishButton,
        JButton cancelButton, JButton closeButton) {
		
	}
	
	
	/**
	 * Left empty, so button widths are not equalized.
	 */
	protected void equalizeButtonWidths(JButton helpButton,
        JButton previousButton, JButton nextButton, JButton lastButton,
        JButton finishButton,
        JButton cancelButton, JButton closeButton) {
	}
}
