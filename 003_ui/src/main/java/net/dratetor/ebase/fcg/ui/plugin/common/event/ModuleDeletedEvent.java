/*
 * Event raised with any source object and identified to listeners by the fixed EVENT_ID string
 * that getEventID returns.
 */
package net.dratetor.ebase.fcg.ui.plugin.common.event;

import net.dratetor.ebase.fcg.ui.event.FcgEvent;

public class ModuleDeletedEvent extends FcgEvent {

	private static final long serialVersionUID = 1L;
	public static final String EVENT_ID = "fcg.ModuleDeleted";

	public ModuleDeletedEvent(Object source) {
		super(source);
	}

	public String getEventID() {
		return EVENT_ID;
	}

}
