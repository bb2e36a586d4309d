/*
 * Final class that declares no fields, methods or nested types.
 */
package com.tech.bbs.network.util;

public final class NetworkHelper {
}
