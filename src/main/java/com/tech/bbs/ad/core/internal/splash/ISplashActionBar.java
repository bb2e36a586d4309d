/*
 * Contract for a splash-screen action bar: set it up with a context and listener, show its root
 * view, forward lifecycle calls, and handle a click that runs a callback.
 */
package com.tech.bbs.ad.core.internal.splash;

import android.content.Context;
import android.view.View;

import com.tech.bbs.ad.core.IBaseNativeViewListener;

import java.util.List;

public interface ISplashActionBar {

    void destroy();

    List<View> getClickViewList();

    View getRootView();

    void init(Context context, IBaseNativeViewListener bAdBusinessNativeBaseViewListener);

    void onClick(boolean animate, Runnable runnable);

    void pause();

    void resume();
}
