/*
 * AspectJ aspect that runs after each execution of BaseHeader.appendHeadAspectMethod and passes
 * that method's first argument, as a header map, to one shared static ConfigXXTeaHeader. It uses
 * the same pointcut as ConfigNestedProjuctXXTeaHeaderAspect, so both advise the same method. If
 * creating the singleton in the static block throws, getInstance later rethrows that error wrapped
 * in NoAspectBoundException.
 */
package com.tech.android.config.library.head;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class ConfigXXTeaHeaderAspect {
    private static Throwable initError;
    public static ConfigXXTeaHeaderAspect instance;
    public static ConfigXXTeaHeader header = new ConfigXXTeaHeader();

    static {
        try {
            initInstance();
        } catch (Throwable e) {
            initError = e;
        }

    }

    private static void initInstance() {
        instance = new ConfigXXTeaHeaderAspect();
    }

    public static ConfigXXTeaHeaderAspect getInstance() {
        if (instance == null) {
            throw new NoAspectBoundException("com.tech.android.config.library.head.ConfigXXTeaHeaderAspect", initError);
        } else {
            return instance;
        }
    }

    public static boolean hasInstance() {
        return instance != null;
    }

    public ConfigXXTeaHeaderAspect() {
    }

    @Pointcut("execution(* com.tech.bbs.network.header.BaseHeader.appendHeadAspectMethod(..))")
    public void callMethod() {
    }

    @After("callMethod()")
    public void injectHeaders(JoinPoint joinPoint) {
        Object[] args = joinPoint.getArgs();
        try {
            Object target = args[0];
            if (target != null) {
                // The cast checks only that the argument is a Map. Any exception, such as a
                // missing or non-map argument, is caught and printed so it does not reach the
                // caller of the advised method.
                header.headerInject((Map<String, String>) target);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return;
    }
}
