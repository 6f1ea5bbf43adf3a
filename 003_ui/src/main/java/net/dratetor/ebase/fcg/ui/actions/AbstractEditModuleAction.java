package net.dratetor.ebase.fcg.ui.actions;

import net.dratetor.ebase.fcg.metadata.Module;

public abstract class AbstractEditModuleAction extends javax.swing.AbstractAction implements net.dratetor.ebase.fcg.ui.actions.EditModuleAction {
    /**
     * the module to be edited, its state will be changed if the action is actived.
     */
    protected Module module = null;

    public AbstractEditModuleAction() {
    }

    /**
     * Stores the module to edit; calling again rebinds the action to another module.
     */
    public void init(Module pModule){
        this.module = pModule;
    }
}
