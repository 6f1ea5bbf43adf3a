/*
 * Inherits all behaviour from DefaultPlugin and declares no members of its own.
 */
package net.dratetor.ebase.fcg.ui.j2ee;

import net.dratetor.ebase.fcg.ui.plugin.common.DefaultPlugin;

public class J2eePlugin extends DefaultPlugin {

}
