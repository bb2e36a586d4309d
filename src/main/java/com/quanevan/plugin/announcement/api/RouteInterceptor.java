/*
 * Declares a hook that takes a url and a home-page flag and reports a boolean through a callback.
 */
package com.quanevan.plugin.announcement.api;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface RouteInterceptor {
    void intercept(@NotNull String url, boolean isHomePage, @NotNull Function1<? super Boolean, Unit> callback);
}
