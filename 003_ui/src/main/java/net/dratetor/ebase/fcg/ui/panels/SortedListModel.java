/*
 * List model that inserts each element at its sorted position and tells list listeners about every
 * one-index insert or remove. A new element goes after all elements that compare at or below it,
 * so equal elements keep their order of arrival.
 */
package net.dratetor.ebase.fcg.ui.panels;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;

/**
 * 排序的列表模型，供{@link FcgSortedList}在两个列表间移动元素.<br>
 * 元素按自然顺序排列（Comparable），否则按toString的文字排列；相等的元素保持加入的先后。
 */
public class SortedListModel extends AbstractListModel {

    private static final long serialVersionUID = 1L;

    private List elements = new ArrayList();

    public int getSize() {
        return elements.size();
    }

    public Object getElementAt(int pIndex) {
        return elements.get(pIndex);
    }

    /**
     * 在排序位置插入元素.
     * @param pElement 元素
     */
    public void addElement(Object pElement) {
        int index = 0;
        // Linear scan: adding "c" to [a, c, c] walks past all three because each compares ≤ 0, so
        // it lands at index 3, after the equal ones.
        while (index < elements.size() && compare(elements.get(index), pElement) <= 0) {
            index++;
        }
        elements.add(index, pElement);
        fireIntervalAdded(this, index, index);
    }

    /**
     * @param pElement 元素
     * @return 是否删除了元素
     */
    public boolean removeElement(Object pElement) {
        // indexOf matches with equals and only the first match is removed.
        int index = elements.indexOf(pElement);
        if (index < 0) {
            return false;
        }
        elements.remove(index);
        fireIntervalRemoved(this, index, index);
        return true;
    }

    public Object[] toArray() {
        return elements.toArray();
    }

    private int compare(Object pObj1, Object pObj2) {
        // Only the element already in the list is tested for Comparable, and it is compared
        // against the new one; otherwise both sides are compared as text, with null read as
        // "null".
        if (pObj1 instanceof Comparable) {
            return ((Comparable) pObj1).compareTo(pObj2);
        }
        return String.valueOf(pObj1).compareTo(String.valueOf(pObj2));
    }
}
