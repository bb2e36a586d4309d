/*
 * Helpers that decide whether a backend-configured recommendation or ad can act and when it is
 * shown, and that carry out its action: opening a web page in the browser or an in-app web view,
 * or opening a mini program behind a confirmation dialog. The openType string constants drive the
 * classification, and isErrorParamsRecommend uses the is* predicates to pick which field must be
 * filled. The string overload of openMiniProgram parses JSON and delegates to the int overload.
 * synAccountDataAndRequestAd chains an account sync into an ad-config request.
 */
package com.tech.bbs.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.baseservice.activity.CommonWebViewActivity;
import com.tech.bbs.baseservice.bean.AppLaunchWarningDialogInfo;
import com.tech.bbs.baseservice.bean.MiniProgramBean;
import com.tech.bbs.baseservice.bean.RecommendBean;
import com.tech.bbs.baseservice.business.R;
import com.tech.bbs.baseservice.impl.AppLaunchWarningDialogProxyManager;
import com.tech.bbs.baseservice.module.DialogCallbackDispatch;
import com.tech.bbs.baseservice.module.IBBDialogCallback;
import com.tech.bbs.baseservice.plugins.account.AccountCallbackHelper;
import com.tech.bbs.baseservice.plugins.account.IAccountCallback;
import com.tech.bbs.baseservice.plugins.helper.BizAccountHelper;
import com.tech.bbs.baseservice.plugins.helper.BizAdBaseHelper;
import com.tech.bbs.baseservice.plugins.helper.BizWeChat;

