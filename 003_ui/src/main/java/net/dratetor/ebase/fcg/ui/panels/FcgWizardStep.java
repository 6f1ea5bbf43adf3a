/*
 * Empty class with only a no-argument constructor and no fields.
 */
package net.dratetor.ebase.fcg.ui.panels;

/**
 * 向导某步
 */
public class FcgWizardStep {
  public FcgWizardStep() {
  }

}
