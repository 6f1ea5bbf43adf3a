/*
 * Inherits all behaviour from DefaultModulePreTask and declares no members of its own.
 */
package net.dratetor.ebase.fcg.ui.j2ee;

import net.dratetor.ebase.fcg.ui.plugin.common.DefaultModulePreTask;

public class J2eeModuleConverterTask extends DefaultModulePreTask {

}
