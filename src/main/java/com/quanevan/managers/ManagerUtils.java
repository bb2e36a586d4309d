/*
 * Declares an empty final class with no members.
 */
package com.quanevan.managers;

public final class ManagerUtils {
}
