/*
 * Returns a key-sorted copy of a map in String natural order, so "B" sorts before "a"; the input
 * map is not changed.
 */
package com.solnevik.core.utils;

import java.util.Map;
import java.util.TreeMap;

public class MapUtil {

    /**
     * 按key升序
     */
    public static Map<String, Object> sortMapByKey(Map<String, Object> map) {
        return new TreeMap<String, Object>(map);
    }
}
