/*
 * One-method contract for opening a click target from the given context.
 */
package com.tech.bbs.ad.core;

import android.content.Context;

import androidx.annotation.NonNull;

public interface BaseAdOpenProvider {
    void open(@NonNull Context context, BaseAdOpenParam baseAdOpenParam);
}
