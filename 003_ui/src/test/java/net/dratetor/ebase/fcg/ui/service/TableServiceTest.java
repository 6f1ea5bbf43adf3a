/*
 * Checks how TableService lays tables out under a TablesNode by comparing each node's children
 * through their toString labels. setUp puts a new Project into FcgMain and tearDown restores the
 * previous one, so each test starts from a new project's settings.
 */
package net.dratetor.ebase.fcg.ui.service;

import java.util.Collections;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import junit.framework.TestCase;
import net.dratetor.ebase.fcg.metadata.Column;
import net.dratetor.ebase.fcg.metadata.Project;
import net.dratetor.ebase.fcg.metadata.Table;
import net.dratetor.ebase.fcg.ui.FcgMain;
import net.dratetor.ebase.fcg.ui.node.TableGroupNode;
import net.dratetor.ebase.fcg.ui.node.TableNode;
import net.dratetor.ebase.fcg.ui.node.TablesNode;

/**
 * 表按项目的表层级设置分组到树节点中。
 */
public class TableServiceTest extends TestCase {
    private Project oldProject;

    protected void setUp() {
        oldProject = FcgMain.getInstance().getProject();
        FcgMain.getInstance().setProject(new Project());
    }

    protected void tearDown() {
        FcgMain.getInstance().setProject(oldProject);
    }

    private Table[] buildTables() {
        String[] codes = {"iems_user_role", "iems_dept", "log"};
        Table[] result = new Table[codes.length];
        for (int i = 0; i < codes.length; i++) {
            result[i] = new Table();
            result[i].setOid("t" + i);
            result[i].setCode(codes[i]);
        }
        // Only iems_dept gets a column, so its node alone has a child, 部门名称.
        Column cln = new Column();
        cln.setOid("c0");
        cln.setName("部门名称");
        result[1].addColumn(cln);
        return result;
    }

    private String labels(TreeNode pNode) {
        // Lists the node's children in order, each by its toString, for example "[iems, log]".
        return Collections.list(((DefaultMutableTreeNode) pNode).children()).toString();
    }

    public void testGroupsByCodePrefix() {
        LevelSetting setting = new LevelSetting();
        // Multi-level grouping splits codes at underscores: iems_user_role goes under iems and
        // then user, iems_dept sits directly in iems, and log, with one part, stays at the top.
        setting.setSingleLeve(false);
        TableLevelService.getInstance().updateTableLevelSetting(setting);

        TablesNode tablesNode = new TablesNode(null);
        TableService.getInstance().buildTableNode(tablesNode, buildTables());
        assertEquals("[iems, log]", labels(tablesNode));
        TreeNode iems = tablesNode.getChildAt(0);
        assertTrue(iems instanceof TableGroupNode);
        assertEquals("[user, iems_dept]", labels(iems));
        assertEquals("[iems_user_role]", labels(iems.getChildAt(0)));
        assertTrue(iems.getChildAt(0).getChildAt(0) instanceof TableNode);
        // A table node's children are its columns, labelled by column name.
        assertEquals("[部门名称]", labels(iems.getChildAt(1)));
    }

    public void testSingleLevelIsFlat() {
        // No level setting is given here, so the new project's default applies and the codes stay
        // flat, in input order.
        TablesNode tablesNode = new TablesNode(null);
        TableService.getInstance().buildTableNode(tablesNode, buildTables());
        assertEquals("[iems_user_role, iems_dept, log]", labels(tablesNode));
    }
}
