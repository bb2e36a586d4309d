/*
 * AspectJ aspect that runs after each execution of BaseHeader.appendHeadAspectMethod. It takes
 * that call's first argument and, if non-null, passes it as a map to the shared SharjahAESHeader's
 * headerInject, which adds device-init values and AnalysisDeviceID. The static block creates the
 * single aspect instance and stores any creation error for getAspect to report.
 */
package com.tech.android.analysis.sharjah.network.head;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * <br> Describe: 动态Header的添加方式.
 */
@Aspect
public class SharjahAESHeaderAspect {
    /**
     * 执行AOP编程的公共类,仅仅有一份.
     */
    public static SharjahAESHeaderAspect aspect;

    static {
        try {
            initAspect();
        } catch (Throwable e) {
            initError = e;
        }
    }


    public static SharjahAESHeaderAspect getAspect() {
        if (aspect == null) {
            // Reached only when static creation failed; the stored error is passed on as the
            // cause.
            throw new NoAspectBoundException("com.tech.android.analysis.sharjah.network.head.SharjahAESHeaderAspect", initError);
        } else {
            return aspect;
        }
    }

    /**
     * 判断切面实例是否已经存在.
     *
     * @return true - 已经存在.
     */
    public static boolean hasAspect() {
        return aspect != null;
    }

    private static void initAspect() {
        //尝试新建一个进行使用.
        aspect = new SharjahAESHeaderAspect();
    }

    private static Throwable initError;

    @Pointcut("execution(* com.tech.bbs.network.header.BaseHeader.appendHeadAspectMethod(..))")
    public void callMethod() {
    }

    public static SharjahAESHeader aesHeader = new SharjahAESHeader();

    @After("callMethod()")
    public void injectHeaders(final JoinPoint joinPoint) {
        Object[] params = joinPoint.getArgs();
        try {
            // The first argument is treated as the header map. A non-map argument or an empty
            // argument array raises an exception that is caught and printed.
            Object map = params[0];
            if (map != null){
                aesHeader.headerInject((Map)map);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
