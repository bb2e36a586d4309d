/*
 * Gathers a fixed set of int codes into an annotation type whose fields mirror the constants of
 * its nested Values class. The annotation keeps only source retention for both Java and Kotlin, so
 * it leaves no trace in class files and works only as a compile-time marker. Callers can read each
 * code either as an annotation field or through the Values singleton exposed as VALUES.
 */
package com.quanevan.plugin.adbase.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

/**
 * SOURCE retention under both the Java and Kotlin annotations means neither compiler writes this
 * annotation into class files.
 */
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface AdConstants {
    /**
     * Each annotation field copies the Values constant of the same name, so changing a code means
     * editing Values only.
     */
    int CODE_1 = Values.CODE_1;
    int CODE_2 = Values.CODE_2;
    int CODE_4 = Values.CODE_4;
    int CODE_5 = Values.CODE_5;
    int CODE_10 = Values.CODE_10;
    int CODE_16 = Values.CODE_16;
    int CODE_17 = Values.CODE_17;
    int CODE_21 = Values.CODE_21;
    int CODE_23 = Values.CODE_23;
    int CODE_24 = Values.CODE_24;
    int CODE_27 = Values.CODE_27;
    int CODE_28 = Values.CODE_28;
    int CODE_30 = Values.CODE_30;
    int CODE_31 = Values.CODE_31;
    int CODE_32 = Values.CODE_32;
    int CODE_41 = Values.CODE_41;
    int CODE_70 = Values.CODE_70;
    int CODE_78 = Values.CODE_78;
    int CODE_80 = Values.CODE_80;
    int CODE_10012 = Values.CODE_10012;

    int CODE_10001 = Values.CODE_10001;
    int CODE_10002 = Values.CODE_10002;

    @NotNull
    Values VALUES = Values.INSTANCE;

    final class Values {
        public static final int CODE_1 = 1;
        public static final int CODE_2 = 2;
        public static final int CODE_4 = 4;
        public static final int CODE_5 = 5;
        public static final int CODE_10 = 10;
        public static final int CODE_16 = 16;
        public static final int CODE_17 = 17;
        public static final int CODE_21 = 21;
        public static final int CODE_23 = 23;
        public static final int CODE_24 = 24;
        public static final int CODE_27 = 27;
        public static final int CODE_28 = 28;
        public static final int CODE_30 = 30;
        public static final int CODE_31 = 31;
        public static final int CODE_32 = 32;
        public static final int CODE_41 = 41;

        public static final int CODE_70 = 70;
        public static final int CODE_78 = 78;
        public static final int CODE_80 = 80;
        public static final int CODE_10012 = 10012;

        public static final int CODE_10001 = 10001;
        public static final int CODE_10002 = 10002;

        /**
         * The private constructor makes this the only instance, which VALUES exposes.
         */
        static final Values INSTANCE = new Values();

        private Values() {
        }
    }

}
