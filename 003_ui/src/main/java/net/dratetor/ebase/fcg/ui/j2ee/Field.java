/*
 * Inherits all behaviour from the common plugin Field and declares no members of its own.
 */
package net.dratetor.ebase.fcg.ui.j2ee;

public class Field extends net.dratetor.ebase.fcg.ui.plugin.common.Field {

}
