/*
 * JUnit 3 tests for Column's key checks and its rendering. setUp builds two tables: student, whose
 * primary key starts with no columns, and address, whose key holds addressID. A reference joins
 * student.userID to address.addressID. testIsPK adds columns to the empty key so isPK changes to
 * true. testIsFK checks that only the joined child column counts as a foreign key. testToString
 * renders a fixed expected template and compares it with Column.toString.
 */
package net.dratetor.ebase.fcg.metadata;

import junit.framework.TestCase;

import net.dratetor.ebase.fcg.util.StringUtils;

import org.apache.velocity.VelocityContext;

/**
 * Column测试用例
 */
public class ColumnTest extends TestCase {

    /**
     * Column of student that is the child side of the reference join; it starts outside the
     * primary key.
     */
    private Column userIDCln = null;

    /**
     * Holds student's primary-key columns; left empty in setUp so testIsPK controls which columns
     * it contains.
     */
    private Key key = null;

    private Column stuSnCln = null;

    private Column stuNameCln = null;

    private Column addressIdCln = null;

    private Table student = null;

    private Table address = null;

    private PrimaryKey primaryKey = null;

    /**
     * Column of address that is in no reference join; it is the negative case for isFK.
     */
    private Column postCodeCln = null;

    private Reference ref = null;

    public ColumnTest(String name) {
        super(name);
    }

    protected void setUp() throws Exception {
        super.setUp();

        // These values appear as literals in testToString's expected text: oid 001, code userID,
        // type int, undefined true, mandatory false, len 30. Precision is never set and stays 0.
        userIDCln = new Column();
        userIDCln.setOid("001");
        userIDCln.setCode("userID");
        userIDCln.setUndefined(true);
        userIDCln.setName("用户帐号");
        userIDCln.setMandatory(false);// 非空约束
        userIDCln.setType("int");
        userIDCln.setRemark("remark");
        userIDCln.setLen(30);

        key = new Key();
        stuSnCln = new Column();
        stuNameCln = new Column();
 
        
        key.setOid("k001");
        key.setCode("TStudent_key");
        key.setName("TStudent_key");
        key.setRemark("remark");
        
        // Student gets this primary key while the key is still empty, so isPK starts false for
        // every student column.
        primaryKey = new PrimaryKey();
        primaryKey.setKey(key);

        stuSnCln.setOid("a001");
        stuSnCln.setCode("sn");
        stuSnCln.setName("学生编号");
        stuSnCln.setRemark("备注信息");
        stuSnCln.setType("varchar");
        stuSnCln.setLen(30);
        stuSnCln.setMandatory(true);
        stuSnCln.setUndefined(false);

        stuNameCln.setOid("a003");
        stuNameCln.setCode("stuName");
        stuNameCln.setName("学生名称");
        stuNameCln.setRemark("备注信息");
        stuNameCln.setType("varchar");
        stuNameCln.setLen(50);
        stuNameCln.setMandatory(true);
        stuNameCln.setUndefined(false);
        
        
        //表及字段的定义
        student = new Table();
        student.setCode("TStudent");
        student.setName("学生");
        student.setOid("T001");
        student.setRemark("备注");
        student.setPrimaryKey(primaryKey);
        student.addColumn(userIDCln);
        student.addColumn(stuSnCln);
        student.addColumn(stuNameCln);
        
        address = new Table();
        address.setOid("T002");
        address.setCode("TAddress");
        address.setName("地址");
        address.setRemark("地址备注");
        
        
        addressIdCln = new Column();
        addressIdCln.setOid("C007");
        addressIdCln.setCode("addressID");
        addressIdCln.setUndefined(true);
        addressIdCln.setName("地址ID");
        addressIdCln.setMandatory(false);
        addressIdCln.setType("int");
        addressIdCln.setRemark("remark");
        addressIdCln.setLen(30);

        postCodeCln = new Column();
        postCodeCln.setOid("C008");
        postCodeCln.setCode("887652");
        postCodeCln.setUndefined(true);
        postCodeCln.setName("邮政编码");
        postCodeCln.setMandatory(false);
        postCodeCln.setType("varchar");
        postCodeCln.setRemark("remark");
        postCodeCln.setLen(10);
        
        address.addColumn(addressIdCln);
        address.addColumn(postCodeCln);
        
        Key addressKey = new Key();
        addressKey.setOid("k009");
        addressKey.setCode("address_key");
        addressKey.setName("address_key");
        addressKey.setRemark("remark");
        address.addKey(addressKey);
        
        // The key matters to these tests only as ref's parent key.
        addressKey.addColumn(addressIdCln);
        
        //外键 student.userID -> address.addressID
        
        ref = new Reference();
        ref.setOid("r0001");
        ref.setCode("stu_address_ref");
        ref.setName("stu_address_ref");
        ref.setParent(address);
        ref.setChild(student);
        ref.setParentKey(addressKey);
        // The join pairs address.addressID with student.userID, with the parent-side column passed
        // first.
        ref.addReferenceJoin(new ReferenceJoin(addressIdCln,userIDCln));
        
        // As the loaders do: the parent table holds the reference, the child table lists it as a
        // parent reference, which is what lets userIDCln.isFK() see it.
        new EntityModel().addTable(address);
        address.addReference(ref);
        student.addParentReference(ref);
    }

