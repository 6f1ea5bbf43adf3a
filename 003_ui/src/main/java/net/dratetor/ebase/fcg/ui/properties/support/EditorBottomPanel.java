/*
 * Plain JPanel that only stores its owning EditorPanel; EditorPanel lays out its buttons in it.
 */
package net.dratetor.ebase.fcg.ui.properties.support;

import javax.swing.JPanel;

final class EditorBottomPanel extends JPanel {

	final EditorPanel owner;

	/**
	 * 
	 * EditorBottomPanel构造函数.
	 *
	 */
	EditorBottomPanel(EditorPanel pOwner) {
		this.owner = pOwner;
	}

}
