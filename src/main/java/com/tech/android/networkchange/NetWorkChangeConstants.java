/*
 * Holds the module version and the network type that DefaultNetWorkChangeImpl.initModule caches.
 */
package com.tech.android.networkchange;

public class NetWorkChangeConstants {
    public static final int VERSION = 10000;
    public static int networkState;
}
