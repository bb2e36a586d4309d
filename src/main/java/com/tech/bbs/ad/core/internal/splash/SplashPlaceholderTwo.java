/*
 * Empty final class with no fields or methods.
 */
package com.tech.bbs.ad.core.internal.splash;

public final class SplashPlaceholderTwo {
}
