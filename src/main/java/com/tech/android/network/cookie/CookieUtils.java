/*
 * Holds no members, and the private constructor blocks instantiation.
 */
package com.tech.android.network.cookie;

public final class CookieUtils {

    private CookieUtils() {

    }
}
