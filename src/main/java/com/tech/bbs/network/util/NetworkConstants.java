/*
 * Final class that declares no constants, fields or methods.
 */
package com.tech.bbs.network.util;

public final class NetworkConstants {
}
