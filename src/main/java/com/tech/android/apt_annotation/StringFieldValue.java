package com.tech.android.apt_annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The value has no default, so every use must supply a string. It is not readable by runtime
 * reflection.
 */
@Target(value = ElementType.FIELD) // this annotation can be applied to fields
@Retention(value = RetentionPolicy.CLASS)
public @interface StringFieldValue {
    String value();
}
