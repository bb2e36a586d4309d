package com.tech.bbs.utils;

import java.lang.reflect.Array;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Event bus by tag: post hands a value to everyone registered under that tag whose type it
 * matches.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    private final Map<Object, List<Subject<Object, Object>>> subjects = new ConcurrentHashMap<>();

    public static RxBus get() {
        return INSTANCE;
    }

    /**
     * Values posted under tag from now on, of type clazz. The registration ends when its
     * subscriber unsubscribes.
     */
    public <T> Observable<T> register(Object tag, Class<T> clazz) {
        return autoUnRegister(tag, clazz);
    }

    /**
     * Like register: the registration ends by itself when its subscriber unsubscribes.
     */
    public <T> Observable<T> autoUnRegister(final Object tag, Class<T> clazz) {
        final Subject<Object, Object> subject = createSubject(tag);
        return subject.ofType(boxed(clazz)).doOnUnsubscribe(() -> removeSubject(tag, subject));
    }

    public void post(Object tag, Object content) {
        List<Subject<Object, Object>> list = subjects.get(tag);
        if (list == null || content == null) {
            return;
        }
        for (Subject<Object, Object> subject : list) {
            subject.onNext(content);
        }
    }

    /** boolean.class (Kotlin's Boolean::class.java) stands for Boolean: posted values are boxed. */
    @SuppressWarnings("unchecked")
    private static <T> Class<T> boxed(Class<T> clazz) {
        return clazz.isPrimitive() ? (Class<T>) Array.get(Array.newInstance(clazz, 1), 0).getClass() : clazz;
    }

    private Subject<Object, Object> createSubject(Object tag) {
        Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());
        synchronized (subjects) {
            List<Subject<Object, Object>> list = subjects.get(tag);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                subjects.put(tag, list);
            }
            list.add(subject);
        }
        return subject;
    }

    private void removeSubject(Object tag, Subject<Object, Object> subject) {
        synchronized (subjects) {
            List<Subject<Object, Object>> list = subjects.get(tag);
            if (list != null) {
                list.remove(subject);
                if (list.isEmpty()) {
                    subjects.remove(tag);
                }
            }
        }
    }
}
