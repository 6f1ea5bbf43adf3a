/*
 * A checked exception that a step throws from applyState; WizardAction catches it, shows its
 * message in a warning dialog, and the wizard stays on the current step.
 */
package net.dratetor.ebase.commons.swing.wizard;

/**
 * 向导步骤状态无效异常.<br>
 * 步骤在applyState中抛出，向导显示其信息并停留在当前步骤。
 */
public class InvalidStateException extends Exception {

    private static final long serialVersionUID = 1L;

    public InvalidStateException(String pMessage) {
        super(pMessage);
    }
}
