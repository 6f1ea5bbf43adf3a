/*
 * Case-insensitive lookup table built by copying a source map with its string keys lowercased.
 */
package net.dratetor.ebase.fcg.metadata.converter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 键为小写的Map.<br>
 * 复制源Map，字符串键一律转为小写，以便不分大小写地查找类型。
 */
public class LowerKeyMap extends HashMap {

    private static final long serialVersionUID = 1L;

    public LowerKeyMap(Map pSource) {
        super();
        // A null source yields an empty map.
        if (pSource == null) return;
        for (Iterator it = pSource.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            Object key = entry.getKey();
            // Non-string keys are copied unchanged; keys such as VARCHAR and varchar fall onto one
            // entry, and whichever the source iterates last keeps its value.
            if (key instanceof String) {
                key = ((String) key).toLowerCase();
            }
            put(key, entry.getValue());
        }
    }
}
