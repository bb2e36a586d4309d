/*
 * Annotation for routing between components, placed on types, with four optional string codes that
 * each default to empty; it is kept in class files but cannot be read through runtime reflection.
 */
package com.tech.android.apt_annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 组件间解耦路由注解
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface PageRoute {
    String navCode() default "";

    String areaCode() default "";

    String sectionCode() default "";

    String pageCode() default "";
}
