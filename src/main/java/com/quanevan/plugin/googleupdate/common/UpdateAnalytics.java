/*
 * Sends in-app update analytics events through Analytics2. Each event is tagged with a Chinese
 * label for the current update type and a sample ID built from the app's processState and the
 * available version code, both read from AppUpdateHelper at call time. Every public report method
 * first resolves the label and returns without reporting when the update type is neither flexible
 * nor immediate. reportUpdateEvent also maps a raw install status to an event ID.
 */
package com.quanevan.plugin.googleupdate.common;

import android.text.TextUtils;

import com.google.android.play.core.install.model.AppUpdateType;
import com.quanevan.analytics.Analytics2;
import com.quanevan.app.App;

import org.jetbrains.annotations.NotNull;

/**
 * 应用内更新埋点上报工具类。
 * <p>
 * 埋点格式：数据标签 = 升级类型（灵活升级 / 强制升级），样本id = processState_versionCode
 */
public final class UpdateAnalytics {

    @NotNull
    public static final UpdateAnalytics INSTANCE = new UpdateAnalytics();

    @NotNull
    private static final String EVENT_POPUP_SHOWN = "dbf2bd44-f7dc-4cae-b832-c8c42f092306";

    @NotNull
    private static final String EVENT_FORCE_UPGRADE = "f48abbba-c004-429c-9144-226f92b8daa3";

    @NotNull
    private static final String EVENT_DOWNLOAD_START = "d946deee-04da-457a-b7e9-00e9a2d2ca5c";

    @NotNull
    private static final String EVENT_DOWNLOAD_DONE = "3ad7c1fa-9364-49e6-8992-c96b29e58fd5";

    @NotNull
    private static final String EVENT_INSTALL_START = "3fa770d4-80a1-474e-a668-9d9154156426";

    private UpdateAnalytics() {
    }

    /**
     * 根据更新类型返回中文标签。
     */
    private String getUpdateLabel(int updateType) {
        // Any other update type yields "", which every caller treats as the signal to skip
        // reporting.
        switch (updateType) {
            case AppUpdateType.FLEXIBLE:
                return "灵活升级";
            case AppUpdateType.IMMEDIATE:
                return "强制升级";
            default:
                return "";
        }
    }

    /**
     * 构建样本ID = processState_versionCode。
     */
    private String buildVersionTag(int versionCode) {
        // String concatenation joins the two parts with an underscore: if processState printed as
        // 1 and the version code were 120, the tag would be "1_120".
        return App.getInstance().processState + "_" + versionCode;
    }

    /**
     * 上报更新界面展示事件。
     */
    public final void reportPopupShown() {
        AppUpdateHelper helper = AppUpdateHelper.INSTANCE;
        String label = getUpdateLabel(helper.getUpdateType());
        if (TextUtils.isEmpty(label)) {
            return;
        }
        String versionTag = buildVersionTag(helper.getAvailableVersionCode());
        Analytics2.getInstance().reportEvent(EVENT_POPUP_SHOWN, label, versionTag);
    }

    /**
     * Same steps as the other report methods, using the install-start event ID.
     */
    public final void reportInstallStart() {
        AppUpdateHelper helper = AppUpdateHelper.INSTANCE;
        String label = getUpdateLabel(helper.getUpdateType());
        if (TextUtils.isEmpty(label)) {
            return;
        }
        String versionTag = buildVersionTag(helper.getAvailableVersionCode());
        Analytics2.getInstance().reportEvent(EVENT_INSTALL_START, label, versionTag);
    }

    /**
     * 上报下载启动事件。
     */
    public final void reportDownloadStart() {
        AppUpdateHelper helper = AppUpdateHelper.INSTANCE;
        String label = getUpdateLabel(helper.getUpdateType());
        if (TextUtils.isEmpty(label)) {
            return;
        }
        String versionTag = buildVersionTag(helper.getAvailableVersionCode());
        Analytics2.getInstance().reportEvent(EVENT_DOWNLOAD_START, label, versionTag);
    }

    /**
     * 根据安装状态上报对应事件。
     */
    public final void reportUpdateEvent(int installStatus) {
        AppUpdateHelper helper = AppUpdateHelper.INSTANCE;
        String label = getUpdateLabel(helper.getUpdateType());
        if (TextUtils.isEmpty(label)) {
            return;
        }

        String eventId;
        // Only raw statuses 4, 6 and 11 are reported, as EVENT_DOWNLOAD_DONE, EVENT_POPUP_SHOWN
        // and EVENT_FORCE_UPGRADE respectively. Any other status returns without reporting, even
        // though the label check has already passed.
        switch (installStatus) {
            case 4:
                eventId = EVENT_DOWNLOAD_DONE;
                break;
            case 6:
                eventId = EVENT_POPUP_SHOWN;
                break;
            case 11:
                eventId = EVENT_FORCE_UPGRADE;
                break;
            default:
                return;
        }

        // The version tag is built only once an event ID has been chosen, so statuses that are not
        // reported never read the version code.
        String versionTag = buildVersionTag(helper.getAvailableVersionCode());
        Analytics2.getInstance().reportEvent(eventId, label, versionTag);
    }
}
