/*
 * Marker annotation for types with no members, kept in class files but not visible at runtime.
 */
package com.tech.android.apt_annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = ElementType.TYPE)
@Retention(value = RetentionPolicy.CLASS)
public @interface FlaggedType {
}
