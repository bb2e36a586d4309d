/*
 * Thin static wrappers over Java reflection that load a class by name, look up a method, field or
 * constructor, and then invoke, read, write or instantiate it. Lookups use getMethod, getField and
 * getConstructor, which see only public members, inherited ones included; newInstanceInvoke alone
 * uses getDeclaredMethod. Parameter types are passed in, taken from each argument's runtime class,
 * or mapped from type names. No method catches anything, so lookup failures and
 * InvocationTargetException reach the caller, and the class keeps no state.
 */
package com.quanevan.utils;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtil {

    /**
     * 反射执行无参的静态方法
     *
     */
    public static Object invokeStatic(String className, String methodName) throws Exception {
        // Passes null as the receiver, so the method must be static; for an instance method invoke
        // throws NullPointerException.
        Class<?> cl = Class.forName(className);
        Method method = cl.getMethod(methodName);
        return method.invoke(null);
    }

    /**
     * 反射执行无参方法(需要实例)
     */
    public static Object invokeMethod(Object instance, String methodName)
            throws Exception {
        // The lookup uses the runtime class, so a public method declared on a subclass is found
        // even when the variable is typed as its parent.
        Class<?> cls = instance.getClass();
        Method method = cls.getMethod(methodName);
        return method.invoke(instance);
    }

    /**
     * 使用指定参数类型调用方法，返回方法的执行结果
     */
    public static Object invokeMethodWithTypes(Object instance, String methodName, Class[] classTypes, Object[] arguments)
            throws Exception {
        Class<?> cls = instance.getClass();
        // Types in classTypes must match the declared parameters exactly, primitives included,
        // such as int.class for an int parameter; invoke then unboxes the arguments.
        Method method = cls.getMethod(methodName, classTypes);
        return method.invoke(instance, arguments);
    }

    /**
     * 获取静态类值
     *
     */
    public static Object getStaticFieldValue(String className,  String fieldName)
            throws Exception {
        // For a static field the object given to get is ignored, so passing the Class works the
        // same as passing null.
        Class<?> cls = Class.forName(className);
        Field field = cls.getField(fieldName);
        return field.get(cls);
    }

    /**
     * 获取类对象中的类成员
     */
    public static Object getFieldValue(Object instance, String fieldName)
            throws Exception {
        Class<?> cls = instance.getClass();
        Field field = cls.getField(fieldName);
        return field.get(instance);
    }

    /**
     * 使用参数类型推导调用静态方法，返回方法的执行结果
     *
     */
    public static Object invokeStaticInferTypes(String className, String methodName, Object[] args) throws Exception {
        Class<?> cls = Class.forName(className);

        // Each parameter type is the argument's runtime class, so primitives arrive boxed. For
        // example, args {5, "a"} give {Integer.class, String.class}, which matches foo(Integer,
        // String) but neither foo(int, String) nor foo(Object, String). A null argument throws
        // NullPointerException while the types are built.
        Class[] classTypes = new Class[args.length];
        for (int i = 0, size = args.length; i < size; i++) {
            classTypes[i] = args[i].getClass();
        }

        Method method = cls.getMethod(methodName, classTypes);
        return method.invoke(null, args);
    }

    /**
     * 使用指定参数类型调用静态方法，返回方法的执行结果
     */
    public static Object invokeStaticWithTypes(String className, String methodName, Object[] arguments, Class[] classTypes)
            throws Exception {
        // The order of arguments and classTypes is swapped here compared with
        // invokeMethodWithTypes and invokeStaticByTypeNames.
        Class<?> cls = Class.forName(className);
        Method method = cls.getMethod(methodName, classTypes);
        return method.invoke(null, arguments);
    }

    /**
     * 使用参数类型推导调用静态方法，返回方法的执行结果，对于 int 等类型使用 typeName 进行区分
     */
    public static Object invokeStaticByTypeNames(String className, String methodName, String[] classTypeNames, Object[] arguments)
            throws Exception {
        // Example: names {"int", "java.lang.String"} with arguments {5, "x"} give {int.class,
        // String.class}, so foo(int, String) is found and invoke unboxes the 5. Names such as
        // double, char or byte reach Class.forName, which throws ClassNotFoundException for them.
        Class<?> cls = Class.forName(className);
        Class classTypes[] = new Class[arguments.length];
        // Names are used only when their count equals the argument count; otherwise runtime
        // classes are used. int, float, long, short and boolean map to primitives; any other
        // name goes to Class.forName.
        if (classTypeNames != null && classTypeNames.length == arguments.length) {
            for (int i = 0, size = arguments.length; i < size; i++) {
                if (classTypeNames[i].equals("int")) {
                    classTypes[i] = int.class;
                } else if (classTypeNames[i].equals("float")) {
                    classTypes[i] = float.class;
                } else if (classTypeNames[i].equals("long")) {
                    classTypes[i] = long.class;
                } else if (classTypeNames[i].equals("short")) {
                    classTypes[i] = short.class;
                } else if (classTypeNames[i].equals("boolean")) {
                    classTypes[i] = boolean.class;
                } else {
                    classTypes[i] = Class.forName(classTypeNames[i]);
                }
            }
        } else {
            for (int i = 0, size = arguments.length; i < size; i++) {
                classTypes[i] = arguments[i].getClass();
            }
        }
        Method method = cls.getMethod(methodName, classTypes);
        return method.invoke(null, arguments);
    }

    /**
     * 使用参数类型推导调用方法，返回方法的执行结果
     *
     */
    public static Object invokeMethodInferTypes(Object instance, String methodName, Object[] arguments)
            throws Exception {
        // Uses the same runtime-class inference as invokeStaticInferTypes, applied to a public
        // method of the instance's class.
        Class<?> cls = instance.getClass();
        Class[] classTypes = new Class[arguments.length];
        for (int i = 0, size = arguments.length; i < size; i++) {
            classTypes[i] = arguments[i].getClass();
        }
        Method method = cls.getMethod(methodName, classTypes);
        return method.invoke(instance, arguments);
    }

    /**
     * 使用参数类型推导调用方法，返回方法的执行结果，对于 int 等类型使用 typeName 进行区分
     *
     */
    public static Object invokeMethodByTypeNames(Object instance, String methodName, String[] classTypeNames, Object[] arguments)
            throws Exception {
        // Mirrors invokeStaticByTypeNames for an instance method; a null or miscounted
        // classTypeNames silently falls back to the runtime classes.
        Class<?> cls = instance.getClass();
        Class classTypes[] = new Class[arguments.length];
        if (classTypeNames != null && classTypeNames.length == arguments.length) {
            for (int i = 0, size = arguments.length; i < size; i++) {
                if (classTypeNames[i].equals("int")) {
                    classTypes[i] = int.class;
                } else if (classTypeNames[i].equals("float")) {
                    classTypes[i] = float.class;
                } else if (classTypeNames[i].equals("long")) {
                    classTypes[i] = long.class;
                } else if (classTypeNames[i].equals("short")) {
                    classTypes[i] = short.class;
                } else if (classTypeNames[i].equals("boolean")) {
                    classTypes[i] = boolean.class;
                } else {
                    classTypes[i] = Class.forName(classTypeNames[i]);
                }
            }
        } else {
            for (int i = 0, size = arguments.length; i < size; i++) {
                classTypes[i] = arguments[i].getClass();
            }
        }
        Method method = cls.getMethod(methodName, classTypes);
        return method.invoke(instance, arguments);
    }

    /**
     * 创建实例并调用其声明的无参方法
     */
    public static Object newInstanceInvoke(String className, String methodName) throws Exception {
        // getDeclaredMethod finds methods of any access declared on this class itself but not
        // inherited ones. Accessibility is never changed, so for a private method invoke throws
        // IllegalAccessException.
        Class<?> cls = Class.forName(className);
        Object destObj = cls.newInstance();
        Method method = cls.getDeclaredMethod(methodName);
        return method.invoke(destObj);
    }

    /**
     * 使用无参构造创建实例
     */
    public static Object newInstance2(String className) throws Exception {
        Class<?> cls = Class.forName(className);
        // getConstructor requires a public no-argument constructor, and an exception thrown inside
        // it arrives wrapped in InvocationTargetException.
        Constructor<?> constructor = cls.getConstructor();
        return constructor.newInstance();
    }

    /**
     * 使用参数类型推导的构造创建实例
     */
    public static Object newInstanceWithArgs(String className, Object[] arguments)
            throws Exception {
        Class<?> cls = Class.forName(className);

        // The constructor lookup uses the same runtime-class inference, so a constructor taking
        // int is not matched by an Integer argument.
        Class[] classTypes = new Class[arguments.length];
        for (int i = 0, size = arguments.length; i < size; i++) {
            classTypes[i] = arguments[i].getClass();
        }

        Constructor<?> constructor = cls.getConstructor(classTypes);
        return constructor.newInstance(arguments);
    }

    /**
     * 查看对象是否是某实例
     *
     */
    public static boolean isInstanceOf(Object obj, Class baseCls) {
        // Returns false for a null obj, and true when obj is of baseCls or of any subclass or
        // implementing class.
        return baseCls.isInstance(obj);
    }

    /**
     * 设置类对象的类成员
     */
    public static void setFieldValue(Object obj, String fieldName,  Object targetValue)
            throws Exception {
        // Only public fields of the runtime class or its supertypes are found. For primitive
        // fields Field.set unboxes or widens the value, and it throws IllegalArgumentException
        // when it cannot.
        Class<?> cls = obj.getClass();
        Field field = cls.getField(fieldName);
        field.set(obj, targetValue);
    }

    /**
     * 数组反射读取数值
     *
     */
    public static Object getArrayElement(Object array, int index) {
        // Works on arrays of any component type and returns primitive elements boxed. A non-array
        // throws IllegalArgumentException, and a bad index throws ArrayIndexOutOfBoundsException.
        return Array.get(array, index);
    }
}
