/*
 * Builds the context menu for a category node in the property tree and carries out its actions.
 * Each creation action makes a new Property with a code and name of the form varN and attaches it
 * to this node's Property. It then wraps that Property in the tree node class that matches its
 * catalog, inserts it under this node through the shared property panel, expands this node and
 * marks the panel modified. getNewNodeSn picks N by scanning the current tree children, so it
 * depends on the pattern that every constructor compiles last. getPopupMenu assembles the items on
 * demand and adds expand or collapse only when children exist.
 */
package net.dratetor.ebase.fcg.ui.properties;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.tree.TreeCellRenderer;

/**
 * Tree node for a category Property. Unlike a plain PropertyNode it can create children of several
 * kinds, including further categories of its own type, so categories can nest to any depth.
 */
public class TypePropertyNode extends PropertyNode {

	private static final long serialVersionUID = 1L;

	/**
	 * Menu items for the creation actions. Each constructor creates and wires them, and
	 * getPopupMenu reuses these same instances every time it builds a menu.
	 */
	private JMenuItem typeItem;

	private JMenuItem stringItem;

	private JMenuItem pathItem;

	private JMenuItem textItem;
	
	private JMenuItem listItem;

	private JMenuItem mapItem;
	
	private JMenuItem code2FcgItem;
	
	private JMenuItem fcg2codeItem;

	/**
	 * Expand and collapse items are built in field initializers. These run before any constructor
	 * body, so the listeners added in the constructors always find them non-null.
	 */
	private JMenuItem expandItem = new JMenuItem("展开儿子节点");

	private JMenuItem collapseItem = new JMenuItem("折叠儿子节点");

	/**
	 * Matches a code made entirely of var plus one or more digits, ignoring case. Group 1 holds
	 * the digits.
	 */
	private Pattern pattern;

	// Returns "var" followed by one more than the highest "varN" index among the children.
	private String getNewNodeSn() {
		// Walks the tree children rather than the Property's own child list, so the number follows
		// what the panel has inserted under this node.
		Enumeration e = this.children();
		int max = 0;
		while (e.hasMoreElements()) {
			PropertyNode propNode = (PropertyNode) e.nextElement();
			if (propNode == null)
				continue;
			Property prop = propNode.getProperty();
			if (prop == null)
				continue;
			String code = prop.getCode();
			// matches() needs the whole code to fit, so var12x or myvar3 are skipped, while VAR7
			// counts because of the case-insensitive flag. With children var1, VAR7 and foo, max
			// ends at 7 and the result is var8. With no matching children it is var1. Gaps are not
			// reused: var1 and var5 give var6.
			Matcher matcher = pattern.matcher(code);
			if (!matcher.matches())
				continue;
			String index = matcher.group(1);
			// The group holds only digits, but a run too long for an int makes parseInt throw
			// NumberFormatException, which propagates out of the menu action.
			int intIndex = Integer.parseInt(index);
			if (intIndex > max)
				max = intIndex;
		}
		return new StringBuffer("var")
				.append(String.valueOf(max + 1)).toString();
	}

	/**
	 * Builds a node with no children and computes a name, which comes out as var1 and is
	 * discarded.
	 */
	public static void main(String[] args) {
		TypePropertyNode propNode = new TypePropertyNode();
		propNode.getNewNodeSn();
	}

