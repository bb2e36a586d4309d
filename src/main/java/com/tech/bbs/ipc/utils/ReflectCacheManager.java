/*
 * Calls public methods by class and method name through reflection, caching resolved classes and
 * methods so that repeated calls skip the lookups. classMap memoizes name-to-Class resolution,
 * including primitive names. classInfoMap holds one ClassInfo per class name, whose method table
 * is keyed by an encoded form of the method name plus its parameter type names. The public invoke
 * methods try the cached ClassInfo first. When there is no entry, or the cached attempt throws
 * anything other than InvocationTargetException, they fall through to a no-cache path that
 * resolves everything afresh and stores a new ClassInfo. Instance calls first fetch their receiver
 * by calling a static getter on the same class.
 */
package com.tech.bbs.ipc.utils;

import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ReflectCacheManager {
    /**
     * Keyed by the class name string passed to the invoke methods; each no-cache call overwrites
     * the entry for its class name.
     */
    public static Map<String, ClassInfo> classInfoMap = new HashMap();
    /**
     * Name-to-Class memo used by getClazz; keys are the names exactly as given, so "int" and
     * "java.lang.Integer" are separate entries mapping to different classes.
     */
    public static Map<String, Class> classMap = new HashMap();

    /**
     * Holds one class and the methods already resolved on it; entries are written only through
     * putMethod, which the no-cache paths call right after a successful lookup.
     */
    private static class ClassInfo {
        Class clazz;
        Map<String, Method> methodMap;

        public ClassInfo(Class cls) {
            this.methodMap = new HashMap();
            this.clazz = cls;
        }

        /**
         * The key source is the method name followed by every non-empty type name with no
         * separator, passed through MD5.MD5Encode; for example "put" with {"java.lang.String",
         * null, "int"} gives the source "putjava.lang.Stringint". An empty name with no non-empty
         * types gives the empty key, and so does any exception while encoding.
         */
        private String getKey(String methodName, String[] paramTypes) {
            try {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(methodName);
                if (paramTypes != null && paramTypes.length > 0) {
                    for (String typeName : paramTypes) {
                        if (!TextUtils.isEmpty(typeName)) {
                            stringBuilder.append(typeName);
                        }
                    }
                }
                String keySource = stringBuilder.toString();
                return TextUtils.isEmpty(keySource) ? "" : MD5.MD5Encode(keySource);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        public Class getClazz() {
            return this.clazz;
        }

        public Method getMethod(String methodName, String[] paramTypes) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("");
            stringBuilder.append(getKey(methodName, paramTypes));
            return this.methodMap.get(stringBuilder.toString());
        }

        public void putMethod(String methodName, String[] paramTypes, Method method) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("");
            stringBuilder.append(getKey(methodName, paramTypes));
            this.methodMap.put(stringBuilder.toString(), method);
        }

        public void setClazz(Class cls) {
            this.clazz = cls;
        }
    }

    /**
     * Returns null when paramTypes is null or when any name fails to resolve. Callers treat null
     * like an empty array and look up the no-argument overload.
     */
    private static Class[] getClasses(String[] paramTypes) {
        if (paramTypes != null) {
            try {
                int length = paramTypes.length;
                Class[] clsArr = new Class[length];
                for (int i = 0; i < length; i++) {
                    clsArr[i] = getClazz(paramTypes[i]);
                }
                return clsArr;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Class.forName cannot resolve primitive names, so they are special-cased; "int" maps to
     * Integer.TYPE, not Integer. An unknown name lets ClassNotFoundException propagate before
     * anything is cached, so a later call tries again.
     */
    public static Class getClazz(String className) throws Exception {
        Class cls = classMap.get(className);
        if (cls == null) {
            if (className.equals("int")) {
                cls = Integer.TYPE;
            } else if (className.equals("float")) {
                cls = Float.TYPE;
            } else if (className.equals("long")) {
                cls = Long.TYPE;
            } else if (className.equals("short")) {
                cls = Short.TYPE;
            } else if (className.equals("double")) {
                cls = Double.TYPE;
            } else if (className.equals("boolean")) {
                cls = Boolean.TYPE;
            } else if (className.equals("byte")) {
                cls = Byte.TYPE;
            } else if (className.equals("char")) {
                cls = Character.TYPE;
            } else {
                cls = Class.forName(className);
            }
            classMap.put(className, cls);
        }
        return cls;
    }

    /**
     * className is the class name and getterName a static no-argument method on that class that
     * returns the receiver. methodName is the method called on that receiver, with paramTypes as its
     * parameter type names. The receiver is fetched again on every call.
     */
    public static Object invokeInstanceMethod(String className, String getterName, String methodName, String[] paramTypes, Object[] args) throws Exception {
        try {
            ClassInfo classInfo = classInfoMap.get(className);
            Method method;
            Class[] classes;
            Object receiver;
            // A cache entry only means the class is known; the method may still be absent from
            // methodMap, and is then resolved with Class.getMethod, which finds public methods,
            // inherited ones included.
            if (classInfo != null) {
                method = classInfo.getMethod(methodName, paramTypes);
                if (method == null) {
                    classes = getClasses(paramTypes);
                    method = (classes == null || classes.length <= 0) ? classInfo.clazz.getMethod(methodName, new Class[0]) : classInfo.clazz.getMethod(methodName, classes);
                }
                // The receiver comes from the static getter through invokeStaticMethod, so the
                // getter also goes through this class's cache; a null receiver ends the call with
                // null instead of invoking on null.
                receiver = invokeStaticMethod(className, getterName, null, null);
                if (receiver == null) {
                    return null;
                }
                return method.invoke(receiver, args);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // InvocationTargetException means the target or its getter itself threw, and the
            // uncached path would run it a second time; any other failure, such as
            // NoSuchMethodException, is retried there.
            if (e instanceof InvocationTargetException) {
                return null;
            }
        }
        // Reached when the class has no cache entry, or when the cached attempt failed with
        // something other than InvocationTargetException.
        return invokeInstanceMethodNoCache(className, getterName, methodName, paramTypes, args);
    }

    /**
     * Resolves class and method from scratch, then stores a new ClassInfo holding only this
     * method, which replaces any earlier entry for the class name along with the methods it held.
     * Every failure, including one thrown by the target, is printed and turned into null, so
     * callers receive null rather than an exception despite the throws clause.
     */
    private static Object invokeInstanceMethodNoCache(String className, String getterName, String methodName, String[] paramTypes, Object[] args) throws Exception {
        try {
            Class clazz = getClazz(className);
            Class[] classes = getClasses(paramTypes);
            Method method = (classes == null || classes.length <= 0) ? clazz.getMethod(methodName, new Class[0]) : clazz.getMethod(methodName, classes);
            ClassInfo classInfo = new ClassInfo(clazz);
            classInfo.putMethod(methodName, paramTypes, method);
            classInfoMap.put(className, classInfo);
            Object receiver = invokeStaticMethod(className, getterName, null, null);
            if (receiver == null) {
                return null;
            }
            return method.invoke(receiver, args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same lookup as invokeInstanceMethod, but it invokes with a null receiver, so methodName must
     * name a static method. A null args works for no-argument methods.
     */
    public static Object invokeStaticMethod(String className, String methodName, String[] paramTypes, Object[] args) throws Exception {
        Method method;
        try {
            ClassInfo classInfo = classInfoMap.get(className);
            if (classInfo != null) {
                method = classInfo.getMethod(methodName, paramTypes);
                if (method == null) {
                    Class[] classes = getClasses(paramTypes);
                    if (classes == null || classes.length <= 0) {
                        method = classInfo.clazz.getMethod(methodName, new Class[0]);
                    } else {
                        method = classInfo.clazz.getMethod(methodName, classes);
                    }
                }
                // Method.invoke with a null receiver throws NullPointerException for an instance
                // method; it is caught and sent to the uncached path, which fails the same way and
                // returns null.
                return method.invoke(null, args);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof InvocationTargetException) {
                return null;
            }
        }
        return invokeStaticMethodNoCache(className, methodName, paramTypes, args);
    }

    /**
     * Same steps as the instance variant without the receiver: the fresh ClassInfo replaces any
     * cached one for the class name, and any failure returns null.
     */
    private static Object invokeStaticMethodNoCache(String className, String methodName, String[] paramTypes, Object[] args) throws Exception {
        try {
            Class clazz = getClazz(className);
            Class[] classes = getClasses(paramTypes);
            Method method = (classes == null || classes.length <= 0) ? clazz.getMethod(methodName, new Class[0]) : clazz.getMethod(methodName, classes);
            ClassInfo classInfo = new ClassInfo(clazz);
            classInfo.putMethod(methodName, paramTypes, method);
            classInfoMap.put(className, classInfo);
            return method.invoke(null, args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
