/*
 * Turns a component's background pink while it holds focus and restores the earlier background
 * when focus leaves.
 */
package net.dratetor.ebase.fcg.ui.panels;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

public class FcgFocusListener implements FocusListener {
	
	private Component component;
	
	private Color oldColor = null;
	
	public FcgFocusListener(Component pComponent){
		this.component = pComponent;
	}

	public void focusGained(FocusEvent e) {
		// The colour is captured on every gain, so a background changed between focus periods is
		// the one restored.
		this.oldColor = component.getBackground();
		component.setBackground(Color.pink);
	}

	public void focusLost(FocusEvent e) {
		component.setBackground(this.oldColor);
	}

}
