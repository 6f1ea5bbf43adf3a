/*
 * Resolves slash-separated paths against a tree of Property objects, falling back to a chain of
 * parent trees when a lookup fails. Both public lookups pass into one private walker that splits
 * the path into segments and descends child by child from the root. The typed getters then unwrap
 * the found property's data. Parent links form the fallback chain, and clone copies the root while
 * keeping the same parent.
 */
package net.dratetor.ebase.fcg.ui.properties;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import net.dratetor.ebase.fcg.ui.properties.support.MapData;
import net.dratetor.ebase.fcg.ui.properties.support.StringData;
import net.dratetor.ebase.fcg.util.Assert;

/**
 * 属性树，持有根属性及上级属性树。<br>
 * 克隆时会同时克隆根属性。
 */
public class PropertyTree implements Cloneable{

	private Property root;
	/* 上级属性树，在此属性树中找不到属性时到上级属性树中查找 */
	private PropertyTree parent;

	public PropertyTree(Property pRoot) {
		this.root = pRoot;
		this.parent = null;
	}
	// 若parent不为空，则调用getPropertyByPath()方法时，如果没有在此属性树中找到属性，
	// 则会到parent上去找。
	public PropertyTree(Property pRoot, PropertyTree pParent) {
		this.root = pRoot;
		this.parent = pParent;
	}
	public PropertyTree getParent() {
		return parent;
	}
	/**
	 * 根据path寻找属性树上的属性。
	 * <pre>
	 * 注意：pRecursion为true时，查不到后会到此属性树的parent上去查找；
	 * 为false时只在此属性树中查找。
	 * </pre>
	 */
	private Property getPropertyByPath(PropertyTree pPropertyTree, String pPath, boolean pRecursion) {
		Assert.notNull(pPath, "path路径不能为空null");
		// A null tree ends the parent chain, so a path found nowhere yields null.
		if(pPropertyTree == null) {
			return null;
		}
		Property root = pPropertyTree.getRoot();
		if(root == null && pRecursion) {
			return getPropertyByPath(pPropertyTree.getParent(), pPath, pRecursion);
		}
		if(root == null) {
			return null;
		}
		String[] paths = getPaths(pPath);
		Property parent = root;
		Property prop = null;
		// Segments are matched against the root's children, so the root's own code is never part
		// of a path: with "a/b", a is looked up under root and b under a.
		for (int i = 0; i < paths.length; i++) {
			String path = paths[i];
			prop = parent.getProperty(path);
			// A miss at any depth restarts the full path on the parent tree rather than resuming
			// from the partial match.
			if(prop == null && pRecursion) {
				return getPropertyByPath(pPropertyTree.getParent(), pPath, pRecursion);
			}
			if(prop == null) {
				return null;
			}
			parent = prop;
		}

		// Reached only when the path had no segments (e.g. "" or "//"), so such a path never
		// returns the root; it tries the parents and ends as null.
		if(prop == null && pRecursion) {
			return getPropertyByPath(pPropertyTree.getParent(), pPath, pRecursion);
		}

		return prop;
	}

	public Property getSelfPropertyByPath(String pPath) {
		Assert.notNull(pPath, "path路径不能为空null");
		return getPropertyByPath(this, pPath, false);
	}
	
	public Map getMapValue(String pPath) {
		if(pPath == null) return null;
		Property property = getPropertyByPath(pPath);
		if(property == null) return null;
		PropertyData data = property.getData();
		// Any data type other than MapData, including null data, gives null rather than an
		// exception.
		if(!(data instanceof MapData)) return null;
		return (MapData)data;
	}
	
	public String getStringValue(String pPath) {
		if(pPath == null) return null;
		Property property = getPropertyByPath(pPath);
		if(property == null) return null;
		PropertyData data = property.getData();
		if(!(data instanceof StringData)) return null;
		return ((StringData)data).getValue();
		
	}
	
	/**
	 * 根据path寻找属性树上的属性。
	 * <pre>
	 * 注意：此方法当查不到后，会到此属性树的parent上去查找，直到parent为null
	 * </pre>
	 */
	public Property getPropertyByPath(String pPath) {
		Assert.notNull(pPath, "path路径不能为空null");
				
		return getPropertyByPath(this, pPath, true);
	}
	private String[] getPaths(String pPath) {
		// StringTokenizer drops empty tokens, so leading, trailing or doubled slashes are ignored:
		// "//basicInfo" yields {"basicInfo"}.
		StringTokenizer st = new StringTokenizer(pPath, "/");
		List result = new ArrayList();
		while(st.hasMoreTokens()) {
			String path = st.nextToken();
			result.add(path);
		}

		return (String[])result.toArray(new String[0]);
	}
	public void setParent(PropertyTree parent) {
		this.parent = parent;
	}

	public Property getRoot() {
		return root;
	}

	public void setRoot(Property root) {
		this.root = root;
	}

	public Object clone() {
		PropertyTree result = null;
		try {
			result = (PropertyTree) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			result = new PropertyTree(null);
		}
		// The copy gets its own root object from root.clone(), while the parent tree is shared by
		// reference, so both trees fall back to the same parent.
		result.setRoot(root == null ? null : (Property)root.clone());
		result.setParent(this.parent);
		return result;
	}

}
