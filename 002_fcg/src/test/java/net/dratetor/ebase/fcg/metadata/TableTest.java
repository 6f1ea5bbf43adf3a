/*
 * Builds a table fixture with two columns and a one-column primary key before each test, then
 * checks fragments of the XML that the table's toString returns; JUnit 3 calls setUp, the test
 * method and tearDown in that order.
 */
package net.dratetor.ebase.fcg.metadata;

import junit.framework.TestCase;

/**
 * Fixture: table TStudent with two varchar columns, stored under oids a001 and a003 and found by
 * the codes sn and stuName.
 */
public class TableTest extends TestCase {
	private Table stu = null;	
	
	protected void setUp() throws Exception {
		super.setUp();
		stu = new Table();
		
		
	    Column a = new Column();
	    a.setOid("a001");
	    a.setCode("sn");
	    a.setName("学生编号");
	    a.setRemark("备注信息");
	    a.setType("varchar");
	    a.setLen(30);
	    a.setMandatory(true);
	    a.setUndefined(false);
	    
        
        Column b = new Column();
        b.setOid("a003");
        b.setCode("stuName");
        b.setName("学生名称");
        b.setRemark("备注信息");
        b.setType("varchar");
        b.setLen(50);
        b.setMandatory(true);
        b.setUndefined(false);
        
	    
	   
	    stu.setCode("TStudent");
	    stu.setName("学生");
	    stu.setOid("T001");
	    stu.setRemark("备注");
	    
	    // Adding a before b sets the order the XML check expects, with the a001 ref ahead of a003.
	    stu.addColumn(a);
	    stu.addColumn(b);	    
	    
	    //主键
	    Key key = new Key();
	    // Only column a joins the key, so the key's XML should name a001 alone, written with a
	    // space before the slash.
	    key.addColumn(a);
	    key.setOid("k001");
	    key.setCode("pk_student");
	    stu.addKey(key);
	}

	/**
	 * Each test gets a new table from setUp.
	 */
	protected void tearDown() throws Exception {
		stu = null;		
		super.tearDown();
	}

	public void testToString() {
		String xml = stu.toString();
		assertTrue(xml.startsWith("<table oid=\"T001\">\n<code><![CDATA[TStudent]]></code>"));
		// Testing for > 0 rather than >= 0 is enough here because the string starts with the table
		// tag, so no checked fragment can sit at index 0.
		assertTrue(xml.indexOf("<columns>\n<column ref=\"a001\"/>\n<column ref=\"a003\"/>\n</columns>") > 0);
		assertTrue(xml.indexOf("<keys>\n<key oid=\"k001\">") > 0);
		assertTrue(xml.indexOf("<column ref=\"a001\" />") > 0);
		// setUp sets no owner, so the owner element is expected to be empty and to close the
		// table.
		assertTrue(xml.endsWith("<owner>\n</owner>\n</table>\n"));
	}

	public void testTable() {
	}

	public void testAddColumn() {
	}

	public void testRemoveColumn() {
	}

	public void testGetColumns() {
	}

	public void testGetColumn() {
	}

	public void testAddKey() {
	}

	public void testRemoveKey() {
	}

	public void testGetKeys() {
	}

	public void testGetKey() {
	}

	public void testAddReference() {
	}

	public void testRemovepReference() {
	}

	public void testGetReferences() {
	}

	public void testGetReference() {
	}

	public void testAddIndex() {
	}

	public void testRemovepIndex() {
	}

	public void testGetIndexs() {
	}

	public void testGetIndex() {
	}

	public void testGetPrimaryKey() {
	}

	public void testSetPrimaryKey() {
	}

}
