/*
 * Declares an empty final class that has no fields or methods.
 */
package com.tech.android.analysis.sharjah.util;

public final class ReservedUtilF {
}
