/*
 * Shows the privacy, usage and renewal agreement pages through the shared agreement manager, and
 * reports whether a privacy consent prompt is still needed. Three static domain descriptors are
 * built when the class is first loaded, each holding a title plus debug and release URLs. The
 * fixed show methods take the URL from the matching descriptor, attach a resource title and an
 * asset page path, and return whatever show(activity) reports. The variants that open agreements
 * by numeric id record an analytics page view only when show returns true. The class also gathers
 * the app's requested permissions and reads an SDK meta value.
 */
package com.quanevan.managers;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;


import com.quanevan.R;
import com.quanevan.app.App;
import com.quanevan.utils.AppLog;
import com.quanevan.utils.SpUtil;
import com.quanevan.utils.UIUtil2;
import com.tech.bbs.analysis.proxy.AiolosAnalysisManager;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.baseservice.impl.AgreementManager;
import com.tech.bbs.baseservice.net.BBDomain;
import com.tech.bbs.utils.ApkUtil;

public class AgreementHelper2 {

    /**
     * Built during class initialization, so the application context and its string resources must
     * be reachable the first time this class is touched; the show methods read the URL through
     * getUrl().
     */
    private static final BBDomain privacyDomain = new BBDomain.Builder()
            .setTitle(BBHelper.getApplicationContext().getString(R.string.subs_privacy_protocol))
            .setDebugDomain("https://agreement.sample-company.example/OssFileCache/resources/agreement_template/PA202508010003.html")
            .setReleaseDomain("https://agreement.sample-company.example/OssFileCache/resources/agreement_template/PA202508010004.html")
            .build();

    private static final BBDomain usageDomain = new BBDomain.Builder()
            .setTitle(BBHelper.getApplicationContext().getString(R.string.subs_usage_protocol))
            .setDebugDomain("https://agreement.sample-company.example/OssFileCache/resources/agreement_template/PA202508040002.html")
            .setReleaseDomain("https://agreement.sample-company.example/OssFileCache/resources/agreement_template/PA202508040003.html")
            .build();

    /**
     * Unlike the other two descriptors, this title is a fixed literal, while showRenewalAgreement
     * passes its own resource string to the title view instead.
     */
    private static final BBDomain renewalDomain = new BBDomain.Builder()
            .setTitle("海外续费协议")
            .setDebugDomain("https://agreement.cloud.sample-company.example/OssFileCache/resources/agreement_template/PA202201140003.html")
            .setReleaseDomain("https://agreement.cloud.sample-company.example/OssFileCache/resources/agreement_template/PA202201140006.html")
            .build();

    /**
     * Joins every permission requested in the manifest into one string, each prefixed with a pipe;
     * for example, permissions A and B give "|A|B". The result is empty when there is no
     * application instance or no requested permissions.
     */
    public static String getAppPermissions() {
        Context context = App.getInstance();
        if (context == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        try {
            // 获取应用信息（包含权限）
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            // 获取应用请求的权限列表
            String[] permissions = packageInfo.requestedPermissions;
            if (permissions != null) {
                for (String permission : permissions) {
                    sb.append("|").append(permission);
                }
            }
        } catch (Exception e) {
            // On failure, the method returns whatever was appended before the exception instead of
            // propagating it.
            e.printStackTrace();
            return sb.toString();
        }
        return sb.toString();
    }

    public static String getSdkVersion() {
        // Reads the APP_SDK meta value, with an empty string as the default.
        return BBHelper.getMetaString("APP_SDK", "");
    }


    // 隐私协议状态
    private static boolean isPrivacyAgreed() {
        // A missing preference reads as false, so a fresh install counts as not yet agreed.
        return SpUtil.getBoolean("privacy_agreement", false);
    }

    /**
     * Debug and international builds return false before the preference is read; otherwise returns
     * true until the stored privacy_agreement flag is set.
     */
    public static boolean needPrivacyAgreement() {
        if (AppLog.isDebug()) {
            return false;
        }

        if (ApkUtil.isInternationalApp()) {
            return false;
        }

        return !isPrivacyAgreed();
    }

    public static boolean showPrivacyAgreement(Activity activity) {
        String title = UIUtil2.getString2(R.string.subs_privacy_protocol);

        // Holds the boolean result of show(activity), not a URL; the caller gets it unchanged.
        boolean url = AgreementManager.get()
                .showAgreementByUrl(privacyDomain.getUrl())
                .asTitleView(title)
                .setViewType(0)
                .setPath("file:///android_asset/web/privacy_agreement_overseas.html")
                .setCache(true)
                .setScreenAuto()
                .show(activity);
        return url;
    }
    public static boolean showRenewalAgreement(Activity activity) {
        String title = UIUtil2.getString2(R.string.subs_renewal_protocol);

        boolean url = AgreementManager.get()
                .showAgreementByUrl(renewalDomain.getUrl())
                .asTitleView(title)
                .setViewType(0)
                .setPath("file:///android_asset/web/renew_agreement_overseas.html")
                .setCache(true)
                .setScreenAuto()
                .show(activity);
        return url;
    }

    public static boolean showUsageAgreement(Activity activity) {
        String title = UIUtil2.getString2(R.string.subs_usage_protocol);

        return AgreementManager.get()
                .showAgreementByUrl(usageDomain.getUrl())
                .asTitleView(title)
                .setViewType(0)
                .setPath("file:///android_asset/web/user_agreement_overseas.html")
                .setCache(true)
                .setScreenAuto()
                .show(activity);
    }

    /**
     * The default agreement is the privacy agreement.
     */
    public static boolean showDefaultAgreement(Activity activity) {
        return showPrivacyAgreement(activity);
    }


    /**
     * Opens a caller-supplied URL with the given title and system-browser link jumping disabled;
     * unlike the fixed agreements, no asset path, cache or view type is set.
     */
    public static boolean showAgreementUrl(Activity activity, String domain, String title) {
        return AgreementManager.get()
                .showAgreementByUrl(domain)
                .setJumpLinkBySystemBrowser(false)
                .asTitleView(title)
                .show(activity);
    }

    /**
     * Thin alias of showPrivacyPolicyPage; showUserAgreement below likewise forwards to
     * showUserAgreementPage.
     */
    public static boolean showPrivacyPolicy(Activity activity) {
        return showPrivacyPolicyPage(activity);
    }

    public static boolean showUserAgreement(Activity activity) {
        return showUserAgreementPage(activity);
    }

    /**
     * 显示隐私政策页面
     */
    public static boolean showPrivacyPolicyPage(Activity activity) {
        // Agreement id 1 is used for the privacy policy page here and id 2 for the user agreement
        // page below. In both, the page view is recorded only when show returns true, so a failed
        // open is not counted.
        boolean isShow = AgreementManager.get()
                .showAgreement(1)
                .setJumpLinkBySystemBrowser(false)
                .asTitleView(null)  // 使用只展示标题栏的界面
                .show(activity);
        if (isShow) {
            AiolosAnalysisManager.getInstance().viewActivating("隐私政策页面");
            return true;
        }
        return false;
    }

    /**
     * 显示用户协议页面
     */
    public static boolean showUserAgreementPage(Activity activity) {
        boolean isShow = AgreementManager.get()
                .showAgreement(2)
                .setJumpLinkBySystemBrowser(false)
                .asTitleView(null)  // 使用只展示标题栏的界面
                .show(activity);
        if (isShow) {
            AiolosAnalysisManager.getInstance().viewActivating("用户协议");
            return true;
        }
        return false;
    }
}
