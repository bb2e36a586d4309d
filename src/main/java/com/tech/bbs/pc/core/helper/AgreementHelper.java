/*
 * Opens the privacy policy or the user agreement through AgreementManager. The URL comes from the
 * AgreementBean in AboutUsUnit when one exists, otherwise from a BBDomain built at class load.
 * Both methods use the same builder chain and differ only in title resource, URL source and
 * bundled asset page.
 */
package com.tech.bbs.pc.core.helper;

import android.app.Activity;

import com.tech.bbs.baseservice.impl.AgreementManager;
import com.tech.bbs.baseservice.net.BBDomain;
import com.tech.bbs.pc.overseas.fragment.aboutus.AboutUsUnit;
import com.tech.bbs.pc.overseas.fragment.aboutus.R;
import com.tech.bbs.pc.overseas.fragment.aboutus.bean.AgreementBean;

public class AgreementHelper {
    /**
     * Built once per class load; its getUrl() is used only when AboutUsUnit returns no privacy
     * AgreementBean.
     */
    private static final BBDomain privacyDomain = new BBDomain.Builder()
            .setTitle("海外隐私政策")
            .setDebugDomain("https://agreement.example/OssFileCache/resources/agreement_template/PA202201140001.html")
            .setReleaseDomain("https://agreement.example/OssFileCache/resources/agreement_template/PA202201140004.html")
            .build();
    private static final BBDomain userAgreementDomain = new BBDomain.Builder()
            .setTitle("海外用户协议")
            .setDebugDomain("https://agreement.example/OssFileCache/resources/agreement_template/PA202201140002.html")
            .setReleaseDomain("https://agreement.example/OssFileCache/resources/agreement_template/PA202201140005.html")
            .build();

    /**
     * 查看隐私政策
     */
    public static void showPrivacyAgreement(Activity activity) {
        // A null activity returns silently, because both the title string and show() need it.
        if (null == activity) {
            return;
        }
        AgreementBean agreementBean = AboutUsUnit.getPrivacyPolicyData();
        // A configured bean takes priority, and its url field is used as is.
        String url = agreementBean == null
                ? privacyDomain.getUrl()
                : agreementBean.url;
        AgreementManager.get().showAgreementByUrl(url)
                .asTitleView(activity.getString(R.string.about_us_privacy_protocol))
                .setViewType(0)
                .setScreenAuto()
                .setPath("file:///android_asset/web/privacy_agreement_overseas.html")
                .setCache(true)
                .show(activity);
    }

    /**
     * 查看用户协议
     */
    public static void showUserAgreement(Activity activity) {
        // Same null guard as the privacy method.
        if (null == activity) {
            return;
        }
        AgreementBean agreementBean = AboutUsUnit.getUserAgreementData();
        String url = agreementBean == null
                ? userAgreementDomain.getUrl()
                : agreementBean.url;
        // Same chain as the privacy method; only the title resource and asset path differ.
        AgreementManager.get().showAgreementByUrl(url)
                .asTitleView(activity.getString(R.string.about_us_usage_protocol))
                .setViewType(0)
                .setScreenAuto()
                .setPath("file:///android_asset/web/user_agreement_overseas.html")
                .setCache(true)
                .show(activity);
    }
}
