/*
 * Property data that is also a java.util.Map. Every Map method passes straight to an inner
 * LinkedHashMap, so entries keep the order they were first put in. MapEditor fills it row by row.
 * createFcgTypeEditor reads the keys of any Map data, so it can list the keys of a MapData node.
 */
package net.dratetor.ebase.fcg.ui.properties.support;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.dratetor.ebase.fcg.ui.properties.PropertyData;

/**
 * Map属性数据，如类型转换表。<br>
 * 键值都是字符串，按加入的先后顺序保存，可直接当作Map使用。
 */
public class MapData extends PropertyData implements Map {
    /**
     * A LinkedHashMap keeps insertion order. Putting a key that is already present changes its
     * value but keeps its first position.
     */
    private Map map = new LinkedHashMap();

    public MapData() {
    }

    /**
     * 按顺序返回所有的键
     */
    public Iterator keys() {
        // Iterates the live key set, so changing the map during the iteration breaks it.
        return map.keySet().iterator();
    }

    /**
     * A typed convenience lookup: it casts the stored value to String and returns null for a
     * missing key.
     */
    public String get(String pKey) {
        return (String) map.get(pKey);
    }

    public int size() {
        return map.size();
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    public boolean containsKey(Object pKey) {
        return map.containsKey(pKey);
    }

    public boolean containsValue(Object pValue) {
        return map.containsValue(pValue);
    }

    public Object get(Object pKey) {
        return map.get(pKey);
    }

    /**
     * The Map signature accepts any object. The String cast in get(String) holds only while
     * callers put strings, as MapEditor does.
     */
    public Object put(Object pKey, Object pValue) {
        return map.put(pKey, pValue);
    }

    public Object remove(Object pKey) {
        return map.remove(pKey);
    }

    public void putAll(Map pMap) {
        map.putAll(pMap);
    }

    public void clear() {
        map.clear();
    }

    /**
     * The key, value and entry views are backed by the inner map, so a change made through a view
     * changes this data.
     */
    public Set keySet() {
        return map.keySet();
    }

    public Collection values() {
        return map.values();
    }

    public Set entrySet() {
        return map.entrySet();
    }

    /**
     * 复制键值表，克隆与原对象互不影响
     */
    public Object clone() {
        // The shallow clone still shares the inner map, so it is replaced by a new LinkedHashMap
        // with the same entries in the same order. Keys and values are strings and are shared
        // safely.
        MapData result = (MapData) super.clone();
        result.map = new LinkedHashMap(map);
        return result;
    }
}
