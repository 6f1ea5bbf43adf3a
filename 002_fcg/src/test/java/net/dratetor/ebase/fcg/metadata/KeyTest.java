/*
 * JUnit 3 tests for Key's column handling and its XML output. Before each test, setUp builds a
 * fresh key "k001" and two unattached columns "a001" and "a003", so every test starts from an
 * empty key. Each test checks column lookup by oid before and after adding or removing a column.
 * testToString builds the expected markup with the same Velocity-and-StringUtils.getText approach
 * the metadata classes use.
 */
package net.dratetor.ebase.fcg.metadata;

import junit.framework.TestCase;

import net.dratetor.ebase.fcg.util.StringUtils;

import org.apache.velocity.VelocityContext;

public class KeyTest extends TestCase {
    private Key key = null;
    private Column clnA = null;
    private Column clnB = null;
    final String ENTER = "\n";

    public void testToString() {
    	key.addColumn(clnA);
    	key.addColumn(clnB);
    	
		// The refs are listed a001 then a003, the order the columns were added, so the test
		// requires Key.toString to keep insertion order. The code, name and remark literals match
		// the values set in setUp.
		final String TMP = 	  "<${key_elm} ${oid_attr}=\"k001\">"+ENTER +
		  			 "  <${code_elm}><![CDATA[TStudent_key]]></${code_elm}>"+ENTER +
		  			 "  <${name_elm}><![CDATA[TStudent_key]]></${name_elm}>"+ENTER +
		  			 "  <${remark_elm}><![CDATA[remark]]></${remark_elm}>"+ENTER +
		  			 "<${columns_elm}>"+ENTER +
		  			 "  <${column_elm} ${ref_attr}=\"a001\" />"+ENTER +
		  			 "  <${column_elm} ${ref_attr}=\"a003\" />"+ENTER +
		  			 " </${columns_elm}>"+ENTER +
		  			 "</${key_elm}>"+ENTER;
    	VelocityContext cxt = new VelocityContext();
        // The template never refers to $key, so only the element and attribute name entries affect
        // the expected text.
        cxt.put("key", this);
        cxt.put("key_elm", "key");
        cxt.put("oid_attr", "oid");
        cxt.put("code_elm", "code");
        cxt.put("name_elm", "name");
        cxt.put("remark_elm", "remark");
        cxt.put("column_elm", "column");
        cxt.put("ref_attr", "ref");
        cxt.put("columns_elm", "columns");
    	String expected = StringUtils.getText(cxt, TMP);
    	assertEquals(expected, key.toString());
    }

    public void testAddColumn() {
		// A column not yet added looks up as null rather than throwing.
		Column actual = key.getColumn(clnA.getOid());
		assertNull(actual);
    	
    	key.addColumn(clnA);
		Column actual1 = key.getColumn(clnA.getOid());
		assertNotNull(actual1);
    }

    public void testRemoveColumn() {
    	key.addColumn(clnA);
		Column actual1 = key.getColumn(clnA.getOid());
		assertNotNull(actual1);
    	
		key.removeColumn(clnA);
		// After removeColumn, looking up the same oid gives null again.
		actual1 = key.getColumn(clnA.getOid());
		assertNull(actual1);
    }

    public void testGetColumns() {
    	Column[] clns = key.getColumns();
    	assertNotNull(clns);
    	// An empty key must return a zero-length array, not null.
    	assertEquals(0, clns.length);

    	key.addColumn(clnA);
    	Column[] cln1s = key.getColumns();
    	assertNotNull(cln1s);
    	assertEquals(1, cln1s.length);
    	Column cln = cln1s[0];
    	assertNotNull(cln);
    	assertEquals(clnA, cln);
    }

    public void testGetColumn() {
		Column actual = key.getColumn(clnA.getOid());
		assertNull(actual);
    	
    	key.addColumn(clnA);
		Column actual1 = key.getColumn(clnA.getOid());
		assertNotNull(actual1);
    	assertEquals(clnA, actual1);
   }

    public void testContainsColumn() {
		// containsColumn must turn true once the column is added.
		assertFalse(key.containsColumn(clnA));
    	key.addColumn(clnA);
		assertTrue(key.containsColumn(clnA));
    }

    /**
     * @throws Exception
     * @see junit.framework.TestCase#setUp()
     */
    protected void setUp() throws Exception {
        super.setUp();
        
        // Runs before every test method, so columns added by one test never leak into another.
        key = new Key();
        
        clnA = new Column();
        clnB = new Column();
        
        key.setOid("k001");
        key.setCode("TStudent_key");
        key.setName("TStudent_key");
        key.setRemark("remark");

		clnA.setOid("a001");
		clnA.setCode("sn");
		clnA.setName("学生编号");
		clnA.setRemark("备注信息");
		clnA.setType("varchar");
		clnA.setLen(30);
		clnA.setMandatory(true);
		clnA.setUndefined(false);
        
        clnB.setOid("a003");
        clnB.setCode("stuName");
        clnB.setName("学生名称");
        clnB.setRemark("备注信息");
        clnB.setType("varchar");
        clnB.setLen(50);
        clnB.setMandatory(true);
        clnB.setUndefined(false);
    }

    /**
     * @throws Exception
     * @see junit.framework.TestCase#tearDown()
     */
    protected void tearDown() throws Exception {
        super.tearDown();
    }
}
