/*
 * Registers the UnityAVProMovieCapture module with no behaviour of its own beyond its name and
 * description.
 */
package com.quanevan.plugin.unityavpromoviecapture;

import android.content.Context;

import com.quanevan.base.AppModule;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The module instance itself is returned as its implementation.
 */
public final class PluginUnityAVProMovieCapture extends AppModule<Object> {

    @NotNull @Override public String desc() {
        return "UnityAVProMovieCapture";
    }

    @NotNull @Override protected Object getModuleImpl() {
        return this;
    }

    @NotNull @Override public String getModuleName() {
        return "UnityAVProMovieCapture";
    }

    public PluginUnityAVProMovieCapture(@Nullable Context context) {
        super(context);
    }

}