    protected void tearDown() throws Exception {

        // Drops the fixtures so each test works on the fresh objects setUp builds.
        userIDCln = null;
        stuSnCln = null;
        stuNameCln = null;
        student = null;
        address = null;
        ref = null;
        key = null;
        
        primaryKey = null;
        postCodeCln = null;
        
        
        super.tearDown();
    }

    //测试是否主键
    public void testIsPK() {
        // The key is empty, so the first check is false. Adding userID to the same key object the
        // table holds makes isPK true, which shows that isPK reads the key's current columns.
        assertFalse(userIDCln.isPK());
        
        key.addColumn(userIDCln);
        assertTrue(userIDCln.isPK());
        
        // stuName stays false until it is added too; userID stays in the key.
        assertFalse(stuNameCln.isPK());
        key.addColumn(stuNameCln);
        assertTrue(stuNameCln.isPK());
        
    }

    //测试是否外键
    public void testIsFK() {
        // userID belongs to student, whose parent references include ref, and ref joins it.
        // postCode belongs to address, which was given no parent reference, so isFK's loop finds
        // nothing and returns false.
        assertTrue(userIDCln.isFK());
        assertFalse(postCodeCln.isFK());
        
    }

    //测试输出
    public void testToString() {
        // Element names come from the same context keys Column.toString uses; values are the
        // literals set in setUp. userID has no domain, so its ref is empty.
        final String ENTER = "\n";
        // Writing the values as literals means any change in Column's element order, CDATA
        // wrapping or value formatting shows up as a mismatch.
        final String TMP = 
               "<${column_elm} ${oid_attr}=\"001\">"+ENTER+
               "<${code_elm}><![CDATA[userID]]></${code_elm}>"+ENTER+
               "<${name_elm}><![CDATA[用户帐号]]></${name_elm}>"+ENTER+
               "<${type_elm}><![CDATA[int]]></${type_elm}>"+ENTER+
               "<${undefined_elm}><![CDATA[true]]></${undefined_elm}>"+ENTER+
               "<${mandatory_elm}><![CDATA[false]]></${mandatory_elm}>"+ENTER+
               "<${precision_elm}><![CDATA[0]]></${precision_elm}>"+ENTER+
               "<${len_elm}><![CDATA[30]]></${len_elm}>"+ENTER+
               "<${remark_elm}><![CDATA[remark]]></${remark_elm}>"+ENTER+
               "<${domain_elm} ${ref_attr}=\"\" />"+ENTER+
               "</${column_elm}>"+ENTER;
        
        VelocityContext cxt = new VelocityContext();
        cxt.put("column_elm", "column");
        cxt.put("oid_attr", "oid");
        cxt.put("code_elm", "code");
        cxt.put("name_elm", "name");
        cxt.put("undefined_elm", "undefined");
        cxt.put("type_elm", "type");
        cxt.put("mandatory_elm", "mandatory");
        cxt.put("len_elm", "len");
        cxt.put("remark_elm", "remark");
        cxt.put("precision_elm", "precision");
        cxt.put("domain_elm", "domain");
        cxt.put("ref_attr", "ref");

        String expectedReturn = StringUtils.getText(cxt,TMP);
        // Both strings go through StringUtils.getText, so the test compares only the two templates
        // and the column's values.
        String actualReturn = userIDCln.toString();
        assertEquals("return value",expectedReturn,actualReturn);
    }

}
