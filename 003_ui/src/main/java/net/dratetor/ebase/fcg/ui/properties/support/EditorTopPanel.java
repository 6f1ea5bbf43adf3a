/*
 * FcgPanel that keeps its owning EditorPanel and overrides getInsetSize to return 5; EditorPanel
 * puts its code, name and remark fields in it.
 */
package net.dratetor.ebase.fcg.ui.properties.support;

import net.dratetor.ebase.fcg.ui.panels.FcgPanel;

final class EditorTopPanel extends FcgPanel {

	final EditorPanel owner;

	/**
	 * 
	 * EditorTopPanel构造函数.
	 *
	 */
	EditorTopPanel(EditorPanel pOwner) {
		this.owner = pOwner;
	}

	protected int getInsetSize() {

		return 5;
	}

}
