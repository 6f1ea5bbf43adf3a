/*
 * Plain JPanel that only stores the EditorPanel passed to it; EditorPanel uses it as the default
 * centre editing area.
 */
package net.dratetor.ebase.fcg.ui.properties.support;

import javax.swing.JPanel;

final class EditorBodyPanel extends JPanel {

	final EditorPanel owner;

	/**
	 * 
	 * EditorBodyPanel构造函数.
	 *
	 */
	EditorBodyPanel(EditorPanel pOwner) {
		this.owner = pOwner;
	}

}
