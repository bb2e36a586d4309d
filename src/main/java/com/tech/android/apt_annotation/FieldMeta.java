package com.tech.android.apt_annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = ElementType.FIELD) // this annotation can be applied to fields
@Retention(value = RetentionPolicy.CLASS) // the annotation data is kept in the class file but not at runtime
public @interface FieldMeta {
    String value() default "";

    String dataType() default "";
}
