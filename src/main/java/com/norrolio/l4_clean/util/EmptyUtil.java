/*
 * Null and size checks for strings, objects, lists and maps.
 */
package com.norrolio.l4_clean.util;

import java.util.List;
import java.util.Map;

/**
 * 功    能：空判断工具类
 */
public class EmptyUtil {
    /**
     * Null and "" count as empty, but a whitespace-only string such as " " does not.
     */
    public static boolean isEmpty(String string) {
        if (string == null) {
            return true;
        } else if (string.equals("")) {
            return true;
        }
        return false;
    }
    /**
     * Overloads are chosen by static type. A List<String> is not a List<Object>, so it resolves
     * here, and only null is checked.
     */
    public static boolean isEmpty(Object object) {
        return object == null;
    }
    public static boolean isEmpty(List<Object> object) {
        return object == null || object.size() <= 0;
    }
    public static boolean isMapEmpty(Map<Object, Object> map) {
        return map == null || map.size() <= 0 ;
    }
    public static boolean isMapEmpty(List<Map<Object, Object>> map) {
        return map == null || map.size() <= 0 ;
    }
}
