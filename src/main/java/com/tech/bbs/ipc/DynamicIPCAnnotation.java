/*
 * Method annotation kept at runtime that carries IPC call options. It holds an async flag, a
 * target process tag, an instance name and a dynamic flag, each defaulting to false or an empty
 * string.
 */
package com.tech.bbs.ipc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface DynamicIPCAnnotation {
    boolean async() default false;   // 是否异步处理，默认同步
    String processTag() default ""; // 指定要调用远程的进程
    String instance() default "";
    // 是不是动态
    boolean isDynamic() default false;

}
