/*
 * Reads generic type arguments off a class's direct generic superclass by reflection, so that a
 * subclass like B extends A<Request, Response> can find its body type at runtime. The helpers
 * reduce a type argument to a Class or Type: a parameterized type gives its raw type, a generic
 * array gives its component type, and a type variable gives its first bound, recursing through
 * bounds. Methods that start from a Class look only at its direct superclass. Several of them
 * cast, and so throw ClassCastException when that superclass is not parameterized.
 */
package com.tech.bbs.network.util;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 通常情况下，当前泛型参数的索引为0
 * {@link #getSuperTypeArgRaw(Class)}
 */
public class TypeArgumentUtils {

    /**
     * class A<Body, Res> {}<br>
     * class B extends A<Request, Response> {}<br>
     * B.class.getGenericSuperclass() -> A<Request, Response><br>
     * 那么父类的泛型参数列表是 [Request, Response]<br>
     * 返回 Request <br>
     * 有多个泛型参数时，Request 必须是参数化类型，返回它的第一个泛型参数，否则抛出异常
     *
     * @param subClass 继承自泛型类的子类
     * @param <T>      子类类型
     * @return Request 泛型类型
     */
    public static <T> Type getSuperTypeArgument(Class<T> subClass) {
        // get [Request, Response]
        Type[] superTypeArguments = ((ParameterizedType) subClass.getGenericSuperclass()).getActualTypeArguments();
        Type type = superTypeArguments[0]; // 这里只取了Request的泛型类型，没有合并两个Variable
        if (superTypeArguments.length > 1) { // 有多泛型参数
            if (type instanceof ParameterizedType) {
                Type[] types = ((ParameterizedType) type).getActualTypeArguments();
                type = types[0]; // 第一个父类的第一个泛型参数，对应着 Request，即Request的泛型参数类型
                return type;
            }
            throw new IllegalStateException("没有填写泛型参数");
        }
        return type;
    }

    /**
     * 获取body的类型，找不到时返回 RequestBody
     */
    public static <R> Type getBodyType(Class<R> requestClass) {
        // [T, M]
        List<Type> types = getAllTypeArguments(requestClass);
        // T
        if (types == null || types.isEmpty()) {
            // Also reached when the superclass is not parameterized, since getAllTypeArguments
            // then returns null.
            return RequestBody.class;
        }
        // Index 0 is the superclass's first argument itself, not a nested one, because
        // getAllTypeArguments lists each argument before its own arguments.
        return types.get(0);
    }

    /**
     * 返回父类的第一个泛型参数（参数化类型取其原始类型），不会递归查找父类的泛型参数
     */
    public static <T> Type getSuperTypeArgRaw(Class<T> subClass) {
        // Throws ClassCastException if the superclass carries no type arguments.
        ParameterizedType genericSuperclass = (ParameterizedType) subClass.getGenericSuperclass();
        return getTypeArgOf(genericSuperclass, 0);
    }

    /**
     * Example: List<String> at index 0 gives String.class, and a variable T extends Number gives
     * Number.class. A plain Class is returned unchanged and the index is ignored.
     */
    public static Class getRawClassArg(Type argType /*type argument*/, int index) {
        return argType instanceof ParameterizedType ? getRawClassOfArg((ParameterizedType) argType, index) :
                argType instanceof TypeVariable ? rawClassOfBound(((TypeVariable) argType).getBounds()[0]) :
                        (Class) argType;
    }

    /**
     * A parameterized bound such as Comparable<T> reduces to its raw class. Other bounds recurse
     * through getRawClassArg, so T extends U, with U extends Number, ends at Number.class.
     */
    private static Class rawClassOfBound(Type bound) {
        return bound instanceof ParameterizedType ? (Class) ((ParameterizedType) bound).getRawType() :
                getRawClassArg(bound, 0);
    }

    /**
     * Per-argument form of getRawClassArg that also handles generic arrays by taking their
     * component type.
     */
    public static Class getRawClassOfArg(ParameterizedType parameterizedType, int argIndex) {
        Type argType = parameterizedType.getActualTypeArguments()[argIndex];
        return argType instanceof ParameterizedType ? (Class) ((ParameterizedType) argType).getRawType() :
                argType instanceof GenericArrayType ? (Class) ((GenericArrayType) argType).getGenericComponentType() :
                        argType instanceof TypeVariable ? rawClassOfBound(((TypeVariable) argType).getBounds()[0]) :
                                (Class) argType;
    }

    /**
     * Same reduction as getRawClassOfArg, but it returns a Type without casting. Example:
     * Map<String, List<Integer>> at index 1 gives List.class.
     */
    public static Type getTypeArgOf(ParameterizedType parameterizedType, int argIndex) {
        Type argType = parameterizedType.getActualTypeArguments()[argIndex];
        return argType instanceof ParameterizedType ? ((ParameterizedType) argType).getRawType() :
                argType instanceof GenericArrayType ? ((GenericArrayType) argType).getGenericComponentType() :
                        argType instanceof TypeVariable ? rawClassOfBound(((TypeVariable) argType).getBounds()[0]) :
                                argType;
    }

    /**
     * Flattens one level: for a superclass A<Req<Foo>, Res> the list is [Req<Foo>, Foo, Res], with
     * each argument followed by its own arguments and deeper nesting left unexpanded. Returns
     * null, not an empty list, when the superclass is not parameterized.
     */
    public static <T> List<Type> getAllTypeArguments(Class<T> typeClass) {
        Type genericSuperclass = typeClass.getGenericSuperclass();
        if (genericSuperclass instanceof ParameterizedType) {
            List<Type> result = new ArrayList<>();
            ParameterizedType parameterizedType = (ParameterizedType) genericSuperclass;
            Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
            for (Type t : actualTypeArguments) {
                result.add(t);
                if (t instanceof ParameterizedType) {
                    ParameterizedType parameterizedArg = (ParameterizedType) t;
                    Collections.addAll(result, parameterizedArg.getActualTypeArguments());
                }
            }
            return result;
        }
        return null;
    }

    /**
     * Unlike resolveTypeArg, returns a parameterized type's argument unreduced: Map<String,
     * List<Integer>> at index 1 gives List<Integer>. Type variables still resolve through their
     * first bound at index 0.
     */
    public static Type getTypeArgAt(Type argType /*type argument*/, int index) {
        return argType instanceof ParameterizedType ? ((ParameterizedType) argType).getActualTypeArguments()[index] :
                argType instanceof TypeVariable ? resolveTypeArg(((TypeVariable) argType).getBounds()[0], 0) :
                        argType;
    }

    /**
     * Reduces the argument at index of a parameterized type through getTypeArgOf. A type variable
     * recurses into its first bound at index 0, and any other Type is returned as is.
     */
    public static Type resolveTypeArg(Type argType /*type argument*/, int index) {
        return argType instanceof ParameterizedType ? getTypeArgOf((ParameterizedType) argType, index) :
                argType instanceof TypeVariable ? resolveTypeArg(((TypeVariable) argType).getBounds()[0], 0) :
                        argType;
    }

}
