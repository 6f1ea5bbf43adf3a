/*
 * Keeps an ordered set of Field objects twice: in a LinkedList for position and in a HashMap keyed
 * by field name for lookup. add and both remove methods update the two together, while getField
 * and containField read only the map, and get, size and the move methods read only the list.
 * moveNext and movePrec exchange a field with its neighbour, wrapping at the ends, through swap,
 * which reorders only the list because no name changes.
 */
package net.dratetor.ebase.fcg.ui.plugin.common;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.dratetor.ebase.fcg.util.Assert;

public class Fields implements Cloneable {
    /**
     * 字段记录列表 
     */
    private List    fieldList   = new LinkedList();

    /**
     * 字段Map记录
     */
    private Map     fieldMap    = new HashMap();

    /** 
     * 添加一个字段记录   
     * @param pField 要添加的字段记录
     * @return 返回添加成功的字段
     */
    public Field add(Field pField) {
        if (pField == null) {
            return null;
        }
        // A second field with an equal name stays in the list twice, but the map keeps only the
        // later one, so getField then returns the newer entry.
        fieldList.add(pField);
        fieldMap.put(pField.getName(), pField);
        return pField;
    }

    /**
     * 根据名称获取对应的字段
     * @param pName 字段名称
     * @return 返回字段，找不到，返回null
     */
    public Field getField(String pName) {
        Assert.notNull(pName);
        return (Field) fieldMap.get(pName);
    }

    /**
     * 是否存在字段
     * @param pField 字段
     * @return boolean
     */
    public boolean containField(Field pField) {
        // Presence is judged by name only, so a different Field object carrying the same name
        // counts as contained.
        if (this.getField(pField.getName()) == null) {
            return false;
        }
        return true;
    }

    /**
     * 删除指定字段
     * @param pField 
     * @return 返回删除是否成功
     */
    public boolean remove(Field pField) {
        fieldMap.remove(pField.getName());
        // List.remove goes through Field.equals, which compares names, so the first listed field
        // with that name is removed even if it is another object.
        return fieldList.remove(pField);
    }

    /**
     * 删除指定位置的字段
     * @param pIndex 索引
     */
    public void remove(int pIndex) {
        // List.get throws IndexOutOfBoundsException here for a bad index, before the map is
        // touched.
        Field field = (Field) fieldList.get(pIndex);
        fieldMap.remove(field.getName());
        fieldList.remove(pIndex);
    }

    /**
     * @return int
     */
    public int size() {
        return fieldList.size();
    }

    /**
     * @param pIndex
     * @return Field
     */
    public Field get(int pIndex) {
        return (Field) fieldList.get(pIndex);
    }

    /**
     * 移动pIndex到后一个位置，最后一个与第一个交换
     * @param pCurrIndex 当前索引
     */
    public void moveNext(int pCurrIndex) {
        if (isOutBound(pCurrIndex)) {
            throw new IndexOutOfBoundsException(
                new StringBuffer("当前索引：").append(pCurrIndex).append("索引范围[0,").append(size()).append(
                    "]").toString());
        }
        int nextIndex = 0;
        // The last index wraps to 0, so with three fields moveNext(2) exchanges the last and first
        // fields rather than rotating the list.
        if (pCurrIndex == size() - 1) {
            nextIndex = 0;
        }
        else {
            nextIndex = pCurrIndex + 1;
        }
        swap(pCurrIndex, nextIndex);
    }

    /**
     * 交换两个位置的字段
     * @param pIndex1 索引1
     * @param pIndex2 索引2
     */
    private void swap(int pIndex1, int pIndex2) {
        int newIndex1 = Math.min(pIndex1, pIndex2);
        int newIndex2 = Math.max(pIndex1, pIndex2);
        Field temp1 = (Field) get(newIndex1);
        Field temp2 = (Field) get(newIndex2);

        // Inserts both fields before removing the originals; for [A,B,C] and indices 0 and 2:
        // add(2,A) gives [A,B,A,C], add(1,C) gives [A,C,B,A,C], remove(0) gives [C,B,A,C],
        // remove(3) gives [C,B,A].
        fieldList.add(newIndex2, temp1);
        fieldList.add(newIndex1 + 1, temp2);
        fieldList.remove(newIndex1);
        // The original second field sits at newIndex2+1 here: the two insertions pushed it right
        // by two and the first removal pulled it back by one.
        fieldList.remove(newIndex2 + 1);
    }

    /**
     * 移动pIndex到前一个位置，第一个与最后一个交换
     * @param pCurrIndex 当前索引
     */
    public void movePrec(int pCurrIndex) {
        if (isOutBound(pCurrIndex)) {
            throw new IndexOutOfBoundsException(
                new StringBuffer("当前索引：").append(pCurrIndex).append("索引范围[0,").append(size()).append(
                    "]").toString());
        }
        int nextIndex = 0;
        // Index 0 wraps to the last position, mirroring moveNext.
        if (pCurrIndex == 0) {
            nextIndex = size() - 1;
        }
        else {
            nextIndex = pCurrIndex - 1;
        }
        swap(pCurrIndex, nextIndex);
    }

    /**
     * 索引是否越界
     * @param pIndex 索引
     * @return boolean
     */
    public boolean isOutBound(int pIndex) {
        if (pIndex < 0 || pIndex >= size()) {
            return true;
        }
        return false;
    }

    /**
     * fieldList getter method
     * @return 返回 fieldList。
     */
    public List getFields() {
        // Returns the live list, so adding or removing through it changes order without updating
        // the name map.
        return this.fieldList;
    }

    /**
     * @see java.lang.Object#clone()
     */
    public Object clone() {
        Fields result = new Fields();
        for (int i = 0; i < size(); i++) {
            // Each Field is cloned and re-added, so the copy builds its own list and map.
            result.add((Field) get(i).clone());
        }

        return result;
    }

    public static void main(String[] pArgs) throws Exception {
        Field aField = new Field();
        aField.setName("1");
        Field bField = new Field();
        bField.setName("2");
        Field cField = new Field();
        cField.setName("3");
        Fields a = new Fields();
        a.add(aField);
        a.add(bField);
        a.add(cField);
        System.err.println("--------------------------------------");
        // Starting from [1,2,3] the three calls give [2,1,3], then [2,3,1], then the wrap swaps
        // ends to [1,3,2].
        a.moveNext(0);
        a.moveNext(1);
        a.moveNext(2);
        System.err.println(a);
    }

    /**
     * @return String
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<com.cxlife.fcg.data.Fields>\n");
        buffer.append("\t<fieldList>").append(this.fieldList).append("</fieldList>\n");
        // hashCode is not overridden here, so this prints Object's identity hash.
        buffer.append("\t<hashcode>").append(this.hashCode()).append("</hashcode>\n");
        buffer.append("</com.cxlife.fcg.data.Fields>\n");
        return buffer.toString();
    }
}
