/*
 * A final class that declares no fields, constructors or methods at all.
 */
package com.quanevan.utils;

/**
 * Final and memberless, so it can be neither extended nor usefully instantiated.
 */
public final class EmptyUtilD {
}
