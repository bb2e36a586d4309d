/*
 * Callback that receives a list of strings, which may be null.
 */
package com.tech.bbs.ds.base.base;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface ResultCallback {
    void onResult(@Nullable List<String> items);
}
