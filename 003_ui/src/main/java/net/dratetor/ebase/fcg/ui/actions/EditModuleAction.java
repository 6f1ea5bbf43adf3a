/*
 * Swing action contract that is bound to a Module through init.
 */
package net.dratetor.ebase.fcg.ui.actions;

import javax.swing.Action;

import net.dratetor.ebase.fcg.metadata.Module;

public interface EditModuleAction extends Action {
    public void init(Module pModule);
}
