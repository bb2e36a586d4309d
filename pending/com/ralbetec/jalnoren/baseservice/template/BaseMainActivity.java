/*
 * Forwards the lifecycle, attach/detach and back-key events of a home page to
 * BBHomePageLifecycleManager, and registers this activity with HomePageShowManager under its class
 * name while it lives. The registration and the chain event manager's new_ call happen in onCreate
 * and are undone in onDestroy, where the entry is set to null and while_ is called. Every
 * lifecycle, window and key hook returns or falls through without notifying anything when enable()
 * is false.
 */
package com.ralbetec.jalnoren.baseservice.template;

import android.os.Bundle;
import android.view.KeyEvent;

import com.ralbetec.jalnoren.baseservice.BBHomePageLifecycleManager;
import com.ralbetec.jalnoren.baseservice.homepage.HomePageShowManager;
import com.ralbetec.jalnoren.baseservice.homepage.HomePageShowParamsSupplier;
import com.ralbetec.jalnoren.baseservice.homepage.OnHomePageShowListener;

import java.util.Map;

/**
 * 首页 BaseActivity
 *
 */
public abstract class BaseMainActivity extends BaseActivity implements OnHomePageShowListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipping on a disabled page means no registration happens, so onDestroy's matching
        // cleanup is gated on the same check.
        if (!enable()) {
            return;
        }
        // Registration comes before the lifecycle manager hears of the create, so the page is
        // already known to HomePageShowManager when create listeners run.
        HomePageShowManager.setHomePage(getClass().getName(), this);
        HomePageShowManager.getChainEventManager().new_(this);
        BBHomePageLifecycleManager.getInstance().onHomePageCreate(this, savedInstanceState);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!enable()) {
            return;
        }
        BBHomePageLifecycleManager.getInstance().onHomePageAttachedToWindow();
    }

    @Override
    protected boolean onInterceptKeyEvent(KeyEvent e) {
        // Only a back-key release on an enabled page is handed to the lifecycle manager, whose
        // answer is returned; key down, other keys or a disabled page give false.
        if (enable() && e.getAction() == KeyEvent.ACTION_UP && e.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return BBHomePageLifecycleManager.getInstance().onHomePageBackPressed();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!enable()) {
            return;
        }
        BBHomePageLifecycleManager.getInstance().onHomePageResume(this);
        // The show event is sent on every resume, after the lifecycle manager has processed the
        // resume.
        HomePageShowManager.onHomePageShow(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!enable()) {
            return;
        }
        BBHomePageLifecycleManager.getInstance().onHomePagePause(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!enable()) {
            return;
        }
        BBHomePageLifecycleManager.getInstance().onHomePageStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!enable()) {
            return;
        }
        BBHomePageLifecycleManager.getInstance().onHomePageStop(this);
    }

    @Override
    protected void onDestroy() {
        // Unlike the other hooks, cleanup runs before super.onDestroy; the page is removed by
        // storing null under the same class-name key used in onCreate.
        if (enable()) {
            BBHomePageLifecycleManager.getInstance().onHomePageDestroy(this);
            HomePageShowManager.setHomePage(getClass().getName(), null);
            HomePageShowManager.getChainEventManager().while_();
        }
        super.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!enable()) {
            return;
        }
        BBHomePageLifecycleManager.getInstance().onHomePageDetachedFromWindow();
    }

    @Override
    public Map getHomePageShowParams(boolean isAnimationShow) {
        // Ungated by enable(); the map comes entirely from HomePageShowParamsSupplier.
        return HomePageShowParamsSupplier.getGameShowParams(this, isAnimationShow);
    }
}
