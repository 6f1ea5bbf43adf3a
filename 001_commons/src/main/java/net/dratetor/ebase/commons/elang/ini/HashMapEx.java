/*
 * An insertion-ordered map that holds the sections and keys of an ini file. Keys, values and
 * "key=value" pairs can each be taken out as String arrays, all in the same order, so index i of
 * each array refers to the same entry.
 */
package net.dratetor.ebase.commons.elang.ini;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 保持插入顺序的HashMap.<br>
 * ini文件的小节和键值按读入或写入的先后保存，键和值都可以按同一顺序以字符串数组取出。
 */
public class HashMapEx extends LinkedHashMap {

    private static final long serialVersionUID = 1L;

    public HashMapEx() {
        super();
    }

    /**
     * 取得所有的键.
     * @return 键的字符串数组，按插入顺序
     */
    public String[] getKeys() {
        // The array is sized from size() before iterating, so it must not be called while another
        // thread changes the map.
        String[] result = new String[size()];
        int i = 0;
        for (Iterator it = keySet().iterator(); it.hasNext(); i++) {
            // String.valueOf turns a null key into the text "null" instead of failing.
            result[i] = String.valueOf(it.next());
        }
        return result;
    }

    /**
     * 取得所有的值.
     * @return 值的字符串数组，与{@link #getKeys()}顺序一致
     */
    public String[] getValues() {
        String[] result = new String[size()];
        int i = 0;
        for (Iterator it = values().iterator(); it.hasNext(); i++) {
            // Values line up with getKeys because both walk the same LinkedHashMap in insertion
            // order.
            result[i] = String.valueOf(it.next());
        }
        return result;
    }

    /**
     * 取得所有的"键=值".
     * @return "key=value"形式的字符串数组
     */
    public String[] getKeysValues() {
        String[] result = new String[size()];
        int i = 0;
        for (Iterator it = entrySet().iterator(); it.hasNext(); i++) {
            Map.Entry entry = (Map.Entry) it.next();
            // String concatenation prints null as "null": key "a" with value 1 gives "a=1", and
            // key "b" with a null value gives "b=null".
            result[i] = entry.getKey() + "=" + entry.getValue();
        }
        return result;
    }
}
