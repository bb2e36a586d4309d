/*
 * Static helpers for null and emptiness checks, sorted String-keyed TreeMaps, and recognising a
 * fixed set of signed header names.
 */
package com.tech.bbs.network.util;

import android.util.Log;

import com.tech.android.analysis.helper.SharjahAssistHelper;

import java.nio.charset.Charset;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class ValueUtils {

    private final static Charset utf8Charset = Charset.forName("UTF-8");

    /**
     * Returns obj so the check can sit inside an assignment; message becomes the
     * NullPointerException text.
     */
    public static <T> T requireNonNull(@io.reactivex.annotations.NonNull T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }

    /**
     * Keys that differ only in case collide: putting "Date" after "date" replaces the value but
     * keeps the first key. Locale.ENGLISH keeps lowercasing, and so the order, the same on every
     * device locale. A null key throws NullPointerException from the comparator.
     */
    public static TreeMap<String, String> newCaseInsensitiveMap() {
        return new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.toLowerCase(Locale.ENGLISH).compareTo(o2.toLowerCase(Locale.ENGLISH));
            }
        });
    }

    public static TreeMap<String, Object> newNaturalOrderMap() {
        return new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                // Plain String order by code unit, so "B" sorts before "a".
                return o1.compareTo(o2);
            }
        });
    }

    /**
     * 检查value是否为空，空返回true；非字符序列类型一律返回true，字节数组和对象数组会上报
     */
    public static boolean isEmptyValue(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof String) {
            return ((String) value).isEmpty();
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() == 0;
        }
        // A byte array's contents are never inspected: its length and a stack trace go into a
        // custom report and the value counts as empty. Failures while reporting are caught and
        // printed, so they do not escape the check.
        if (value instanceof byte[]) {
            try {
                Map<String, String> stringMap = new HashMap<>();
                stringMap.put("type", "数据校验");
                stringMap.put("arrayLength", String.valueOf(((byte[]) value).length));
                stringMap.put("stack", Log.getStackTraceString(new Throwable("密钥类型异常")));
                SharjahAssistHelper.customReport("密钥类型异常", stringMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        // Object arrays are reported the same way, adding their array class name, and then reach
        // the final true.
        if (value instanceof Object[]) {
            Object[] objectArray = (Object[]) value;
            try {
                Map<String, String> stringMap = new HashMap<>();
                stringMap.put("type", "数据校验");
                stringMap.put("arrayLength", String.valueOf(objectArray.length));
                stringMap.put("arrayType", objectArray.getClass().getSimpleName());
                stringMap.put("stack", Log.getStackTraceString(new Throwable("密钥类型异常")));
                SharjahAssistHelper.customReport("密钥类型异常2", stringMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Exact, case-sensitive match against seven header names; "accesstoken" or null returns false.
     */
    public static boolean isSignedHeader(String key) {
        if ("AccessToken".equals(key)) {
            return true;
        }
        if ("HeaderMD5".equals(key)) {
            return true;
        }
        if ("ProductID".equals(key)) {
            return true;
        }
        if ("EncryptType".equals(key)) {
            return true;
        }
        if ("ContentMD5".equals(key)) {
            return true;
        }
        if ("SignatureMD5".equals(key)) {
            return true;
        }
        if ("SignatureStamp".equals(key)) {
            return true;
        }
        return false;
    }

}
