/*
 * AspectJ aspect that runs after each execution of BaseHeader.appendHeadAspectMethod and passes
 * that call's first argument, as a header map, to AppBusinessXXTeaHeader.headerInject. The static
 * block creates the single instance and keeps any creation error.
 */
package com.tech.bbs.bbnetwork.header;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class AppBusinessXXTeaHeaderAspect {

    public static AppBusinessXXTeaHeaderAspect instance;
    private static Throwable initError;


    static {
        try {
            createInstance();
        } catch (Throwable t) {
            initError = t;
        }
    }

    private static void createInstance() {
        instance = new AppBusinessXXTeaHeaderAspect();
    }

    public static AppBusinessXXTeaHeaderAspect getAspect() {
        if (instance == null) {
            // A failed static creation surfaces here, with the saved error as the cause.
            throw new NoAspectBoundException("com.tech.bbs.bbnetwork.header.AppBusinessXXTeaHeaderAspect", initError);
        } else {
            return instance;
        }
    }

    public static boolean hasAspect() {
        return instance != null;
    }

    @Pointcut("execution(* com.tech.bbs.network.header.BaseHeader.appendHeadAspectMethod(..))")
    public void callMethod() {

    }

    @After("callMethod()")
    public void appendHeaders(final JoinPoint joinPoint) {
        Object[] args = joinPoint.getArgs();
        Object firstArg = null;
        try {
            // An empty argument list throws ArrayIndexOutOfBoundsException, and a non-Map argument
            // throws ClassCastException at the cast. Both are caught and printed, so the advised
            // method's caller is unaffected.
            firstArg = args[0];
            if (firstArg != null) {
                AppBusinessXXTeaHeader.getInstance().headerInject((Map<String, String>) firstArg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
