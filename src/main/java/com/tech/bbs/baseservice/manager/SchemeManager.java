/*
 * A link waits in pendingScheme until onWelcomeScene sets welcomeScene; after that, setScheme
 * opens each new link at once. openPendingScheme takes and clears the link under the instance
 * lock, so a recorded link is handed to the router at most once, even when setScheme and
 * onWelcomeScene run on different threads.
 */
package com.tech.bbs.baseservice.manager;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.base.route.BBRoute;

/**
 * 外部唤起协议的管理：启动 Intent 带的协议（或 Aiolos 初始化报道里的投放链接）先记下来，
 * 等游戏进入欢迎场景后再通过路由打开
 */
public class SchemeManager {
    private static final String TAG = "SchemeManager";
    private static final SchemeManager INSTANCE = new SchemeManager();

    /**
     * 等待打开的协议
     */
    private String pendingScheme;
    /**
     * 是否已经记录过协议（打开后 pendingScheme 会被清空）
     */
    private volatile boolean hasScheme;
    /**
     * 游戏是否已进入欢迎场景
     */
    private boolean welcomeScene;

    public static SchemeManager get() {
        return INSTANCE;
    }

    /**
     * 闪屏页启动时解析启动 Intent 里的协议
     */
    public void startSplashAct(Intent intent) {
        if (intent == null) {
            return;
        }
        Uri data = intent.getData();
        if (data != null) {
            setScheme(data.toString());
        }
    }

    /**
     * Aiolos 初始化报道返回的投放链接；启动时没有协议时，把其中的路由协议当作启动协议
     */
    public void handlerSchemeFromAiolosPromoteUrl(String promoteUrl) {
        // The launch link wins: a promote link is ignored once any link has been recorded, even
        // one already opened and cleared.
        if (TextUtils.isEmpty(promoteUrl) || hasScheme || !TextUtils.isEmpty(pendingScheme)) {
            return;
        }
        String scheme = Uri.parse(promoteUrl).getScheme();
        // A promote URL with no scheme, or with an http or https scheme, is dropped; only other
        // schemes are recorded.
        if (TextUtils.isEmpty(scheme) || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return;
        }
        setScheme(promoteUrl);
    }

    /**
     * 游戏进入欢迎场景，打开等待中的协议
     */
    public void onWelcomeScene() {
        // Set before opening, so setScheme opens directly any link recorded after this point.
        welcomeScene = true;
        openPendingScheme();
    }

    private synchronized void setScheme(String scheme) {
        LogUtil.d(TAG + " scheme = " + scheme);
        pendingScheme = scheme;
        hasScheme = true;
        if (welcomeScene) {
            openPendingScheme();
        }
    }

    private void openPendingScheme() {
        String scheme;
        synchronized (this) {
            scheme = pendingScheme;
            pendingScheme = null;
        }
        // An empty link, or one already taken by an earlier open, does nothing.
        if (!TextUtils.isEmpty(scheme)) {
            LogUtil.d(TAG + " openProtocol " + scheme);
            BBRoute.openProtocol(0, scheme);
        }
    }
}
