/*
 * Sets up the announcement module and exposes it as its own plugin implementation. initSDK starts
 * the shared announcement manager with a config key. afterSDKInit, in the main process only,
 * refreshes announcement data after each config request and installs a route handler for
 * announcement links; in every process it registers a home-link step that opens the announcement
 * page when forced display is needed. Opening the page, the force-display check and the red-point
 * check all go through the shared manager.
 */
package com.quanevan.plugin.announcement;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.quanevan.base.AppModule;
import com.quanevan.managers.homelink.HomeLinkManager;
import com.quanevan.managers.homelink.HomeLinkRegistration;
import com.quanevan.plugin.announcement.helper.AnnouncementHelper;
import com.quanevan.plugin.announcement.manager.AnnouncementManager;
import com.quanevan.plugins.interfaces.AnnouncementPlugin;
import com.quanevan.plugins.facade.AnnouncementFacade;
import com.quanevan.plugins.facade.LoadingFacade;
import com.quanevan.route.BBRouteUtil;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.baseservice.impl.ConfigManager;
import com.tech.bbs.utils.HandlerUtil;
import com.tech.bbs.utils.RxBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class PluginAnnouncement extends AppModule<AnnouncementPlugin> implements AnnouncementPlugin {
    public static final String TAG = "Announcement";

    public PluginAnnouncement(Context context) {
        super(context);
    }

    @Override
    protected AnnouncementPlugin getModuleImpl() {
        // The module object itself serves as the plugin, so callers reach the methods below
        // directly.
        return this;
    }

    @Override
    public void initSDK() {
        super.initSDK();
        // The only setup done at this stage is passing this key to the shared manager.
        AnnouncementManager.INSTANCE.init("noticeConfig");
    }

    @Override
    public void afterSDKInit() {
        super.afterSDKInit();
        // Only the config refresh hook and the route handler are limited to the main process; the
        // home-link registration below runs in every process.
        if (BBHelper.isMainProcessCached()) {
            // The callback ignores the config result and reloads announcement data each time a
            // config request completes.
            ConfigManager.getInstance().addRequestCallback(baseBean -> AnnouncementManager.INSTANCE.refreshData());
            initImpl();
        }

        // The step returns true after it starts showing the page, and false, after logging, when
        // forced display is not needed.
        HomeLinkManager.INSTANCE.registerHomeLink(new HomeLinkRegistration(
                TAG,
                1000,
                () -> {
                    boolean forceDisplayNeedCheck = AnnouncementFacade.needForceDisplay();
                    if (forceDisplayNeedCheck) {
                        showAnnouncementFromHomeLink();
                        return true;
                    } else {
                        HomeLinkManager.INSTANCE.log("公告非强制展示");
                        return false;
                    }
                }));
    }

    private void initImpl() {
        // The callback gets true only when the loading plugin takes the link, and false in every
        // other case, even after a normal route open.
        AnnouncementHelper.INSTANCE.setBusinessImpl(((url, isHomePage, callback) -> {
            // A link containing both openModule and business is dropped when not on the home page,
            // so it is never routed.
            if (!isHomePage && url.contains("openModule") && url.contains("business")) {
                showLog("不执行该路由，因为是非欢迎页位置，路由是：demoapp://business/openModule");
                callback.invoke(false);
                return;
            }
            // On the home page such a link goes to the loading plugin; callback fires before
            // openModule. Without the plugin it falls through to the generic route.
            if (isHomePage && url.contains("openModule") && url.contains("business")) {
                LoadingFacade loadingFacade = LoadingFacade.INSTANCE;
                if (loadingFacade.hasLoadingPlugin()) {
                    showLog("执行该路由，因为是欢迎页位置，路由是：" + url);
                    callback.invoke(true);
                    loadingFacade.openModule(url);
                    return;
                }
            }
            // An empty url fails both contains checks above and is rejected here.
            if (TextUtils.isEmpty(url)) {
                showLog("url is empty");
                callback.invoke(false);
                return;
            }
            // Any other url is opened as a protocol; the callback still reports false since the
            // loading plugin did not handle it.
            BBRouteUtil.openProtocol(url);
            callback.invoke(false);
        }));
    }

    @Override
    public String getModuleName() {
        return TAG;
    }

    @Override
    public String desc() {
        return "公告";
    }

    @Override
    public boolean openAnnouncementPage(Activity activity, boolean forceDisplay, boolean checkHomeLink, Function1<Boolean, Unit> block) {
        // Each time the manager invokes the callback, an ANNOUNCEMENT_CLOSE event with true is
        // posted first, then the flag goes to block if one was given.
        return AnnouncementManager.INSTANCE.openAnnouncementPage(
                activity,
                forceDisplay,
                checkHomeLink,
                isForceDisplay -> {
                    RxBus.get().post("ANNOUNCEMENT_CLOSE", true);
                    if (block != null) {
                        block.invoke(isForceDisplay);
                    }
                    return Unit.INSTANCE;
                });
    }

    @Override
    public boolean needForceDisplay() {
        return AnnouncementManager.INSTANCE.isForceDisplayNeeded();
    }

    @Override
    public boolean isShowRedPoint() {
        return AnnouncementManager.INSTANCE.hasRedPoint();
    }

    private void showAnnouncementFromHomeLink() {
        // Takes the top activity and opens the page on the UI thread.
        HandlerUtil.runOnUiThread(() -> {
            Activity activity = BBHelper.getTopActivity();
            // Force display and home-link checking are both on; if the page was not
            // force-displayed the chain moves to its next step, otherwise it stops at this module.
            openAnnouncementPage(activity, true, true,
                    forceDisplay -> {
                        if (!forceDisplay) {
                            HomeLinkManager.INSTANCE.turnNextHomeLink(TAG);
                        } else {
                            HomeLinkManager.INSTANCE.breakHomeLink(TAG);
                        }
                        return null;
                    });
        });
    }

    private void showLog(String message) {
        LogUtil.d(TAG, message);
    }
}
