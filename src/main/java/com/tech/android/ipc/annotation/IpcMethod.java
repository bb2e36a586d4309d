package com.tech.android.ipc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 进程间方法调用的注解标记类，用于标记接口的方法定义
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface IpcMethod {

    /**
     * 实例名，默认为空
     */
    String instance() default "";

    /**
     * 实例进程标识，默认为空
     */
    String processTag() default "";

    /**
     * 是否为异步调用，默认为false
     */
    boolean async() default false;
}
