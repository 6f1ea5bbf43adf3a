/*
 * Keeps an insertion-ordered multimap as two parallel lists: the key at index i owns the value
 * list at index i in values. Lookups scan keys linearly. get and values hand back the internal
 * lists themselves, so callers change the map by editing them.
 */
package net.dratetor.ebase.fcg.ts.tag;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * 保存数据到内存在
 * </p>
 * 按照插入的顺序将所有数到到这个Map中去。并且在加载文件的时候加入一个空白的Tag
 * 该对象将以二维数组的方式保存数据
 */
public class TagMap {
    // key表示  TagId
    private List keys = new ArrayList();
    
    // value表示 在该TagId之后的一项是自己这个Tag
    private List values = new ArrayList();

    /**
     * 是否包含对应的key
     */
    public boolean containsKey(String pKey) {
        return keys.contains(pKey);
    }

    /**
     * 返回所有值的集合
     */
    public Collection values() {
        return values;
    }

    /**
     * 返回制定key下对应的集合
     */
    public List get(String pKey) {
        int intIndex = this.getKeyIndex(pKey);
        // A missing key yields the shared immutable empty list, so adding to that result throws.
        if (intIndex == -1) return Collections.EMPTY_LIST;
        return (List)values.get(intIndex);
    }

    /**
     * 获取Key存放的位置
     */
    public int getKeyIndex(String key) {
        Iterator aIterator = keys.iterator();
        int i=0;
        Object objKey = null;
        while (aIterator.hasNext()) {
            objKey = aIterator.next();
            if (objKey.equals(key)) break;
            i++;
        }
        
        /*Loop 如果没有找到对应的索引*/
        if (i == keys.size()) return -1;
        return i;
    }
    
    /**
     * 返回制定key位置的值
     */
    public List getValue(int pIndex) {
      return (List)values.get(pIndex);  
    }


    /**
     * 加入一个键值对
     */
    public void put(String pKey, Object pValue) {
        // 是否已经存在该Tag
        if (!this.containsKey(pKey)) {
            keys.add(pKey);
            values.add(new ArrayList());
        }
        // After the branch above the key is present, so get returns the live group list and the
        // value is appended to it.
        List valueList = this.get(pKey);
        valueList.add(pValue);
    }

}
