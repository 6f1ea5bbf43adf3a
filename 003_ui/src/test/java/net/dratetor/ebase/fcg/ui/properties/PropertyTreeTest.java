/*
 * Builds a three-level tree prj, basicInfo, prjLocation and checks path lookups against it.
 */
package net.dratetor.ebase.fcg.ui.properties;

import junit.framework.TestCase;

public class PropertyTreeTest extends TestCase {

	public void testGetPropertyByPathString() {
		Property prjRoot = new Property("prj", "项目属性");
		Property basicInfo = new Property("basicInfo", "基本信息");
		Property prjLocation = new Property("prjLocation", "项目保存路径");
		prjRoot.addProperty(basicInfo);
		basicInfo.addProperty(prjLocation);

		PropertyTree tree = new PropertyTree(prjRoot);
		// The leading "//" is dropped by tokenizing and lookup starts under prj, so basicInfo is
		// found without prj in the path.
		Property basicInfoProperty = tree.getPropertyByPath("//basicInfo");
		assertNotNull(basicInfoProperty);
		assertEquals("basicInfo", basicInfoProperty.getCode());

		Property prjLocationProperty = tree.getPropertyByPath("//basicInfo/prjLocation");
		assertNotNull(prjLocationProperty);
		assertEquals("prjLocation", prjLocationProperty.getCode());

		// The tree has no parent, so a misspelled last segment falls through to a null parent and
		// returns null.
		Property pp = tree.getPropertyByPath("//basicInfo/prjLocationa");
		assertNull(pp);

	}

	public void testClone() {
	}
}
