package com.tech.bbs.ipc.utils;

import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Caches reflective lookups by class name, so repeated calls skip Class.forName and getMethod.
 * Both maps are static and shared by every caller.
 */
public class ReflectCacheManager {
    public static Map<String, ClassInfo> classInfoMap = new HashMap();
    public static Map<String, Class> classMap = new HashMap();

    private static class ClassInfo {
        Class clazz;
        Map<String, Method> methodMap;

        public ClassInfo(Class cls) {
            this.methodMap = new HashMap();
            this.clazz = cls;
        }

        /**
         * Builds the per-method key from the name followed by every non-empty type name, joined
         * with no separator, then MD5-hashed. For "send" with ["int", "", "long"] the hashed text
         * is "sendintlong". An empty result or a hashing failure gives "".
         */
        private String getKey(String str, String[] strArr) {
            try {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(str);
                if (strArr != null && strArr.length > 0) {
                    for (String str2 : strArr) {
                        if (!TextUtils.isEmpty(str2)) {
                            stringBuilder.append(str2);
                        }
                    }
                }
                String stringBuilder2 = stringBuilder.toString();
                return TextUtils.isEmpty(stringBuilder2) ? "" : MD5.MD5Encode(stringBuilder2);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        public Class getClazz() {
            return this.clazz;
        }

        public Method getMethod(String str, String[] strArr) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("");
            stringBuilder.append(getKey(str, strArr));
            return this.methodMap.get(stringBuilder.toString());
        }

        public void putMethod(String str, String[] strArr, Method method) {
            Map map = this.methodMap;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("");
            stringBuilder.append(getKey(str, strArr));
            map.put(stringBuilder.toString(), method);
        }

        public void setClazz(Class cls) {
            this.clazz = cls;
        }
    }

    /**
     * Returns null when strArr is null or when any name fails to resolve. Callers treat null like
     * an empty array and look up the no-argument overload.
     */
    private static Class[] getClasses(String[] strArr) {
        if (strArr != null) {
            try {
                int length = strArr.length;
                Class[] clsArr = new Class[length];
                for (int i = 0; i < length; i++) {
                    clsArr[i] = getClazz(strArr[i]);
                }
                return clsArr;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Primitive names map to the TYPE constants because Class.forName cannot resolve them. A
     * resolved name is stored in classMap and returned from there afterwards. A failed
     * Class.forName throws, and nothing is stored.
     */
    public static Class getClazz(String str) throws Exception {
        Class cls = classMap.get(str);
        if (cls == null) {
            if (str.equals("int")) {
                cls = Integer.TYPE;
            } else if (str.equals("float")) {
                cls = Float.TYPE;
            } else if (str.equals("long")) {
                cls = Long.TYPE;
            } else if (str.equals("short")) {
                cls = Short.TYPE;
            } else if (str.equals("double")) {
                cls = Double.TYPE;
            } else if (str.equals("boolean")) {
                cls = Boolean.TYPE;
            } else if (str.equals("byte")) {
                cls = Byte.TYPE;
            } else if (str.equals("char")) {
                cls = Character.TYPE;
            } else {
                cls = Class.forName(str);
            }
            classMap.put(str, cls);
        }
        return cls;
    }

    /**
     * str is the class name and str2 a static no-argument method on that class that returns the
     * receiver. str3 is the method called on that receiver, with strArr as its parameter type
     * names. The receiver is fetched again on every call.
     */
    public static Object invokeInstanceMethod(String str, String str2, String str3, String[] strArr, Object[] objArr) throws Exception {
        try {
            ClassInfo classInfo = classInfoMap.get(str);
            Method method;
            Class[] classes;
            Object invoke;
            if (classInfo != null) {
                method = classInfo.getMethod(str3, strArr);
                // A method found on this branch is not added to the cache.
                if (method == null) {
                    classes = getClasses(strArr);
                    Method method2 = (classes == null || classes.length <= 0) ? classInfo.clazz.getMethod(str3, new Class[0]) : classInfo.clazz.getMethod(str3, classes);
                    method = method2;
                }
                invoke = invokeStaticMethod(str, str2, null, null);
                // A null receiver yields null without invoking the target.
                if (invoke == null) {
                    return null;
                }
                return method.invoke(invoke, objArr);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof InvocationTargetException) {
                return null;
            }
        }
        return invokeInstanceMethodNoCache(str, str2, str3, strArr, objArr);
    }

    /**
     * Replaces the class's ClassInfo with a new one that holds only this method, so methods cached
     * earlier for the class are dropped. Every failure is printed and returns null.
     */
    private static Object invokeInstanceMethodNoCache(String str, String str2, String str3, String[] strArr, Object[] objArr) throws Exception {
        try {
            Class clazz = getClazz(str);
            Class[] classes = getClasses(strArr);
            Method method = (classes == null || classes.length <= 0) ? clazz.getMethod(str3, new Class[0]) : clazz.getMethod(str3, classes);
            ClassInfo classInfo = new ClassInfo(clazz);
            classInfo.putMethod(str3, strArr, method);
            classInfoMap.put(str, classInfo);
            Object invokeStaticMethod = invokeStaticMethod(str, str2, null, null);
            if (invokeStaticMethod == null) {
                return null;
            }
            return method.invoke(invokeStaticMethod, objArr);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same lookup as invokeInstanceMethod, but it invokes with a null receiver, so str2 must name
     * a static method. A null objArr works for no-argument methods.
     */
    public static Object invokeStaticMethod(String str, String str2, String[] strArr, Object[] objArr) throws Exception {
        Method method;
        try {
            ClassInfo classInfo = classInfoMap.get(str);
            if (classInfo != null) {
                method = classInfo.getMethod(str2, strArr);
                if (method == null) {
                    Class[] classes = getClasses(strArr);
                    if (classes == null || classes.length <= 0) {
                        method = classInfo.clazz.getMethod(str2, new Class[0]);
                    } else {
                        method = classInfo.clazz.getMethod(str2, classes);
                    }
                }
                return method.invoke(null, objArr);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof InvocationTargetException) {
                return null;
            }
        }
        return invokeStaticMethodNoCache(str, str2, strArr, objArr);
    }

    /**
     * Like the instance variant, this overwrites the class's cache entry with a single method and
     * returns null on any failure.
     */
    private static Object invokeStaticMethodNoCache(String str, String str2, String[] strArr, Object[] objArr) throws Exception {
        String str3 = str2;
        String[] strArr2 = strArr;
        try {
            Class clazz = getClazz(str);
            Class[] classes = getClasses(strArr2);
            Method method = (classes == null || classes.length <= 0) ? clazz.getMethod(str3, new Class[0]) : clazz.getMethod(str3, classes);
            ClassInfo classInfo = new ClassInfo(clazz);
            classInfo.putMethod(str3, strArr2, method);
            classInfoMap.put(str, classInfo);
            return method.invoke(null, objArr);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
