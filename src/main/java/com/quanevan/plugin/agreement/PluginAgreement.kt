/*
 * Plugs the agreement feature into the app's module system. As an AppModule it returns itself as
 * the IBusinessAgreement implementation, sets up AgreementSdk when the application is created, and
 * asks for an agreement update after SDK init. The privacy-policy and user-agreement domains are
 * built once per instance and passed to the SDK as its primary and secondary domain. The four
 * to... navigation methods forward to AgreementHelper2, while the children's-privacy and
 * personal-information methods only report an error.
 */
package com.quanevan.plugin.agreement

import android.app.Activity
import android.content.Context
import com.quanevan.app.App
import com.quanevan.base.AppModule
import com.quanevan.managers.AgreementHelper2
import com.taldavex.magina.autolayout.AutoLayout
import com.tech.bbs.agreement.core.AgreementConfig
import com.tech.bbs.agreement.core.AgreementSdk
import com.tech.bbs.base.BBHelper
import com.tech.bbs.base.proxy.LogUtil
import com.tech.bbs.baseservice.impl.AgreementManager
import com.tech.bbs.baseservice.net.BBDomain
import com.tech.bbs.baseservice.plugins.agreement.IBusinessAgreement
import com.tech.bbs.utils.ToastUtil
import io.reactivex.Observer

class PluginAgreement(
    context: Context?,
) : AppModule<IBusinessAgreement>(context), IBusinessAgreement {

    /**
     * Built during construction, so the title lookup needs BBHelper's application context to exist
     * by then; which of the two URLs gets used is left to BBDomain.
     */
    private val privacyPolicyDomain: BBDomain = BBDomain.Builder()
        .setTitle(BBHelper.getApplicationContext().getString(R.string.subs_privacy_protocol))
        .setDebugDomain("https://docs.app.example/OssFileCache/resources/agreement_template/PA202508010003.html")
        .setReleaseDomain("https://docs.app.example/OssFileCache/resources/agreement_template/PA202508010004.html")
        .build()

    private val userAgreementDomain: BBDomain = BBDomain.Builder()
        .setTitle(BBHelper.getApplicationContext().getString(R.string.subs_usage_protocol))
        .setDebugDomain("https://docs.app.example/OssFileCache/resources/agreement_template/PA202508040002.html")
        .setReleaseDomain("https://docs.app.example/OssFileCache/resources/agreement_template/PA202508040003.html")
        .build()

    override fun desc(): String {
        return "隐私协议组件-谷歌海外"
    }

    override fun getModuleImpl(): IBusinessAgreement {
        return this
    }

    /**
     * The same string serves as the log tag in showErrorLog.
     */
    override fun getModuleName(): String {
        return "BB_BUSINESS_Agreement"
    }

    override fun onApplicationCreate() {
        super.onApplicationCreate()
        // App id, name and version come from App's config, and the screen size comes from
        // AutoLayout.
        val appInfo = AgreementConfig.AppInfo(App.getAppConfig().appId, App.getAppConfig().appName, App.getAppConfig().versionName)
        val phoneInfo = AgreementConfig.PhoneInfo(AutoLayout.getScreenWidth(), AutoLayout.getScreenHeight())
        // The trailing lambda returns true every time it is asked.
        val config = AgreementConfig(appInfo, phoneInfo) { true }
        AgreementSdk.getInstance().initialize(config)
        // The privacy policy becomes the primary domain and the user agreement becomes the
        // secondary one.
        AgreementSdk.setDomain(privacyPolicyDomain)
        AgreementSdk.setSecondaryDomain(userAgreementDomain)
        // This is set at application start, before afterSDKInit later calls updateAgreement on the
        // same manager.
        AgreementManager.get().enableAuthorize(false)
    }

    /**
     * Once the start has its consent, asks the agreement server whether the texts have changed.
     */
    override fun afterSDKInit() {
        super.afterSDKInit()
        AgreementManager.get().updateAgreement()
    }

    override fun parsingAgreementContent(builder: AgreementManager.Builder, observer: Observer<String>) {
        // The request is delegated whole, and the observer receives whatever string the SDK emits.
        AgreementSdk.fetchAgreementInfo(builder, observer)
    }

    override fun showChildrenPrivacy(activity: Activity): Boolean {
        // Not supported by this package: the call is reported, and false tells the caller nothing
        // was shown.
        showErrorLog("showChildrenPrivacy")
        return false
    }

    override fun showPersonalInformationDownloadWebView() {
        showErrorLog("showPersonalInformationDownloadWebView")
    }

    override fun showPersonalInformationSharingListWebView() {
        showErrorLog("showPersonalInformationSharingListWebView")
    }

    override fun showThirdPartyInformationSharingListWebView() {
        showErrorLog("showThirdPartyInformationSharingListWebView")
    }

    override fun toPrivacyAgreementH(activity: Activity): Boolean {
        // Each navigation method returns the helper's result unchanged; the H and V variants call
        // different helpers, here showPrivacyPolicy versus showPrivacyPolicyPage.
        return AgreementHelper2.showPrivacyPolicy(activity)
    }

    override fun toPrivacyAgreementV(activity: Activity): Boolean {
        return AgreementHelper2.showPrivacyPolicyPage(activity)
    }

    override fun toUserAgreementH(context: Activity?): Boolean {
        // Unlike the privacy methods, the user-agreement pair takes a nullable Activity and passes
        // it straight on to the helper.
        return AgreementHelper2.showUserAgreement(context)
    }

    override fun toUserAgreementV(context: Activity?): Boolean {
        return AgreementHelper2.showUserAgreementPage(context)
    }

    private fun showErrorLog(funcName: String) {
        // The message is the calling function's name followed by a fixed notice.
        val msg = "$funcName:谷歌包没有对应业务，请确认！！！"
        // The toast appears only in debug mode, but the error log below is written on every call.
        if (BBHelper.isDebugMode()) {
            ToastUtil.showToastShort(msg)
        }
        LogUtil.e("BB_BUSINESS_Agreement", msg)
    }

}
