/*
 * Makes a game activity act as the home page: on top of BaseGameActivity's engine handling it
 * forwards lifecycle, attach/detach and back-key events to BBHomePageLifecycleManager and
 * registers itself with HomePageShowManager under its class name. When
 * autoDispatchHomePageShowEvent() is true, the show event comes from an engine listener on game
 * start, and each resume passes this activity to the chain event manager. Every lifecycle, window
 * and key hook is skipped when enable() is false.
 */
package com.tech.bbs.baseservice.template;

import android.os.Bundle;
import android.view.KeyEvent;

import com.tech.bbs.baseservice.BBHomePageLifecycleManager;
import com.tech.bbs.baseservice.engine.EngineListener;
import com.tech.bbs.baseservice.engine.EngineManager;
import com.tech.bbs.baseservice.homepage.HomePageShowManager;
import com.tech.bbs.baseservice.homepage.HomePageShowParams;
import com.tech.bbs.baseservice.homepage.OnHomePageShowListener;

import java.util.Map;

/**
 * 首页 BaseActivity.
 *
 */
public abstract class BaseGameMainActivity extends BaseGameActivity implements OnHomePageShowListener {

    /**
     * When false, no engine listener is added and onResume does not hand this page to the home-page
     * chain, so the subclass must report the home page show itself.
     */
    protected boolean autoDispatchHomePageShowEvent() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent builds the engine and content view first, so the page is registered only
        // after its layout exists.
        super.onCreate(savedInstanceState);
        if (!enable()) {
            return;
        }
        HomePageShowManager.setHomePage(getClass().getName(), this);
        BBHomePageLifecycleManager.getInstance().onHomePageCreate(this, savedInstanceState);
        if (autoDispatchHomePageShowEvent()) {
            //添加Engine事件监听
            EngineManager.addListener(new EngineListener() {
                @Override
                public void onGameStart() {
                    HomePageShowManager.onHomePageShow(BaseGameMainActivity.this);
                }
            });
        }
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
    protected boolean onInterceptKeyEvent(KeyEvent event) {
        // Only a back-key release on an enabled page reaches the lifecycle manager, whose answer
        // is returned; every other event gives false.
        if (enable() && event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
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
        if (autoDispatchHomePageShowEvent()) {
            // Each resume hands this activity to the chain event manager again.
            HomePageShowManager.getChainEventManager().setActivity(this);
        }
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
        // Runs before super.onDestroy, so the lifecycle manager is told while the parent's engine
        // teardown has not yet happened.
        if (enable()) {
            BBHomePageLifecycleManager.getInstance().onHomePageDestroy(this);
            HomePageShowManager.setHomePage(getClass().getName(), null);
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
        // Ungated by enable(); the map comes entirely from HomePageShowParams.
        return HomePageShowParams.getShowParams(this, isAnimationShow);
    }
}
