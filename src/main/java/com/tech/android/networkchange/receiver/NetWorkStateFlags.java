/*
 * Declares a final class with no members, so it carries no state.
 */
package com.tech.android.networkchange.receiver;

public final class NetWorkStateFlags {
}
