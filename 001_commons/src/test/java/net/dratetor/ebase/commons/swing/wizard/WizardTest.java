/*
 * Builds a two-step StaticModel inside a Wizard and drives it through the flags and the actions.
 * This checks when next, previous and finish become available, that busy blocks moving forward,
 * and that after a finish under the default exit mode only close stays enabled. The actions are
 * called directly with no dialog shown, so the close() calls have nothing to dispose.
 */
package net.dratetor.ebase.commons.swing.wizard;

import junit.framework.TestCase;
import net.dratetor.ebase.commons.swing.wizard.models.StaticModel;

/**
 * The button rules of the wizard: next only when the step is complete and idle, finish on the last
 * step or on a step marked finish, and after finishing (exit on close) only close.
 */
public class WizardTest extends TestCase {

    public void testButtonRules() throws Exception {
        PanelWizardStep first = new PanelWizardStep("一", "");
        PanelWizardStep second = new PanelWizardStep("二", "");
        StaticModel model = new StaticModel();
        model.add(first);
        model.add(second);
        // The Wizard constructor calls reset(), which makes the first step active.
        Wizard wizard = new Wizard(model);
        assertSame(first, model.getActiveStep());
        assertFalse(wizard.nextAction.isEnabled());
        assertFalse(wizard.finishAction.isEnabled());
        assertFalse(wizard.previousAction.isEnabled());

        // Once complete, the first step has a step after it, so next is enabled. finish stays off
        // until the finish flag is set.
        first.setComplete(true);
        assertTrue(wizard.nextAction.isEnabled());
        assertFalse(wizard.finishAction.isEnabled());
        first.setFinish(true);
        assertTrue(wizard.finishAction.isEnabled());
        // busy overrides complete and finish, which turns off every forward button.
        first.setBusy(true);
        assertFalse(wizard.nextAction.isEnabled());
        assertFalse(wizard.finishAction.isEnabled());
        first.setBusy(false);

        // 最后一步未完成时不能完成
        wizard.nextAction.actionPerformed(null);
        // The default applyState does nothing, so next moves straight on. The second step is last,
        // so next is off, and finish is off because that step is not yet complete.
        assertSame(second, model.getActiveStep());
        assertTrue(wizard.previousAction.isEnabled());
        assertFalse(wizard.nextAction.isEnabled());
        assertFalse(wizard.finishAction.isEnabled());
        second.setComplete(true);
        assertTrue(wizard.finishAction.isEnabled());

        // Back on the first step, which is still complete and has finish set, so the finish action
        // is enabled.
        wizard.previousAction.actionPerformed(null);
        assertSame(first, model.getActiveStep());
        // Moving between steps leaves canceled at its starting value of true.
        assertTrue(wizard.wasCanceled());
        wizard.finishAction.actionPerformed(null);
        assertFalse(wizard.wasCanceled());
        // 完成后只能关闭
        assertFalse(wizard.cancelAction.isEnabled());
        // The default EXIT_ON_CLOSE disabled every action except close, and enabled close.
        assertTrue(wizard.closeAction.isEnabled());
    }
}
