/*
 * Builds the table branch of the project tree: each table becomes a TableNode with one ColumnNode
 * per column, and TableSn splits its code into nested prefix groups. Tables with a parent prefix
 * go under TableGroupNodes made on demand and shared through a map keyed by prefix name, and each
 * group is linked upward to its parent group until a top-level group reaches pTablesNode.
 */
package net.dratetor.ebase.fcg.ui.service;

import java.util.HashMap;
import java.util.Map;

import net.dratetor.ebase.fcg.metadata.Column;
import net.dratetor.ebase.fcg.metadata.Table;
import net.dratetor.ebase.fcg.ui.node.ColumnNode;
import net.dratetor.ebase.fcg.ui.node.DefaultFcgTreeNode;
import net.dratetor.ebase.fcg.ui.node.TableGroupNode;
import net.dratetor.ebase.fcg.ui.node.TableNode;

public class TableService {
    private static TableService me = new TableService();

    public static TableService getInstance() {
        return me;
    }

    public void buildTableNode(final DefaultFcgTreeNode pTablesNode,Table[] pTables) {
        LevelSetting levelSetting = TableLevelService.getInstance().getTableLevelSetting();
        int firstLevel = levelSetting.getFirstLevel();
        final String SPLIT = levelSetting.getSplit();
        if (levelSetting.isSingleLeve()){        //忽略分隔符设置
            // With single level on, getUnitNum() <= firstLevel always holds, so getParent returns
            // null and every table goes straight under pTablesNode.
            firstLevel = Integer.MAX_VALUE;      
        }
        final int FIRST_LEVEL = firstLevel;

        // Keyed by full prefix, so all tables sharing a prefix land in one group node.
        final Map nodes = new HashMap();
        class TableGroupNodeBuild{
            TableGroupNodeBuild(){}
            /**
             * Recursively attaches a group to its parent group, or to pTablesNode once TableSn
             * reports no parent; it runs for every table placed in a group, not only for new
             * groups.
             */
            public void build(TableGroupNode pGroupNode){
                TableSn tableSn = (TableSn)pGroupNode.getUserObject();
                TableSn parentSn = tableSn.getParent();
                if ( parentSn == null)
                    pTablesNode.add(pGroupNode);
                else{
                    if (!nodes.containsKey(parentSn.getName())){
                        TableGroupNode groupNode = new TableGroupNode(parentSn);
                        nodes.put(parentSn.getName(),groupNode);
                    }
                    TableGroupNode groupNode = (TableGroupNode)nodes.get(parentSn.getName());
                    groupNode.add(pGroupNode);
                    build(groupNode);
                }
            }
        }
        TableGroupNodeBuild build = new TableGroupNodeBuild();
        for(int i=0;i<pTables.length;i++){
            Table table = pTables[i];
            TableNode tableNode = new TableNode(table);
            Column[] columns = table.getColumns();
            for(int j=0;j<columns.length;j++){
                Column cln = columns[j];
                ColumnNode columnNode = new ColumnNode(cln);
                tableNode.add(columnNode);
            }
            TableSn sn = new TableSn(table.getCode());
            // setFirstLevel rejects values below 1, so a stored first level of 0 aborts the build
            // when single level is off.
            sn.setFirstLevel(FIRST_LEVEL);
            sn.setSplit(SPLIT);
            
            // E.g. split "_", first level 1, code "a_b_c": the table goes under group "a_b", which
            // goes under group "a", which goes under pTablesNode; with first level 2, group "a_b"
            // sits directly under pTablesNode.
            TableSn parentSn = sn.getParent();
            if ( sn.getParent() == null)
                pTablesNode.add(tableNode);
            else{
                if (!nodes.containsKey(parentSn.getName())){
                    TableGroupNode groupNode = new TableGroupNode(parentSn);
                    nodes.put(parentSn.getName(),groupNode);
                }
                TableGroupNode groupNode = (TableGroupNode)nodes.get(parentSn.getName());
                groupNode.add(tableNode);
                build.build(groupNode);
            }
        }
    }

    public static void main(String[] args) {
        TableSn sn = new TableSn("iems_user");
        sn.setFirstLevel(2);
        System.out.println(sn.getValue());
        System.out.println(sn.getParent().getValue());
        TableSn sn1 = new TableSn("iems");
        System.out.println(sn1.getValue());
        System.out.println(sn1.getParent());

        TableSn sn2 = new TableSn("_iems_test");
        System.out.println(sn2.getValue());
        System.out.println(sn2.getParent());
    }
}
