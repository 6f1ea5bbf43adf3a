package net.dratetor.ebase.fcg.ui.graph.test;

import net.dratetor.ebase.fcg.ui.graph.FcgDefaultCell;

/**
 * UML类图中的类, 由{@link UMLClassView}显示.
 */
public class UMLClassCell extends FcgDefaultCell {
}
