/*
 * Routes listener registration to per-type ListenerRegistry objects kept in a static map keyed by
 * listener interface class. Providers are added first via addManager, with the key either given or
 * inferred by reflection from the registry's generic superclass. addListener and removeListener
 * then resolve a registry from the listener's class, trying the exact key first and then any
 * registered key the class is assignable to. If none matches, debug builds throw and release
 * builds only log an error. The map is static, so every instance, including INSTANCE, shares the
 * same registrations.
 */
package com.tech.bbs.base.proxy;

import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.interfaces.ListenerRegistry;

import java.util.concurrent.ConcurrentHashMap;

import java.lang.reflect.ParameterizedType;
import java.util.Map;

public class BBLifecycleManager {
    public static BBLifecycleManager INSTANCE = new BBLifecycleManager();
    private static final String TAG = "BBLifecycleManager";
    /**
     * Maps a listener interface class to the reference that supplies its registry; the
     * ConcurrentHashMap lets registration and lookup happen from different threads.
     */
    private static Map<Class, IBBLifecycleReference> managerMap = new ConcurrentHashMap();

    /**
     * Supplies the registry on demand: getManager is called on each add or remove, and once during
     * addManager when the key has to be inferred.
     */
    public interface IBBLifecycleReference<T> {
        ListenerRegistry<T> getManager();
    }

    public static BBLifecycleManager getInstance() {
        return INSTANCE;
    }

    /**
     * When c is null the listener's runtime class is the lookup key. Example: a listener of class
     * MyListener implementing an interface registered under that interface misses the exact lookup
     * and is found by the assignability scan below.
     */
    private ListenerRegistry getManager(Class c, Object object) {
        try {
            if (c == null) {
                c = object.getClass();
            }
            IBBLifecycleReference reference = managerMap.get(c);
            if (reference != null) {
                return reference.getManager();
            }
            // fall back to a manager registered for a supertype
            for (Class aClass : managerMap.keySet()) {
                // The scan follows the map's iteration order, so if a class is assignable to two
                // registered keys either one may be returned.
                if (aClass.isAssignableFrom(c)) {
                    return managerMap.get(aClass).getManager();
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void addListener(Object listener) {
        addListener(null, listener);
    }

    public void removeListener(Object listener) {
        removeListener(null, listener);
    }

    /**
     * Delegates with a null class, so the key is inferred from the registry's generic superclass.
     */
    public <T> void addManager(IBBLifecycleReference<T> iBBLifecycleReference) {
        addManager(null, iBBLifecycleReference);
    }

    /**
     * A non-null listenerType replaces the key derived from the listener's own class; null
     * listeners are ignored.
     */
    public void addListener(Class listenerType, Object listener) {
        if (listener != null) {
            ListenerRegistry reference = getManager(listenerType, listener);
            if (reference != null) {
                reference.addListener(listener);
            } else if (BBHelper.isDebugMode()) {
                throw new RuntimeException(listener.getClass() + " 找不到对应的监听管理类，请确定是否已注入管理器？");
            } else {
                LogUtil.e(TAG, listener.getClass() + " 找不到对应的监听管理类，请确定是否已注入管理器？");
            }
        }
    }

    public void removeListener(Class listenerType, Object listener) {
        if (listener != null) {
            ListenerRegistry reference = getManager(listenerType, listener);
            if (reference != null) {
                reference.removeListener(listener);
            } else if (BBHelper.isDebugMode()) {
                throw new RuntimeException(listener.getClass() + " 找不到对应的监听管理类，请确定是否已注入管理器？");
            } else {
                LogUtil.e(TAG, listener.getClass() + " 找不到对应的监听管理类，请确定是否已注入管理器？");
            }
        }
    }

    /**
     * With a null cls, the key is the first type argument of the registry class's generic
     * superclass, e.g. a registry declared as extending SomeBase<MyListener> gives MyListener. A
     * registry whose superclass is not parameterized fails the cast, which is swallowed, and the
     * reference is then logged and dropped.
     */
    public <T> void addManager(Class<T> cls, IBBLifecycleReference<T> iBBLifecycleReference) {
        if (iBBLifecycleReference != null) {
            try {
                if (managerMap == null) {
                    managerMap = new ConcurrentHashMap();
                }
                if (cls == null) {
                    try {
                        ParameterizedType parameterizedType = (ParameterizedType) iBBLifecycleReference.getManager().getClass().getGenericSuperclass();
                        if (parameterizedType != null) {
                            cls = (Class) parameterizedType.getActualTypeArguments()[0];
                        }
                    } catch (Exception e) {
                    }
                }
                if (cls == null) {
                    LogUtil.e(TAG, iBBLifecycleReference.getClass() + "添加失败：接口类型为空");
                } else {
                    // put replaces any reference already registered under the same class.
                    managerMap.put(cls, iBBLifecycleReference);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
