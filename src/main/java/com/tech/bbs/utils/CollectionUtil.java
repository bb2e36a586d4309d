package com.tech.bbs.utils;

import java.util.Collection;
import java.util.Map;

public class CollectionUtil {

    /**
     * 判断目标不空
     * @param collection 可为 null
     * @return true: collection 中有元素 false: collection 未包含元素，或null
     */
    public static boolean isNotEmpty(Collection collection) {
        // A raw Collection accepts any element type. Null counts as empty.
        return collection != null && !collection.isEmpty();
    }

    public static boolean isEmpty(Collection collection) {
        return !isNotEmpty(collection);
    }

    public static boolean isEmpty(Map map) {
        return map == null || map.isEmpty();
    }
}
