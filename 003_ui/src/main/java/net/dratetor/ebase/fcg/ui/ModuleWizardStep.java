/*
 * Adds nothing to PanelWizardStep; its constructor does no work of its own.
 */
package net.dratetor.ebase.fcg.ui;

import net.dratetor.ebase.commons.swing.wizard.PanelWizardStep;

public class ModuleWizardStep extends PanelWizardStep {
    public ModuleWizardStep() {
    }
}
