/*
 * Plugs the announcement feature into the app's module system, acting as its own IAnnouncement
 * implementation and passing red-point, forced-display and page-opening requests to the shared
 * AnnouncementManager singleton. Startup runs in two steps. First, initSDK sets up the manager
 * with the "noticeConfig" key. Then afterSDKInit, only when InitHelper.canInit() allows it,
 * subscribes to config request results to refresh announcements and installs the route handler
 * that decides how links in announcements are followed.
 */
package com.jalnoren.plugin.announcement;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.jalnoren.base.AppModule;
import com.jalnoren.plugin.announcement.helper.AnnouncementRouteHelper;
import com.jalnoren.plugin.announcement.manager.AnnouncementManager;
import com.jalnoren.plugins.interfaces.IAnnouncement;
import com.jalnoren.plugins.pao.BusinessPao;
import com.jalnoren.route.BBRouteUtil;
import com.ralbetec.jalnoren.base.InitHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.ralbetec.jalnoren.utils.RxBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class PluginAnnouncement extends AppModule<IAnnouncement> implements IAnnouncement {

    public static final String TAG = "Announcement";


    public PluginAnnouncement(Context context) {
        super(context);
    }

    @Override
    public String getModuleName() {
        return TAG;
    }

    @Override
    protected IAnnouncement getModuleImpl() {
        // The module is its own implementation, so callers going through the interface reach these
        // same methods.
        return this;
    }

    @Override
    public void initSDK() {
        super.initSDK();
        // Runs after the base setup, so the manager is initialized before any refresh or page
        // request made from afterSDKInit.
        AnnouncementManager.INSTANCE.init("noticeConfig");
    }

    @Override
    public void afterSDKInit() {
        super.afterSDKInit();
        if (InitHelper.canInit()) {
            // The refresh runs each time this callback fires, whatever isSuccess holds.
            ConfigManager.getInstance().addRequestCallback(isSuccess -> {
                // 刷新公告
                AnnouncementManager.INSTANCE.refreshAnnouncement();
            });
            initImpl();
        }
    }

    @Override
    public String desc() {
        return "公告11";
    }

    @Override
    public boolean isShowRedPoint() {
        return AnnouncementManager.INSTANCE.isShowRedPoint();
    }

    @Override
    public boolean needForceDisplay() {
        return AnnouncementManager.INSTANCE.needForceDisplay();
    }

    /**
     * 打开公告界面
     */
    @Override
    public boolean openAnnouncementPage(Activity context, boolean isFromSideLay, boolean isRefreshData, Function1<Boolean, Unit> callback) {
        // The result is the manager's own result, unchanged. The wrapper posts an
        // "ANNOUNCEMENT_CLOSE" event carrying TRUE before passing showStatus on. A null callback
        // only skips that forwarding.
        if (AnnouncementManager.INSTANCE.openAnnouncementPage(context, isFromSideLay, isRefreshData, showStatus -> {
            RxBus.get().post("ANNOUNCEMENT_CLOSE", Boolean.TRUE);
            if (callback != null) {
                callback.invoke(showStatus);
            }
            return Unit.INSTANCE;
        })) {
            return true;
        } else {
            return false;
        }
    }

    private void initImpl() {
        AnnouncementRouteHelper.INSTANCE.setRouteHandler(
                (url, isWelcomeAnnouncementPage, caller) -> {
                    // A welcome-page url containing both "openModule" and "business" gets true
                    // only when BusinessPao.canOpenModule() allows it. Otherwise it falls through
                    // and is opened below like any other url.
                    if (isWelcomeAnnouncementPage && url.contains("openModule")&& url.contains("business")) {
                        BusinessPao announcementHelper = BusinessPao.INSTANCE;
                        if (announcementHelper.canOpenModule()) {
                            showLog("执行该路由，因为是欢迎页位置，路由是：" + url);
                            // 执行路由
                            caller.invoke(true);
                            // 记录该路由
                            announcementHelper.recordRoute(url);
                            return;
                        }
                    } else if (!isWelcomeAnnouncementPage && url.contains("openModule")&& url.contains("business")) {
                        showLog("不执行该路由，因为是非欢迎页位置，路由是：ababybus://business/openModule");
                        // 不执行路由
                        caller.invoke(false);
                        return;
                    }
                    if (TextUtils.isEmpty(url)) {
                        // 路由为空则不执行
                        showLog("url is empty");
                        caller.invoke(false);
                        return;
                    }
                    // 执行路由
                    BBRouteUtil.openProtocol(url);
                    caller.invoke(false);
                });
    }


    private void showLog(String msg) {
        LogUtil.d(TAG, msg);
    }
}