import java.net.URLDecoder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class BusinessAdUtil {
    /**
     * Values compared against a recommendation's openType; OPEN_URL_IN_LOCAL is instead matched
     * against the openUrlType argument of openAdWebView.
     */
    public static final String OPEN_TYPE_NONE = "0";
    public static final String OPEN_TYPE_URL = "2";
    public static final String OPEN_TYPE_MINI_PROGRAM = "8";
    public static final String OPEN_TYPE_URI = "10";
    public static final String OPEN_URL_IN_LOCAL = "1";

    /**
     * Route prefixes matched by substring in isToMemberCenterRoute.
     */
    public static final String MINI_PROGRAM_URL = "demoapp://account/toMemberCenter";
    public static final String MINI_PROGRAM_URL_PUSH = "demoapp://push/toMemberCenter";
    public static final String MINI_PROGRAM_URL_SUBSCRIBE = "demoapp://push/openSubscribe";
    /**
     * Key passed to ManifestUtil.getValueWithSubString to read the app id used when opening a mini
     * program.
     */
    public static final String MINI_PROGRAM_APP_ID_FLAG = "A31";

    /**
     * Maps a known app-store package name to its channel code; any other tag yields an empty
     * string, and a null tag throws NullPointerException because a switch on a String dereferences
     * it.
     */
    public static String getChannelWithMarketTag(String marketTag) {
        String channelWithMarketTag = "";
        switch (marketTag) {
            case "com.qihoo.appstore":
                channelWithMarketTag = "A002";
                break;
            case "com.xiaomi.market":
                channelWithMarketTag = "A004";
                break;
            case "com.bbk.appstore":
                channelWithMarketTag = "A017";
                break;
            case "com.huawei.appmarket":
                channelWithMarketTag = "A023";
                break;
            case "com.sec.android.app.samsungapps":
                channelWithMarketTag = "A022";
                break;
            default:
                break;
        }
        return channelWithMarketTag;
    }

    /**
     * Returns true when the ad cannot be acted on for the allowed open types. Only the first type
     * equal to the ad's openType decides: a mini program needs a miniId or a QR image, a URL needs
     * openUrl, a route needs routeOpenUrl. Example: types {"2","8"}, openType "8", miniId empty
     * and qrCodeImage set gives false.
     */
    public static <T extends RecommendBean> boolean isErrorParamsRecommend(T ad, String[] types) {
        if (ad == null) {
            return true;
        } else {
            if (types == null || types.length == 0) {
                // With no types given, the ad's own type is the only one allowed, so the loop
                // below always finds a match.
                types = new String[]{ad.getOpenType()};
            }
            for (String type : types) {
                if (TextUtils.equals(ad.getOpenType(), type)) {
                    if (isOpenMiniProgram(type)) {
                        return TextUtils.isEmpty(ad.getMiniId()) && TextUtils.isEmpty(ad.getQrCodeImage());
                    } else if (isOpenUrlAction(type)) {
                        return TextUtils.isEmpty(ad.getOpenUrl());
                    } else if (isRoute(type)) {
                        return TextUtils.isEmpty(ad.getRouteOpenUrl());
                    }
                }
            }
            // Reached when no allowed type matched or when the matched type has no required field,
            // for example openType "0".
            return true;
        }
    }

    /**
     * 是否在展示时间区间以内
     */
    public static boolean isInShowTime(long showStartTime, long showEndTime) {
        // A zero bound leaves that side open and both bounds are exclusive. Example: start 0, end
        // 1000, now 999 gives true; now 1000 gives false.
        long currentTime = System.currentTimeMillis();
        if (showStartTime == 0 && showEndTime == 0) {
            return true;
        } else if (showStartTime == 0) {
            return currentTime < showEndTime;
        } else if (showEndTime == 0) {
            return currentTime > showStartTime;
        } else {
            return currentTime > showStartTime && currentTime < showEndTime;
        }
    }

    /**
     * 后台配置无任何跳转
     */
    public static boolean isNoAction(String openType) {
        return OPEN_TYPE_NONE.equals(openType);
    }

    /**
     * 后台配置跳转到网站
     */
    public static boolean isOpenUrlAction(String openType) {
        return OPEN_TYPE_URL.equals(openType);
    }

    /**
     * 后台配置跳转到内页
     */
    public static boolean isRoute(String openType) {
        return OPEN_TYPE_URI.equals(openType);
    }

    /**
     * 后台配置跳转到小程序
     */
    public static boolean isOpenMiniProgram(String openType) {
        return OPEN_TYPE_MINI_PROGRAM.equals(openType);
    }

    public static boolean isToMemberCenterRoute(String openRouteUrl) {
        if(TextUtils.isEmpty(openRouteUrl)){
            return false;
        }
        // Substring match, so a query string or extra path after any of these routes still counts.
        return openRouteUrl.contains(MINI_PROGRAM_URL) || openRouteUrl.contains(MINI_PROGRAM_URL_PUSH)|| openRouteUrl.contains(MINI_PROGRAM_URL_SUBSCRIBE);
    }

    /**
     * 是否为广告
     */
    public static boolean isAd(String adContentType) {
        return "ad".equals(adContentType);
    }

    /**
     * 是否为第三方广告
     */
    public static boolean isThirdAd(String thirdAdContentType) {
        return "thirdad".equals(thirdAdContentType);
    }

    /**
     * Opens an ad link, ignoring calls inside the ClickUtils lock window and showing a toast when
     * offline. openUrlType "1" sends the URL to the external browser; any other value opens the
     * in-app web view on the top activity, passing it the inverse of isPortrait and an empty title
     * unless isShowTitle is set.
     */
    public static void openAdWebView(String openTitle, String openUrl, String isAd, String adId, String openUrlType, boolean isPortrait, boolean isShowTitle) {
        long currentTime = System.currentTimeMillis();
        if (ClickUtils.clickLock(currentTime)) {
            return;
        }
        // Set only after the lock check passes, so only accepted clicks update the timestamp.
        ClickUtils.lastTime = currentTime;
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort(StringUtil.getString(R.string.bb_network_error));
            return;
        }
        if (OPEN_URL_IN_LOCAL.equals(openUrlType)) {
            ApkUtil.openBrowser(openUrl, 0);
        } else {
            CommonWebViewActivity.toActivity(!isPortrait, openUrl)
                    .showTitle(isShowTitle, isShowTitle ? openTitle : "")
                    .startActivity(BBHelper.getTopActivity());
        }
    }

    /**
     * Parses a MiniProgramBean from JSON and opens it; empty input is ignored, and a parse failure
     * is only printed, so nothing opens and the caller gets no result.
     */
    public static void openMiniProgram(String miniProgramBeanStr) {
        if (TextUtils.isEmpty(miniProgramBeanStr)) {
            return;
        }
        try {
            MiniProgramBean miniProgramBean = new Gson().fromJson(miniProgramBeanStr, MiniProgramBean.class);
            if (miniProgramBean != null) {
                openMiniProgram(miniProgramBean.getType(), miniProgramBean.getMiniId(), miniProgramBean.getPath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Syncs account data and then, on both success and failure, clears banner ads for members and
     * requests the ad config when the ad module is enabled, before invoking the matching callback.
     * If the account module is disabled it returns without calling either callback.
     */
    public static void synAccountDataAndRequestAd(Function0<Unit> successFunction, Function0<Unit> failedFunction) {
        if (!BizAccountHelper.getInstance().isModuleEnable()) {
            //无账户模块时
            return;
        }
        BizAccountHelper.getInstance().synAccountData(new IAccountCallback() {
            @Override
            public void onStart() {
                // Forwards the start event to AccountCallbackHelper with this callback.
                AccountCallbackHelper.onStart(this);
            }

            @Override
            public void onSuccess() {
                if (BizAdBaseHelper.getInstance().isModuleEnable()) {
                    //如果是会员,则移除掉广告数据
                    if (BizAccountHelper.getInstance().isMembers()) {
                        BizAdBaseHelper.getInstance().banner().removeAll();
                    }
                    //请求广告配置
                    BizAdBaseHelper.getInstance().requestAdConfig();
                }
                // Either callback may be null.
                if (successFunction != null) {
                    successFunction.invoke();
                }
            }

            @Override
            public void onFailed(String msg) {
                if (BizAdBaseHelper.getInstance().isModuleEnable()) {
                    //如果是会员,则移除掉广告数据
                    if (BizAccountHelper.getInstance().isMembers()) {
                        BizAdBaseHelper.getInstance().banner().removeAll();
                    }
                    //请求广告配置
                    BizAdBaseHelper.getInstance().requestAdConfig();
                }
                if (failedFunction != null) {
                    failedFunction.invoke();
                }
            }
        });
    }

    /**
     * Opens a mini program after the user confirms a warning dialog. Returns false without a
     * dialog when ApkUtil.isInstalledWeiXin fails, when the manifest app id or miniId is empty, or
     * when type is outside 0 to 2; returns true as soon as the dialog is requested, before the
     * user chooses. Exceptions are printed and give false.
     */
    public static boolean openMiniProgram(int type, String miniId, String miniPath){
        try {
            if(!ApkUtil.isInstalledWeiXin()){
                ToastUtil.showToastLong("未安装微信");
                return false;
            }
            String wxAppId = ManifestUtil.getValueWithSubString(MINI_PROGRAM_APP_ID_FLAG);

            if (!TextUtils.isEmpty(wxAppId) && !TextUtils.isEmpty(miniId)) {
                // Only types 0, 1 and 2 are passed on to BizWeChat.
                if (type > 2 || type < 0) {
                    LogUtil.e("打开小程序失败：type:" + type);
                    return false;
                }

                AppLaunchWarningDialogInfo dialogInfo = new AppLaunchWarningDialogInfo();
                dialogInfo.setPrefix("是否允许跳转至");
                dialogInfo.setKeyword("微信");
                dialogInfo.setSuffix("继续操作？");
                AppLaunchWarningDialogProxyManager.get().showDialog(dialogInfo, new IBBDialogCallback() {

                    @Override
                    public void show() {
                        DialogCallbackDispatch.show(this);
                    }

                    @Override
                    public void dismiss() {
                        DialogCallbackDispatch.dismiss(this);
                    }

                    @Override
                    public void confirm() {
                        // Launches the chat app first, then opens the mini program 500 ms later in
                        // a posted task. A null miniPath or a failed decode throws after the
                        // launch, so the app opens but the mini program does not.
                        try {
                            //先启动微信，延迟后再打开小程序
                            PackageManager packageManager = BBHelper.getApplicationContext().getPackageManager();
                            Intent it = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                            BBHelper.getTopActivity().startActivity(it);
                            LogUtil.e("打开小程序:","type:"+type);
                            LogUtil.e("打开小程序:","wxAppId:"+wxAppId);
                            LogUtil.e("打开小程序:","miniId:"+miniId);
                            // The path is URL-decoded as UTF-8 before being handed on.
                            final String path = URLDecoder.decode(miniPath, "UTF-8");
                            LogUtil.e("打开小程序:","path:"+path);
                            HandlerUtil.postTaskDelay(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The module check runs when the delayed task fires, so a
                                        // disabled BizWeChat module skips opening without any
                                        // message.
                                        if (BizWeChat.getInstance().isModuleEnable()) {
                                            BizWeChat.getInstance().openMiniProgram(BBHelper.getApplicationContext(), type, wxAppId, miniId, path);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Cancelling has no effect; the method has already returned true by then.
                    @Override
                    public void cancel() {

                    }
                }, false);
                return true;
            }
            LogUtil.e("打开小程序失败：wxAppId:"+wxAppId+",miniId:"+miniId);
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
