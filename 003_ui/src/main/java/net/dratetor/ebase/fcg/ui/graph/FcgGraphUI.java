package net.dratetor.ebase.fcg.ui.graph;

import org.jgraph.plaf.basic.BasicGraphUI;

/**
 * 维护整个Graph区域，包括各种元素、选择、移动、缩放等
 */
public class FcgGraphUI extends BasicGraphUI
{
}
