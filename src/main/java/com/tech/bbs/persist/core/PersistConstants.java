/*
 * Holds two fixed library-wide values: a debug flag and a version code.
 */
package com.tech.bbs.persist.core;

public final class PersistConstants {

    public static final Boolean DEBUG = Boolean.TRUE;

    public static final Integer VERSION_CODE = 30100;
}
