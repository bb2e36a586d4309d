/*
 * Marks methods with an integer type that reflection can read at run time.
 */
package com.tech.android.config.library.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface MethodType {
    // Reads as -1 when the annotation gives no type.
    int type() default -1;
}
