/*
 * Empty abstract Swing action that most actions here extend.
 */
package net.dratetor.ebase.fcg.ui.actions;

import javax.swing.AbstractAction;

public abstract class BaseAction extends AbstractAction {
}
