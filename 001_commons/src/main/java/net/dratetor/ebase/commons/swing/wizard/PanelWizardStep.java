/*
 * A wizard step that is also the panel showing that step. The model calls its hooks in this order:
 * init once when it is added, prepare each time the step becomes active, and applyState before
 * moving forward or finishing. Its complete, busy and finish flags are bound properties, and
 * StaticModel listens to them to recompute which buttons are available. The step name is stored as
 * the Swing component name.
 */
package net.dratetor.ebase.commons.swing.wizard;

import javax.swing.JPanel;

/**
 * 向导步骤，本身就是步骤的显示面板.<br>
 * 名称存放在组件名中；complete、busy、finish变化时发出同名属性事件，模型据此更新按钮状态。
 */
public class PanelWizardStep extends JPanel {

    private static final long serialVersionUID = 1L;

    private String summary;

    private boolean complete = false;

    private boolean busy = false;

    /** 为true时本步骤即可完成向导，而不必是最后一步. */
    private boolean finish = false;

    public PanelWizardStep() {
    }

    public PanelWizardStep(String pName, String pSummary) {
        // The Wizard reads this component name for the overview list, and the title component
        // reads it as the heading.
        setName(pName);
        summary = pSummary;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * 加入模型时调用一次.
     * @param pModel 向导模型
     */
    public void init(WizardModel pModel) {
    }

    /**
     * 每次成为当前步骤前调用.
     */
    public void prepare() {
    }

    /**
     * 离开本步骤（下一步、最后、完成）前调用，保存本步骤的数据.
     * @throws InvalidStateException 数据无效时抛出，向导停留在本步骤
     */
    public void applyState() throws InvalidStateException {
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean pComplete) {
        boolean old = complete;
        complete = pComplete;
        // Component.firePropertyChange skips the event when old and new values are equal, so
        // setting the same value twice does not make the model recompute.
        firePropertyChange("complete", old, pComplete);
    }

    public boolean isBusy() {
        return busy;
    }

    public void setBusy(boolean pBusy) {
        boolean old = busy;
        busy = pBusy;
        firePropertyChange("busy", old, pBusy);
    }

    public boolean isFinish() {
        return finish;
    }

    /**
     * With finish set on a complete, idle step, StaticModel enables finishing even when more steps
     * follow.
     */
    public void setFinish(boolean pFinish) {
        boolean old = finish;
        finish = pFinish;
        firePropertyChange("finish", old, pFinish);
    }
}
