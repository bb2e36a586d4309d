/*
 * Emptiness checks that accept null, treating null as empty for both collections and maps;
 * isNoEmpty is the negation, for collections only.
 */
package com.tech.bbs.wmrecommend.base.utils;

import java.util.Collection;
import java.util.Map;

/**
 * desc : 集合工具
 */
public class WMRCollectionUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNoEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
