package com.tech.android.apt_annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = ElementType.TYPE)
@Retention(value = RetentionPolicy.CLASS)
public @interface Alias {

    /**
     * @return the suggested name for the annotated type
     */
    String alias() default "";
}
