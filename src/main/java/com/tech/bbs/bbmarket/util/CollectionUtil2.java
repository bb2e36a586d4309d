/*
 * Null-tolerant emptiness checks: a null collection or map counts as empty, as does one with no
 * elements.
 */
package com.tech.bbs.bbmarket.util;

import java.util.Collection;
import java.util.Map;

public class CollectionUtil2 {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
