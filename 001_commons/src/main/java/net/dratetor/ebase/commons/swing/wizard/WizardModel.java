/*
 * The contract between the Wizard view and its step logic: an ordered list of PanelWizardStep, the
 * active step, navigation calls, and bound property events named activeStep, previousAvailable,
 * nextAvailable, lastAvailable and finishAvailable, with Boolean values for the last four.
 */
package net.dratetor.ebase.commons.swing.wizard;

import java.beans.PropertyChangeListener;
import java.util.List;

/**
 * 向导模型.<br>
 * 管理步骤和当前步骤，并通过属性事件通知向导：activeStep、previousAvailable、nextAvailable、
 * lastAvailable、finishAvailable（新值为Boolean）。
 */
public interface WizardModel {

    /** 所有步骤（PanelWizardStep），按顺序. */
    List getSteps();

    /**
     * Wizard calls this and then applyState on the result, so it must return a step whenever a
     * forward or finish button is enabled.
     */
    PanelWizardStep getActiveStep();

    /** 回到第一步. */
    void reset();

    void previousStep();

    void nextStep();

    void lastStep();

    void addPropertyChangeListener(PropertyChangeListener pListener);

    void addPropertyChangeListener(String pPropertyName, PropertyChangeListener pListener);
}
