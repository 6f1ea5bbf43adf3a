/*
 * A wizard model with a fixed list of steps. Steps are added in order and navigated by index. Each
 * step change goes through setActive, which checks the range, calls prepare on the new step, fires
 * activeStep and then recomputes the four availability flags. A shared listener on every step
 * recomputes the flags whenever the active step fires any property change. Events from other steps
 * are ignored.
 */
package net.dratetor.ebase.commons.swing.wizard.models;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

import net.dratetor.ebase.commons.swing.wizard.PanelWizardStep;
import net.dratetor.ebase.commons.swing.wizard.WizardModel;

/**
 * 步骤固定的向导模型，按加入顺序逐步前进.<br>
 * 上一步：不是第一步且当前步骤不忙；下一步、最后：后面还有步骤，且当前步骤已完成、不忙；
 * 完成：当前步骤已完成、不忙，并且是最后一步或设置了finish。
 */
public class StaticModel implements WizardModel {

    /**
     * The order of these names must match the order of the now array in refresh().
     */
    private static final String[] NAMES = {"previousAvailable", "nextAvailable", "lastAvailable", "finishAvailable"};

    private List steps = new ArrayList();

    /**
     * -1 means no step is active yet. getActiveStep returns null until reset() succeeds.
     */
    private int active = -1;

    /**
     * Holds the last value fired for each name, so each event carries the correct old value.
     */
    private boolean[] available = new boolean[NAMES.length];

    private PropertyChangeSupport support = new PropertyChangeSupport(this);

    /**
     * 当前步骤的属性变化时重新计算按钮状态.
     */
    private PropertyChangeListener stepListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent pEvent) {
            // Steps that are not active are skipped, so a background step changing its flags does
            // not affect the buttons.
            if (pEvent.getSource() == getActiveStep()) {
                refresh();
            }
        }
    };

    public StaticModel() {
    }

    /**
     * 加入一个步骤，并调用其init.
     * @param pStep 步骤
     */
    public void add(PanelWizardStep pStep) {
        steps.add(pStep);
        // The listener is added for all properties, so any bound property of the active step, not
        // only complete, busy or finish, triggers a refresh.
        pStep.addPropertyChangeListener(stepListener);
        // init runs after the step is in the list and its listener is registered.
        pStep.init(this);
    }

    public List getSteps() {
        return steps;
    }

    public PanelWizardStep getActiveStep() {
        return active < 0 ? null : (PanelWizardStep) steps.get(active);
    }

    public void reset() {
        setActive(0);
    }

    public void previousStep() {
        setActive(active - 1);
    }

    public void nextStep() {
        setActive(active + 1);
    }

    public void lastStep() {
        setActive(steps.size() - 1);
    }

    /**
     * 先调用新步骤的prepare，再通知activeStep.
     */
    private void setActive(int pIndex) {
        // Indexes out of range are ignored. previousStep on the first step and nextStep on the
        // last change nothing, and reset() on an empty model leaves active at -1.
        if (pIndex < 0 || pIndex >= steps.size()) {
            return;
        }
        PanelWizardStep old = getActiveStep();
        active = pIndex;
        PanelWizardStep step = getActiveStep();
        // prepare runs before activeStep is fired, so the views show the step after it has been
        // prepared.
        step.prepare();
        support.firePropertyChange("activeStep", old, step);
        refresh();
    }

    private void refresh() {
        PanelWizardStep step = getActiveStep();
        boolean idle = !step.isBusy();
        boolean ready = idle && step.isComplete();
        boolean more = active < steps.size() - 1;
        // With two steps, active 0, complete and not busy: previous is false, next and last are
        // true, and finish is true only if the step has finish set.
        boolean[] now = {idle && active > 0, ready && more, ready && more, ready && (step.isFinish() || !more)};
        for (int i = 0; i < NAMES.length; i++) {
            boolean old = available[i];
            available[i] = now[i];
            // PropertyChangeSupport sends nothing when old and new are equal, so only flags that
            // actually changed reach the Wizard's actions.
            support.firePropertyChange(NAMES[i], old, now[i]);
        }
    }

    public void addPropertyChangeListener(PropertyChangeListener pListener) {
        support.addPropertyChangeListener(pListener);
    }

    public void addPropertyChangeListener(String pPropertyName, PropertyChangeListener pListener) {
        support.addPropertyChangeListener(pPropertyName, pListener);
    }
}
