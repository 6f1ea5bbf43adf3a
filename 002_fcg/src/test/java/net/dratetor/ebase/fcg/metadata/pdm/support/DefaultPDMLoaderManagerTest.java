/*
 * Loads the Demo.pdm resource through DefaultPDMLoaderManager and checks the resulting
 * EntityModel. It covers counts of tables and columns, the owner user, domain and column types
 * converted through the type mapping, the keys and primary key of one table, and one reference
 * with its join columns. Objects are looked up by their model ids such as o10, and assertSame
 * checks confirm that links between objects resolve to the very instances held by the model. A
 * second test expects LoadPDMException for a file that is not XML.
 */
package net.dratetor.ebase.fcg.metadata.pdm.support;

import java.io.File;

import junit.framework.TestCase;
import net.dratetor.ebase.fcg.metadata.Column;
import net.dratetor.ebase.fcg.metadata.Domain;
import net.dratetor.ebase.fcg.metadata.EntityModel;
import net.dratetor.ebase.fcg.metadata.Reference;
import net.dratetor.ebase.fcg.metadata.Table;
import net.dratetor.ebase.fcg.metadata.User;
import net.dratetor.ebase.fcg.metadata.pdm.LoadPDMException;

/**
 * 导入PowerDesigner 9 XML模型Demo.pdm.
 */
public class DefaultPDMLoaderManagerTest extends TestCase {

    /**
     * Going through toURI turns the resource URL into a file path with escaped characters such as
     * spaces decoded.
     */
    private String getFile(String pName) throws Exception {
        return new File(getClass().getResource(pName).toURI()).getPath();
    }

    public void testLoad() throws Exception {
        EntityModel model = DefaultPDMLoaderManager.getInstance().load(getFile("Demo.pdm"));

        // Six columns in total across the two tables.
        assertEquals(2, model.getTables().length);
        assertEquals(6, model.getColumns().length);
        User user = model.getUser("o4");
        assertEquals("APP", user.getCode());
        assertEquals("secret", user.getPassword());

        // 数据域类型也经过PDM2FcgType转换
        Domain domain = model.getDomains()[0];
        assertEquals("D_NAME", domain.getCode());
        assertEquals("varchar", domain.getType());
        assertEquals(40, domain.getLen());
        assertEquals("person or unit name", domain.getRemark());
        assertFalse(domain.isUndefined());

        Table dept = model.getTable("o10");
        assertEquals("T_DEPT", dept.getCode());
        // The table's owner is the same User object returned by id lookup, not an equal copy.
        assertSame(user, dept.getOwner());
        Column deptName = dept.getColumn("o12");
        assertEquals("varchar", deptName.getType());
        assertEquals(40, deptName.getLen());
        // The column keeps a link to the shared Domain instance and also gets that domain's
        // converted type and length.
        assertSame(domain, deptName.getDomain());
        assertTrue(dept.getColumn("o11").isMandatory());
        assertEquals(2, dept.getKeys().length);
        assertEquals("AK_DEPT_NAME", dept.getKey("o14").getCode());
        assertSame(deptName, dept.getKey("o14").getColumns()[0]);
        // getPrimaryKey wraps a key; its getKey must be the very key stored under o13.
        assertSame(dept.getKey("o13"), dept.getPrimaryKey().getKey());
        // isPK and isFK take a column code, while getColumn takes a model id.
        assertTrue(dept.isPK("DEPT_ID"));

        Table emp = model.getTable("o20");
        Column empId = emp.getColumn("o21");
        // Length 10 is carried over with the converted decimal type.
        assertEquals("decimal", empId.getType());
        assertEquals(10, empId.getLen());
        assertEquals("int", emp.getColumn("o22").getType());
        // 类型不分大小写
        assertEquals("datetime", emp.getColumn("o23").getType());
        assertFalse(emp.getColumn("o23").isUndefined());
        // 映射中没有的类型原样保留，标为未定义
        assertEquals("geometry", emp.getColumn("o24").getType());
        assertTrue(emp.getColumn("o24").isUndefined());

        Reference ref = model.getReference("o30");
        assertEquals("FK_EMP_DEPT", ref.getCode());
        assertSame(dept, ref.getParent());
        assertSame(emp, ref.getChild());
        // The reference's multiplicity is zero to many.
        assertTrue(ref.getMultiplicity().isZero2N());
        // Each reference join pairs a column of the parent table with a column of the child table,
        // both as the table's own instances.
        assertSame(dept.getColumn("o11"), ref.getReferenceJoins()[0].getParentColumn());
        assertSame(emp.getColumn("o22"), ref.getReferenceJoins()[0].getChildColumn());
        assertTrue(emp.isFK("DEPT_ID"));
    }

    public void testLoadNotPDM() throws Exception {
        try {
            DefaultPDMLoaderManager.getInstance().load(getFile("NotXml.pdm"));
            fail();
        } catch (LoadPDMException e) {
            // 不是XML格式的PDM
        }
    }
}
