/*
 * Declares a final class with no members, fields or behavior.
 */
package com.tech.bbs.ad.core;

public final class AdPlaceholder {
}