	/**
	 * No-argument form. It and the other two constructors repeat the same wiring, so a change to
	 * one menu action has to be made in all three.
	 */
	public TypePropertyNode() {
		this.typeItem = new JMenuItem("新建分类");
		this.stringItem = new JMenuItem("新建字符串项");
		this.pathItem = new JMenuItem("新建文件路径项");
		this.textItem = new JMenuItem("新建文本项");
		this.listItem = new JMenuItem("新建List项");
		this.mapItem = new JMenuItem("新建Map项");
		this.code2FcgItem = new JMenuItem("新建code->fcg转换表项");
		this.fcg2codeItem = new JMenuItem("新建fcg->code转换表项");
		// Expand and collapse act on this node through the inherited panel field. The field is
		// read at click time, so the panel only needs to be set before the user opens the menu.
		expandItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				propertyPanel.expandNode(TypePropertyNode.this);
			}
		});
		collapseItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				propertyPanel.collapseNode(TypePropertyNode.this);
			}
		});
		// Creates a nested category. Both getNewNodeSn calls see the same children because nothing
		// is inserted between them, so the code and the name get the same varN.
		typeItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Property property = new Property();
				property.setCode(getNewNodeSn());
				property.setName(getNewNodeSn());
				// The catalog string records the Property's kind. This handler pairs typeProperty
				// with TypePropertyNode, so the new child offers this same menu.
				property.setCatalog("typeProperty");
				// The Property is attached to this node's Property before the tree node is
				// inserted, which keeps the model and the tree in step.
				getProperty().addProperty(property);
				TypePropertyNode newNode = new TypePropertyNode(property);
				// The child shares this node's panel. Without it, the child's own menu actions
				// would have no panel to insert into or expand through.
				newNode.setPropertyPanel(propertyPanel);
				// Insert first, then expand this node so the new child is visible, then flag the
				// panel as modified.
				propertyPanel.insertNode(newNode, TypePropertyNode.this);
				propertyPanel.expandNode(TypePropertyNode.this);
				propertyPanel.setModify(true);
			}
		});
		// The string, path and text items differ only in their catalog string. All three use a
		// plain PropertyNode, which has no creation menu of its own.
		stringItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Property property = new Property();
				property.setCode(getNewNodeSn());
				property.setName(getNewNodeSn());
				property.setCatalog("stringProperty");
				getProperty().addProperty(property);
				PropertyNode newNode = new PropertyNode(property);
				newNode.setPropertyPanel(propertyPanel);
				propertyPanel.insertNode(newNode, TypePropertyNode.this);
				propertyPanel.expandNode(TypePropertyNode.this);
				propertyPanel.setModify(true);
			}
		});
		pathItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Property property = new Property();
				property.setCode(getNewNodeSn());
				property.setName(getNewNodeSn());
				property.setCatalog("pathProperty");
				getProperty().addProperty(property);
				PropertyNode newNode = new PropertyNode(property);
				newNode.setPropertyPanel(propertyPanel);
				propertyPanel.insertNode(newNode, TypePropertyNode.this);
				propertyPanel.expandNode(TypePropertyNode.this);
				propertyPanel.setModify(true);
			}
		});
		textItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Property property = new Property();
				property.setCode(getNewNodeSn());
				property.setName(getNewNodeSn());
				property.setCatalog("textProperty");
				getProperty().addProperty(property);
				PropertyNode newNode = new PropertyNode(property);
				newNode.setPropertyPanel(propertyPanel);
				propertyPanel.insertNode(newNode, TypePropertyNode.this);
				propertyPanel.expandNode(TypePropertyNode.this);
				propertyPanel.setModify(true);
			}
		});
		// Map and the two conversion-table kinds each get their own node class, paired with their
		// catalog string.
		mapItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Property property = new Property();
				property.setCode(getNewNodeSn());
				property.setName(getNewNodeSn());
				property.setCatalog("mapProperty");
				getProperty().addProperty(property);
				MapPropertyNode newNode = new MapPropertyNode(property);
				newNode.setPropertyPanel(propertyPanel);
				propertyPanel.insertNode(newNode, TypePropertyNode.this);
				propertyPanel.expandNode(TypePropertyNode.this);
				propertyPanel.setModify(true);
			}
		});
		
		fcg2codeItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Property property = new Property();
				property.setCode(getNewNodeSn());
				property.setName(getNewNodeSn());
				property.setCatalog("fcg2CodeMapProperty");
				getProperty().addProperty(property);
				Fcg2CodeMapPropertyNode newNode = new Fcg2CodeMapPropertyNode(property);
				newNode.setPropertyPanel(propertyPanel);
				propertyPanel.insertNode(newNode, TypePropertyNode.this);
				propertyPanel.expandNode(TypePropertyNode.this);
				propertyPanel.setModify(true);
			}
		});
		
		code2FcgItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Property property = new Property();
				property.setCode(getNewNodeSn());
				property.setName(getNewNodeSn());
				property.setCatalog("code2FcgMapProperty");
				getProperty().addProperty(property);
				Code2FcgMapPropertyNode newNode = new Code2FcgMapPropertyNode(property);
				newNode.setPropertyPanel(propertyPanel);
				propertyPanel.insertNode(newNode, TypePropertyNode.this);
				propertyPanel.expandNode(TypePropertyNode.this);
				propertyPanel.setModify(true);
			}
		});
		
		// Every constructor must assign the pattern. Otherwise getNewNodeSn would call matcher on
		// a null pattern as soon as a child is present.
		pattern = Pattern.compile("var((\\d)+)", Pattern.CASE_INSENSITIVE);
	}

	/**
	 * Passes userObject and allowsChildren to the superclass, then repeats the menu wiring of the
	 * no-argument constructor.
	 */
	public TypePropertyNode(Object userObject, boolean allowsChildren) {
		super(userObject, allowsChildren);
		this.typeItem = new JMenuItem("新建分类");
		this.stringItem = new JMenuItem("新建字符串项");
		this.pathItem = new JMenuItem("新建文件路径项");
		this.textItem = new JMenuItem("新建文本项");
		this.listItem = new JMenuItem("新建List项");		
		this.mapItem = new JMenuItem("新建Map项");
		this.code2FcgItem = new JMenuItem("新建code->fcg转换表项");
		this.fcg2codeItem = new JMenuItem("新建fcg->code转换表项");
		expandItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				propertyPanel.expandNode(TypePropertyNode.this);
			}
		});
		collapseItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				propertyPanel.collapseNode(TypePropertyNode.this);
			}
		});
		// As in the other constructors, the new category child is built with the single-argument
		// constructor and takes its Property as user object.
		typeItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Property property = new Property();
				property.setCode(getNewNodeSn());
				property.setName(getNewNodeSn());
				property.setCatalog("typeProperty");
				getProperty().addProperty(property);
				TypePropertyNode newNode = new TypePropertyNode(property);
				newNode.setPropertyPanel(propertyPanel);
				propertyPanel.insertNode(newNode, TypePropertyNode.this);
				propertyPanel.expandNode(TypePropertyNode.this);
				propertyPanel.setModify(true);
			}
		});
		stringItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Property property = new Property();
				property.setCode(getNewNodeSn());
				property.setName(getNewNodeSn());
				property.setCatalog("stringProperty");
				getProperty().addProperty(property);
				PropertyNode newNode = new PropertyNode(property);
				newNode.setPropertyPanel(propertyPanel);
				propertyPanel.insertNode(newNode, TypePropertyNode.this);
				propertyPanel.expandNode(TypePropertyNode.this);
				propertyPanel.setModify(true);
			}
		});
		pathItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Property property = new Property();
				property.setCode(getNewNodeSn());
				property.setName(getNewNodeSn());
				property.setCatalog("pathProperty");
				getProperty().addProperty(property);
				PropertyNode newNode = new PropertyNode(property);
				newNode.setPropertyPanel(propertyPanel);
				propertyPanel.insertNode(newNode, TypePropertyNode.this);
				propertyPanel.expandNode(TypePropertyNode.this);
				propertyPanel.setModify(true);
			}
		});
		textItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Property property = new Property();
				property.setCode(getNewNodeSn());
				property.setName(getNewNodeSn());
				property.setCatalog("textProperty");
				getProperty().addProperty(property);
				PropertyNode newNode = new PropertyNode(property);
				newNode.setPropertyPanel(propertyPanel);
				propertyPanel.insertNode(newNode, TypePropertyNode.this);
				propertyPanel.expandNode(TypePropertyNode.this);
				propertyPanel.setModify(true);
			}
		});
		mapItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Property property = new Property();
				property.setCode(getNewNodeSn());
				property.setName(getNewNodeSn());
				property.setCatalog("mapProperty");
				getProperty().addProperty(property);
				MapPropertyNode newNode = new MapPropertyNode(property);
				newNode.setPropertyPanel(propertyPanel);
				propertyPanel.insertNode(newNode, TypePropertyNode.this);
				propertyPanel.expandNode(TypePropertyNode.this);
				propertyPanel.setModify(true);
			}
		});
		
		fcg2codeItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Property property = new Property();
				property.setCode(getNewNodeSn());
				property.setName(getNewNodeSn());
				property.setCatalog("fcg2CodeMapProperty");
				getProperty().addProperty(property);
				Fcg2CodeMapPropertyNode newNode = new Fcg2CodeMapPropertyNode(property);
				newNode.setPropertyPanel(propertyPanel);
				propertyPanel.insertNode(newNode, TypePropertyNode.this);
				propertyPanel.expandNode(TypePropertyNode.this);
				propertyPanel.setModify(true);
			}
		});
		
		code2FcgItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Property property = new Property();
				property.setCode(getNewNodeSn());
				property.setName(getNewNodeSn());
				property.setCatalog("code2FcgMapProperty");
				getProperty().addProperty(property);
				Code2FcgMapPropertyNode newNode = new Code2FcgMapPropertyNode(property);
				newNode.setPropertyPanel(propertyPanel);
				propertyPanel.insertNode(newNode, TypePropertyNode.this);
				propertyPanel.expandNode(TypePropertyNode.this);
				propertyPanel.setModify(true);
			}
		});
		
		pattern = Pattern.compile("var((\\d)+)", Pattern.CASE_INSENSITIVE);
	}

	/**
	 * Single-argument form, used by the category actions with the new Property as user object.
	 * This gives nested categories the full set of menu actions as well.
	 */
	public TypePropertyNode(Object userObject) {
		super(userObject);
		this.typeItem = new JMenuItem("新建分类");
		this.stringItem = new JMenuItem("新建字符串项");
		this.pathItem = new JMenuItem("新建文件路径项");
		this.textItem = new JMenuItem("新建文本项");
		this.listItem = new JMenuItem("新建List项");
		this.mapItem = new JMenuItem("新建Map项");
		this.code2FcgItem = new JMenuItem("新建code->fcg转换表项");
		this.fcg2codeItem = new JMenuItem("新建fcg->code转换表项");
		expandItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				propertyPanel.expandNode(TypePropertyNode.this);
			}
		});
		collapseItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				propertyPanel.collapseNode(TypePropertyNode.this);
			}
		});
		typeItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Property property = new Property();
				property.setCode(getNewNodeSn());
				property.setName(getNewNodeSn());
				property.setCatalog("typeProperty");
				getProperty().addProperty(property);
				// The new node wires its own listeners when it is built, and those listeners treat
				// the new node as the parent of anything they create.
				TypePropertyNode newNode = new TypePropertyNode(property);
				newNode.setPropertyPanel(propertyPanel);
				propertyPanel.insertNode(newNode, TypePropertyNode.this);
				propertyPanel.expandNode(TypePropertyNode.this);
				propertyPanel.setModify(true);
			}
		});
		stringItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Property property = new Property();
				property.setCode(getNewNodeSn());
				property.setName(getNewNodeSn());
				property.setCatalog("stringProperty");
				getProperty().addProperty(property);
				PropertyNode newNode = new PropertyNode(property);
				newNode.setPropertyPanel(propertyPanel);
				propertyPanel.insertNode(newNode, TypePropertyNode.this);
				propertyPanel.expandNode(TypePropertyNode.this);
				propertyPanel.setModify(true);
			}
		});
		pathItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Property property = new Property();
				property.setCode(getNewNodeSn());
				property.setName(getNewNodeSn());
				property.setCatalog("pathProperty");
				getProperty().addProperty(property);
				PropertyNode newNode = new PropertyNode(property);
				newNode.setPropertyPanel(propertyPanel);
				propertyPanel.insertNode(newNode, TypePropertyNode.this);
				propertyPanel.expandNode(TypePropertyNode.this);
				propertyPanel.setModify(true);
			}
		});
		textItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Property property = new Property();
				property.setCode(getNewNodeSn());
				property.setName(getNewNodeSn());
				property.setCatalog("textProperty");
				getProperty().addProperty(property);
				PropertyNode newNode = new PropertyNode(property);
				newNode.setPropertyPanel(propertyPanel);
				propertyPanel.insertNode(newNode, TypePropertyNode.this);
				propertyPanel.expandNode(TypePropertyNode.this);
				propertyPanel.setModify(true);
			}
		});
		mapItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Property property = new Property();
				property.setCode(getNewNodeSn());
				property.setName(getNewNodeSn());
				property.setCatalog("mapProperty");
				getProperty().addProperty(property);
				MapPropertyNode newNode = new MapPropertyNode(property);
				newNode.setPropertyPanel(propertyPanel);
				propertyPanel.insertNode(newNode, TypePropertyNode.this);
				propertyPanel.expandNode(TypePropertyNode.this);
				propertyPanel.setModify(true);
			}
		});
		
		fcg2codeItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Property property = new Property();
				property.setCode(getNewNodeSn());
				property.setName(getNewNodeSn());
				property.setCatalog("fcg2CodeMapProperty");
				getProperty().addProperty(property);
				Fcg2CodeMapPropertyNode newNode = new Fcg2CodeMapPropertyNode(property);
				newNode.setPropertyPanel(propertyPanel);
				propertyPanel.insertNode(newNode, TypePropertyNode.this);
				propertyPanel.expandNode(TypePropertyNode.this);
				propertyPanel.setModify(true);
			}
		});
		
		code2FcgItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Property property = new Property();
				property.setCode(getNewNodeSn());
				property.setName(getNewNodeSn());
				property.setCatalog("code2FcgMapProperty");
				getProperty().addProperty(property);
				Code2FcgMapPropertyNode newNode = new Code2FcgMapPropertyNode(property);
				newNode.setPropertyPanel(propertyPanel);
				propertyPanel.insertNode(newNode, TypePropertyNode.this);
				propertyPanel.expandNode(TypePropertyNode.this);
				propertyPanel.setModify(true);
			}
		});
		
		// Compiled last here as well, so it is set before any menu action can run.
		pattern = Pattern.compile("var((\\d)+)", Pattern.CASE_INSENSITIVE);
	}
	
	/**
	 * Clicks on a category node trigger nothing. All of its work happens through the popup menu.
	 */
	public void onClick() {
	}

	public void onDblClick() {
	}

	/**
	 * Builds a fresh menu on each call from the same item instances. A Swing component has only
	 * one parent, so adding an item here detaches it from any earlier menu.
	 */
	public JPopupMenu getPopupMenu() {
		JPopupMenu popupMenu = new JPopupMenu();
		popupMenu.add(typeItem);
		popupMenu.add(stringItem);
		popupMenu.add(textItem);
		popupMenu.add(pathItem);
		popupMenu.add(mapItem);
		popupMenu.add(code2FcgItem);
		popupMenu.add(fcg2codeItem);
		// Delete is offered only when the node allows it, behind its own separator. Export is
		// offered in every case.
		if (isMayDelete()) {
			popupMenu.addSeparator();
			popupMenu.add(delItem);
		}
		popupMenu.addSeparator();
		popupMenu.add(exportItem);
		// A node with no children gets no expand or collapse entry, so the menu ends after export.
		if (getChildCount() == 0)
			return popupMenu;
		popupMenu.addSeparator();
		// Shows only the action that changes the current state: collapse when the panel reports
		// this node as expanded, otherwise expand.
		if (propertyPanel.isExpanded(this)) {
			popupMenu.add(collapseItem);

		} else {
			popupMenu.add(expandItem);
		}
		return popupMenu;
	}

	/**
	 * Supplies no renderer of its own and returns null.
	 */
	public TreeCellRenderer getCellRenderer() {
		return null;
	}
}
