/*
 * Swing panel that implements Editor with lifecycle hooks that do nothing; it returns itself as
 * the editor container, no preview panel and an empty title, for subclasses to override.
 */
package net.dratetor.ebase.fcg.ui.plugin;

import java.awt.Container;

import javax.swing.JPanel;

import net.dratetor.ebase.fcg.ui.editor.Editor;

public class AbstractEditor extends JPanel implements Editor {

	/**
	 * @see java.io.Serializable
	 */
	private static final long serialVersionUID = 1L;

	public Container getEditor() {
		return this;
	}

	public void init() {
	}

	public void destroy() {
	}

	public void hidden() {
	}

	public void save() {
	}

	public JPanel getPreviewPanel() {
		return null;
	}

	public String getTitle() {
		return "";
	}

}
