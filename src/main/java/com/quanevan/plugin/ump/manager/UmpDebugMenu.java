/*
 * Builds the Google UMP debug page and adds it to the debug system each time showDebugMenu runs.
 * It has five entries. One logs the CMP country info. One launches an age-select verification
 * whose listeners only log. One runs a standalone consent info update through the UMP SDK with
 * under-age tagging. One resets consent, and one reopens the privacy options through
 * UmpConsentManager. All output goes through logDebug to LogUtil under a single tag.
 */
package com.quanevan.plugin.ump.manager;

import android.app.Activity;

import com.quanevan.app.App;
import com.quanevan.helper.CmpSupportChecker;
import com.quanevan.managers.verify.VerifyFactory;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.baseservice.module.verify.IVerifyCompleteListener;
import com.tech.bbs.baseservice.module.verify.IVerifyFailListener;
import com.tech.bbs.baseservice.module.verify.IVerifySuccessListener;
import com.tech.bbs.ds.base.DebugSystemLoader;
import com.tech.bbs.ds.base.page.WidgetPage;
import com.tech.bbs.ds.base.widget.ClickableItem;
import com.tech.bbs.verify.base.config.VerifyType;

public class UmpDebugMenu {

    private static final String TAG = "UmpManagerDebugManager";

    /**
     * Each call builds a new anonymous WidgetPage with new items. PluginUmp calls this from
     * onHomePageCreate.
     */
    public static void showDebugMenu() {
        DebugSystemLoader.getModule().addPage(new WidgetPage("谷歌UMP", "谷歌UMP调试入口") {
            @Override
            public void init() {
                addWidget(new ClickableItem("打印适合的国家") {
                    @Override
                    public void performClick() {
                        CmpSupportChecker.logCountryInfo();
                    }
                });
                addWidget(new ClickableItem("年龄选择验证") {
                    @Override
                    public void performClick() {
                        // Requires a minimum age of 16, with the age-select verify type and a
                        // close option. Each listener only logs, so the outcome changes no state
                        // here. It is shown on BBHelper's top activity, whereas the consent entry
                        // below uses App's top activity.
                        VerifyFactory.createVerifyBuilder()
                                .setMinAge(16).setVerifyType(VerifyType.VERIFY_AGE_SELECT).setShowAgeClose(true)
                                .addSuccessListener(new IVerifySuccessListener() {
                                    @Override
                                    public void onVerifySuccess(boolean isSkip) {
                                        logDebug("onVerifySuccess 是否是免验证触发:" + isSkip);
                                    }
                                })
                                .addFailListener(new IVerifyFailListener() {
                                    @Override
                                    public void onVerifyFail(boolean isUserClick) {
                                        logDebug("onVerifyFail 是否是取消验证" + isUserClick);
                                    }
                                })
                                .addCompleteListener(new IVerifyCompleteListener() {
                                    @Override
                                    public void onVerifyComplete() {
                                        logDebug("onVerifyComplete");
                                    }
                                }).show(BBHelper.getTopActivity());
                    }
                });
                addWidget(new ClickableItem("获取调试信息") {
                    @Override
                    public void performClick() {
                        logDebug("requestConsentInfoUpdate");
                        // Talks to the UMP SDK directly, bypassing UmpConsentManager and the CMP
                        // country check, so it runs in any country.
                        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(App.getInstance());
                        // Tags the request as for a user under the age of consent. The flag is
                        // logged right after, so the built parameters can be checked.
                        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                                .setTagForUnderAgeOfConsent(true)
                                .build();
                        Activity activity = App.getInstance().getTopActivity();
                        logDebug("setTagForUnderAgeOfConsent--->" + params.isTagForUnderAgeOfConsent());
                        // The update request needs an Activity. With none on top, the click only
                        // logs a marker and stops.
                        if (activity == null) {
                            logDebug("requestConsentInfoUpdate1");
                            return;
                        }
                        // The success and failure callbacks route to the private helpers below.
                        // These log either success or the FormError's code and message.
                        consentInformation.requestConsentInfoUpdate(
                                activity,
                                params,
                                () -> onRequestSuccess(),
                                formError -> onRequestFail(formError));
                    }

                    private void onRequestSuccess() {
                        logDebug("requestConsentInfoUpdate_Success");
                    }

                    private void onRequestFail(FormError formError) {
                        logDebug("requestConsentInfoUpdate_Fail,"
                                + "errorCode =" + formError.getErrorCode() + ","
                                + "errorMessage =" + formError.getMessage());
                    }
                });
                addWidget(new ClickableItem("重置调试") {
                    @Override
                    public void performClick() {
                        logDebug("重置");
                        // Delegates the reset to UmpConsentManager.
                        UmpConsentManager.getInstance().resetConsent();
                    }
                });
                addWidget(new ClickableItem("更新用户同意情况") {
                    @Override
                    public void performClick() {
                        logDebug("更新用户同意情况");
                        // Calls the manager directly, without the CMP country check that
                        // PluginUmp.showPrivacyOptionsForm applies.
                        UmpConsentManager.getInstance().showPrivacyOptions();
                    }
                });
            }
        });
    }

    /**
     * Package-private, so other classes in this package can log under this menu's tag. It forwards
     * to the private log.
     */
    static void logDebug(String message) {
        log(message);
    }

    private static void log(String message) {
        LogUtil.d(TAG, message);
    }
}
