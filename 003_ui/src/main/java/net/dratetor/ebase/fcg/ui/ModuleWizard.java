/*
 * Wizard for editing modules that closes on finish, hides the step overview, draws its title with
 * a gradient and uses EditModuleButtonBar for its buttons; generateCode is a flag callers set and
 * read, false by default.
 */
package net.dratetor.ebase.fcg.ui;

import javax.swing.JComponent;

import net.dratetor.ebase.commons.swing.wizard.ButtonBar;
import net.dratetor.ebase.commons.swing.wizard.DefaultTitleComponent;
import net.dratetor.ebase.commons.swing.wizard.Wizard;
import net.dratetor.ebase.commons.swing.wizard.WizardModel;
import net.dratetor.ebase.fcg.ui.plugin.common.moduleEditor.EditModuleButtonBar;

public class ModuleWizard extends Wizard {
    private boolean generateCode = false;

    public boolean isGenerateCode() {
        return generateCode;
    }

    public void setGenerateCode(boolean generateCode) {
        this.generateCode = generateCode;
    }

    public ModuleWizard(WizardModel pModel) {
        super(pModel);
        setDefaultExitMode(EXIT_ON_FINISH);
        setOverviewVisible(false);
    }

    protected JComponent createTitleComponent() {
        // The cast assumes the superclass returns a DefaultTitleComponent; any other type throws
        // ClassCastException.
        DefaultTitleComponent titleComponent = (DefaultTitleComponent) super.createTitleComponent();
        titleComponent.setGradientBackground(true);
        return titleComponent;
    }

    protected ButtonBar createButtonBar() {
        return new EditModuleButtonBar(this);
    }
}
