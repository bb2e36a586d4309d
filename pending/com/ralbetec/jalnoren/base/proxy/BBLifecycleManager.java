/*
 * Dispatches listener registration to lifecycle managers chosen by the listener's type. Managers
 * are registered through addManager as IBBLifecycleReference objects keyed by a Class, which is
 * either given or read from the manager's generic superclass. addListener and removeListener
 * resolve a manager via getManager and forward the listener to it. The registry is a static
 * ConcurrentHashMap, so every instance, including INSTANCE, shares it. A manager must be
 * registered before its listeners arrive; otherwise the listener is rejected, with an exception in
 * debug builds and an error log in other builds.
 */
package com.ralbetec.jalnoren.base.proxy;

import com.ralbetec.jalnoren.base.AppContextHolder;
import com.ralbetec.jalnoren.base.interfaces.LifecycleManager;

import java.lang.reflect.ParameterizedType;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * app生命周期管理类
 * <p>
 * 通过 addManager 注册管理器（key为接口或管理器的class），
 * 通过 addListener / removeListener 将监听对象交给对应的管理器处理。
 */
public class BBLifecycleManager {
    /**
     * Public and not final, so getInstance returns whatever this field holds at the time of the
     * call.
     */
    public static BBLifecycleManager INSTANCE = new BBLifecycleManager();
    public static BBLifecycleManager getInstance(){
        return INSTANCE;
    }
    private static final String TAG = "BBLifecycleManager";

    /**
     * Manager的管理，key为Manager的class，value为对应的Manger
     */
    private static Map<Class, IBBLifecycleReference> managerMap = new ConcurrentHashMap<>();


    /**
     * 注册监听对象，由对应的管理类进行管理
     *
     * @param listener 必须存在对应的管理类
     */
    public void addListener(Object listener) {
        addListener(null, listener);
    }

    /**
     * 根据要注册的对象传入对应的管理类进行注册
     *
     * @param clazz    可以为null,如果传入，则优先用传入的
     * @param listener 必须存在对应的管理类
     */
    public void addListener(Class clazz, Object listener) {
        if (listener == null) {
            return;
        }

        // Passing clazz files the listener under a type other than its runtime class, for example
        // one of several interfaces it implements.
        LifecycleManager manager = getManager(clazz, listener);

        if (manager != null) {
            manager.addListener(listener);
        } else {
            if (AppContextHolder.isDebug()) {
                // A missing manager fails fast in debug builds; in other builds it is only logged
                // and the listener is not registered.
                throw new RuntimeException(listener.getClass() +" 找不到对应的监听管理类，请确定是否已注入管理器？");
            }
            LogUtil.e(TAG, listener.getClass() +" 找不到对应的监听管理类，请确定是否已注入管理器？");
        }
    }

    public void removeListener(Object listener) {
        removeListener(null, listener);
    }

    /**
     * 根据要移除的对象传入对应的管理类进行移除
     *
     * @param clazz    可以为null ，如果传入，则优先用传入的
     * @param listener 必须存在对应的管理类
     */
    public void removeListener(Class clazz, Object listener) {
        if (listener == null) {
            return;
        }

        LifecycleManager manager = getManager(clazz, listener);

        if (manager != null) {
            manager.removeListener(listener);
        } else {
            if (AppContextHolder.isDebug()) {
                throw new RuntimeException(listener.getClass() +" 找不到对应的监听管理类，请确定是否已注入管理器？");
            }            LogUtil.e(TAG, listener.getClass() +" 找不到对应的监听管理类，请确定是否已注入管理器？");
        }

    }

    /**
     * 根据传入的参数获取对应的管理者，
     *
     * @param clazz    可以为null,如果传入，则优先用传入的，如果没有获取到，
     *                 再根据参数实例获取对应的管理者
     * @param listener 必须存在对应的管理类
     * @return 返回对应的管理者
     */
    private LifecycleManager getManager(Class clazz, Object listener) {
        try {
            if (clazz == null) {
                clazz = listener.getClass();
            }
            //直接获取匹配的manager
            IBBLifecycleReference reference = managerMap.get(clazz);
            // An exact key match is tried first, and the reference is asked for its manager on
            // every lookup rather than once at registration.
            if (reference != null) {
                return reference.getManager();
            } else {
                //遍历manager的key是否为传入的listener对应的接口类，有则返回对应的manager
                for (Class key : managerMap.keySet()) {
                    //类型兼容
                    if (key.isAssignableFrom(clazz)) {
                        // In the fallback, the first key that is a supertype of clazz wins.
                        // Example: a manager keyed by interface OnPause and a listener of class
                        // Foo that implements it; Foo has no entry, but
                        // OnPause.isAssignableFrom(Foo) is true, so that manager is used. When
                        // several keys match, the result depends on the map's iteration order.
                        return managerMap.get(key).getManager();
                    }
                }
            }
        } catch (Exception exception) {
            // Any failure during lookup is printed and becomes a null return, which the callers
            // treat as a missing manager.
            exception.printStackTrace();
        }

        return null;
    }

    /**
     * 添加Manager，clazz为null时从管理器的泛型父类中取接口类型
     */
    public <T> void addManager(Class<T> clazz, IBBLifecycleReference<T> manager) {
        if (manager == null) {
            return;
        }
        try {
            if (managerMap == null) {
                managerMap = new ConcurrentHashMap<>();
            }

            if (clazz == null) {
                try {
                    // With no explicit key, the first type argument of the managed object's
                    // generic superclass becomes the key; for example, a manager class extending
                    // Base<OnPause> is stored under OnPause. A non-parameterized superclass throws
                    // ClassCastException here, which is swallowed, so clazz stays null and the
                    // registration is rejected below.
                    ParameterizedType type = (ParameterizedType) manager.getManager().getClass().getGenericSuperclass();
                    if (type != null) {
                        clazz = (Class<T>) type.getActualTypeArguments()[0];
                    }
                } catch (Exception e) {

                }
            }
            if (clazz == null) {
                LogUtil.e(TAG, manager.getClass() +"添加失败：接口类型为空");
                return;
            }
            // An existing entry for the same class is replaced, so each key maps to at most one
            // manager.
            managerMap.put(clazz, manager);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 添加Manager
     */
    public <T> void addManager(IBBLifecycleReference<T> manager) {
        addManager(null, manager);
    }

    /**
     * Manager绑定接口
     */
    public interface IBBLifecycleReference<T> {
        /**
         * This is called on each listener lookup, and also once by addManager when the key is
         * inferred.
         */
        LifecycleManager<T> getManager();
    }

}
