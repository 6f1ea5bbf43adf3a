/*
 * Empty class with no fields or methods of its own.
 */
package net.dratetor.ebase.fcg.ui.panels;

public class GroupNode {

}
