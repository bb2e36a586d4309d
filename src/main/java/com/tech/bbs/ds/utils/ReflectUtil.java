/*
 * Thin wrappers over Java reflection that read and write fields, call methods and build objects by
 * name. Instance helpers look members up on the object's runtime class, and class-name helpers
 * load the class with Class.forName. Most lookups use getField, getMethod or getConstructor, so
 * they see public members only. Nothing is caught: lookup, access and invocation errors reach the
 * caller, and exceptions thrown by an invoked method arrive wrapped in InvocationTargetException.
 */
package com.tech.bbs.ds.utils;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtil {

    public static Object getArrayElement(Object array, int indexOfElement) {
        // Array.get boxes primitive elements, so an int[] yields an Integer. A non-array argument
        // or an index out of range throws.
        return Array.get(array, indexOfElement);
    }

    /**
     * example::  fieldInstanceStudent = ReflectUtil.getFieldValue(student, "fieldName");
     * 用于获取某个实例的指定字段的值，参数 name 表示字段名 string 类型
     */
    public static Object getFieldValue(Object instance, String fieldName) throws Exception {
        Class<?> classType = instance.getClass();
        // getField also finds public fields inherited from superclasses or interfaces, but never
        // non-public ones.
        Field field = classType.getField(fieldName);
        return field.get(instance);
    }

    /**
     * example::  GlobalInstanceFieldInstanceStudent = ReflectUtil.getStaticFieldValue(Global.Class.getName(),
     * "fieldNameString");
     * name:  即字段名 string 类型
     * className:  即类名 string 类型
     */
    public static Object getStaticFieldValue(String className, String fieldName) throws Exception {
        Class<?> classType = Class.forName(className);
        Field field = classType.getField(fieldName);
        // For a static field, get ignores the object it is given, so passing the Class object
        // works.
        return field.get(classType);
    }

    /**
     * example::  IntObj = ReflectUtil.invokeNoArgMethod(student, "methodName");
     *
     * @parm name: 方法名,string 格式的
     */
    public static Object invokeNoArgMethod(Object instance, String methodName) throws Exception {
        Class<?> classType = instance.getClass();
        Method method = classType.getMethod(methodName);
        return method.invoke(instance);
    }

    /**
     * example::  IntObj = ReflectUtil.invokeMethodWithArgs(twoInt, "methodName", twoInt.getting());
     *
     * @parm name: 方法名,string 格式的
     * @parm arguments: 参数
     */
    public static Object invokeMethodWithArgs(Object instance, String methodName, Object[] arguments) throws Exception {
        Class<?> classType = instance.getClass();
        // Parameter types come from each argument's runtime class and must match the declaration
        // exactly. An Integer argument finds m(Integer) but not m(int) or m(Number), and a null
        // argument throws NullPointerException.
        Class<?>[] classTypes = new Class[arguments.length];
        int i = 0;
        int length = arguments.length;
        while (i < length) {
            classTypes[i] = arguments[i].getClass();
            i++;
        }
        Method method = classType.getMethod(methodName, classTypes);
        return method.invoke(instance, arguments);
    }

    /**
     * 传入类实例化及方法名，调用方法
     * example::  IntObj = ReflectUtil.invokeOnNewInstance(className, "methodName");
     *
     * @parm name: 方法名,string 格式的
     * @parm className: 类全路径名
     */
    public static Object invokeOnNewInstance(String className, String methodName) throws Exception {
        Class<?> classType = Class.forName(className);
        // newInstance needs a no-arg constructor that is accessible from here. Exceptions from
        // that constructor reach the caller unwrapped.
        Object instance = classType.newInstance();
        // getDeclaredMethod finds methods declared on this class itself at any visibility, but not
        // inherited ones. No setAccessible is called, so the method must still be accessible from
        // here.
        Method method = classType.getDeclaredMethod(methodName);
        return method.invoke(instance);
    }

    /**
     * 直接调用静态无参类方法
     * example::  IntObj = ReflectUtil.invokeStaticNoArgMethod(className, "methodName");
     *
     * @parm name: 方法名,string 格式的
     * @parm className: 类全路径名
     */
    public static Object invokeStaticNoArgMethod(String className, String methodName) throws Exception {
        Method method = Class.forName(className).getMethod(methodName);
        // setAccessible lets a public method of a non-public class be called.
        method.setAccessible(true);
        // The null receiver works only for a static method; an instance method throws
        // NullPointerException.
        return method.invoke(null);
    }

    /**
     * @param args       参数的数据类型必须是确定得到
     */
    public static Object invokeStaticMethod(String className,
                                            String methodName, Object[] args) throws Exception {
        Class<?> classType = Class.forName(className);
        Class<?>[] sigs = new Class[args.length];// 确定Method
        for (int i = 0; i < sigs.length; i++) {
            // Types are matched exactly against the runtime classes, as in invokeMethodWithArgs,
            // and the target must be static because the receiver is null.
            sigs[i] = args[i].getClass();
        }
        Method method = classType.getMethod(methodName, sigs);
        return method.invoke(null, args);
    }

    public static Object invokeStaticMethodTyped(String className,
                                                 String methodName, Object[] args, Class<?>[] argsClass)
            throws Exception {
        Class<?> classType = Class.forName(className);
        // Explicit parameter types allow primitive, interface and superclass parameters, and
        // invoke unboxes wrapper arguments for primitive ones.
        Method method = classType.getMethod(methodName, argsClass);
        return method.invoke(null, args);
    }

    public static Object invokeStaticMethodByTypeNames(String className,
                                                       String methodName, String[] argsClassName, Object[] args)
            throws Exception {
        Class<?> classType = Class.forName(className);
        Class<?>[] sigs = new Class[args.length];// 参数类型
        // Type names are used only when one is given for every argument; otherwise types come from
        // the argument objects. Only int, float, long, short and boolean map to primitive types. Any
        // other name is loaded as a class, so "double" throws ClassNotFoundException.
        if (argsClassName != null
                && (argsClassName.length == args.length)) {
            for (int i = 0; i < args.length; i++) {
                if (argsClassName[i].equals("int")) {
                    sigs[i] = Integer.TYPE;
                } else if (argsClassName[i].equals("float")) {
                    sigs[i] = Float.TYPE;
                } else if (argsClassName[i].equals("long")) {
                    sigs[i] = Long.TYPE;
                } else if (argsClassName[i].equals("short")) {
                    sigs[i] = Short.TYPE;
                } else if (argsClassName[i].equals("boolean")) {
                    sigs[i] = Boolean.TYPE;
                } else {
                    sigs[i] = Class.forName(argsClassName[i]);
                }
            }
        } else {
            for (int i = 0; i < sigs.length; i++) {// 类型从参数实例得
                sigs[i] = args[i].getClass();
            }
        }
        // Example: names {"int", "java.lang.String"} with args {3, "a"} look up m(int, String),
        // and invoke unboxes the Integer 3.
        Method method = classType.getMethod(methodName, sigs);
        return method.invoke(null, args);
    }

    public static boolean isInstanceOf(Object instance,
                                       Class<?> instanceClass) {
        // isInstance returns false for a null instance.
        return instanceClass.isInstance(instance);
    }

    public static Object newInstance3(String className) throws Exception {
        // Only a public no-arg constructor is found, and exceptions it throws arrive wrapped in
        // InvocationTargetException.
        return Class.forName(className).getConstructor().newInstance();
    }

    public static Object newInstanceWithArgs(String className,
                                             Object[] args) throws Exception {
        Class<?> classType = Class.forName(className);
        Class<?>[] argsClass = new Class[args.length];
        for (int i = 0; i < argsClass.length; i++) {
            // The constructor is looked up by exact runtime types, so null arguments, and
            // parameters declared as primitive or supertype, fail as in invokeMethodWithArgs.
            argsClass[i] = args[i].getClass();
        }
        Constructor<?> cons = classType.getConstructor(argsClass);
        return cons.newInstance(args);
    }

    /**
     * 传入类实例及字段名，赋值字段
     * example::  ReflectUtil.setFieldValue(student, "fieldName", "value");
     *
     * @parm name: 字段名
     */
    public static void setFieldValue(Object instance, String fieldName, Object fieldValue) throws Exception {
        Class<?> classType = instance.getClass();
        Field field = classType.getField(fieldName);
        // set unboxes a wrapper for a primitive field and throws IllegalArgumentException on a
        // type mismatch. A final field throws IllegalAccessException.
        field.set(instance, fieldValue);
    }

}
