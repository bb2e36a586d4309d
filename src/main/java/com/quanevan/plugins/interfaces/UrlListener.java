/*
 * Callback that receives an opened URL, declared non-null.
 */
package com.quanevan.plugins.interfaces;

import org.jetbrains.annotations.NotNull;

public interface UrlListener {
    void onUrlOpened(@NotNull String url);
}
