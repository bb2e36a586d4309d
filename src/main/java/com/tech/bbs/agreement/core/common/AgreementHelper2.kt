/*
 * Turns an AgreementManager.Builder into an AgreementBean2 and opens the agreement screen that
 * bean selects, and lazily builds the Retrofit APIs for the agreement service. launchAgreement
 * applies the activity's orientation to the builder and lets a per-type method fill in title,
 * bundled page, remote URL, cache and update key. showAgreement then picks the activity by
 * viewType. Beans read AgreementState, which initConfig fills through AgreementState.init.
 * agreementApi is replaced on every initApi call, while remoteApi is built once under the object's
 * lock.
 */
package com.tech.bbs.agreement.core.common

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.text.TextUtils
import com.quanevan.R
import com.tech.bbs.agreement.core.AgreementConfig
import com.tech.bbs.agreement.core.activity.AgreementConfirmationActivity
import com.tech.bbs.agreement.core.activity.AgreementTitleActivity
import com.tech.bbs.agreement.core.api.AgreementApi
import com.tech.bbs.agreement.core.bean.AgreementBean2
import com.tech.bbs.agreement.core.manager.ProtocolManager
import com.tech.bbs.baseservice.impl.AgreementManager
import com.tech.bbs.baseservice.module.agreement.IAgreementResult
import com.tech.bbs.bbnetwork.NetworkManager
import com.tech.bbs.network.util.SslHelper
import com.tech.bbs.utils.StringUtil
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 协议模块帮助类
 *
 */
object AgreementHelper2 {
    private const val componentName = "component_agreement"

    /**
     * The agreement server: texts and the version check.
     */
    private const val agreementServer = "https://agreement.example"

    /**
     * Set by initApi, from a caller's Retrofit or the NetworkManager default client.
     */
    private var agreementApi: AgreementApi? = null
    private var remoteApi: AgreementApi? = null

    /**
     * Unwraps ContextWrapper layers until an Activity is found. An Application is checked first
     * because it is itself a ContextWrapper, and it yields null. A ContextThemeWrapper around an
     * Activity resolves after one step.
     */
    fun findActivity(context: Context): Activity? {
        if (context is Application) {
            return null
        }
        if (context is Activity) {
            return context
        }
        if (context is ContextWrapper) {
            return findActivity(context.baseContext)
        }
        return null
    }

    /**
     * Lazily builds the default client on first use; initApi(null) sets agreementApi before it is
     * returned.
     */
    fun getAgreementApi(): AgreementApi? {
        if (agreementApi == null) {
            initApi(null)
        }

        return agreementApi
    }

    @Synchronized
    fun getRemoteApi(): AgreementApi? {
        if (remoteApi == null) {
            val sslCert = SslHelper.createDefault()
            // Uses the platform default hostname check, TLS from SslHelper.createDefault and a
            // 15-second connect timeout.
            val okClient = OkHttpClient.Builder()
                .hostnameVerifier { hostname, session -> verifyHost(hostname, session) }
                .sslSocketFactory(sslCert.socketFactory, sslCert.trustManager)
                .connectTimeout(15, TimeUnit.SECONDS)
                .build()
            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //Rx封装处理
                .addConverterFactory(GsonConverterFactory.create()) //json解析
                .baseUrl(agreementServer)
                .client(okClient)
                .build()
            remoteApi = retrofit.create(AgreementApi::class.java)//创建网络请求接口实例
        }
        return remoteApi
    }

    private fun verifyHost(hostname: String, session: SSLSession): Boolean {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }

    fun applyOrientation(activity: Activity, builder: AgreementManager.Builder) {
        val orientation = activity.resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            builder.setScreenLandscape()
        } else {
            builder.setScreenPortrait()
        }
    }

    /**
     * 跳转网页
     *
     * @param url         链接
     */
    fun openUrl(context: Context, url: String?, requestCode: Int = -1) {
        // A null or empty url opens nothing.
        if (!TextUtils.isEmpty(url)) {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data = if (url != null) Uri.parse(url) else null
            val activity = findActivity(context)
            // Only a positive requestCode with an Activity found starts for result; the default
            // -1, or a context with no Activity behind it, falls back to startActivity and no
            // result comes back.
            if (requestCode > 0 && activity != null) {
                activity.startActivityForResult(intent, requestCode)
                return
            }
            context.startActivity(intent)
        }
    }

    fun initConfig(config: AgreementConfig) {
        AgreementState.init(config)
        // After init, cachedValue always holds the agreement server base address, and only then is
        // ProtocolManager told of the version change.
        AgreementState.cachedValue = agreementServer

        ProtocolManager.onAppVersionChanged()
    }

    /**
     * 初始化网络Api
     */
    fun initApi(api: Retrofit?) {
        // A caller-supplied Retrofit wins. Otherwise a NetworkManager client is used, with the Rx
        // adapter, Gson, logging and a connect timeout of 8. Each call replaces the previous
        // instance.
        if (api != null) {
            agreementApi = api.create(AgreementApi::class.java)
        } else agreementApi =
            NetworkManager.getInstance(componentName) // 组件名
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())  //网络请求适配器,这里使用RxJava
                .addConverterFactory(GsonConverterFactory.create()) //转换工厂,使用Gson
                .addLoggingInterceptor()  //启用日志
                .setConnectTimeout(8) //网络超时配置
                .create(AgreementApi::class.java)
    }

    /**
     * Returns whether a screen was started: the title screen's own start result, true for the
     * confirmation screen, false for any other viewType.
     */
    fun showAgreement(activity: Activity, bean: AgreementBean2, result: IAgreementResult?): Boolean {
        // viewType 0 opens the title screen, 1 the confirmation screen, whose answer comes back as
        // the result of PRIVACY_CONFIRM_REQUEST_CODE; any other value shows nothing.
        return when (bean.viewType) {
            0 -> AgreementTitleActivity.start(activity, bean, result)
            1 -> {
                // Set before start so that, under the bean's requestCode rule, the confirmation
                // screen is opened for result under this code.
                bean.requestCode = AgreementConstants.PRIVACY_CONFIRM_REQUEST_CODE
                AgreementConfirmationActivity.start(activity, bean)
                true
            }
            else -> false
        }
    }

    /**
     * Records whether the user agreed; a refusal also withdraws the user-info consent.
     */
    fun setAgreed(agreed: Boolean) {
        AgreementState.isUserInfoEnabled = agreed
    }

    fun launchAgreement(
        activity: Activity,
        builder: AgreementManager.Builder,
        result: IAgreementResult?
    ): Boolean {
        // Must run before any bean is built, because the AgreementBean2 constructor reads
        // builder.orientation to decide whether to swap screen width and height.
        applyOrientation(activity, builder)
        val agreementType = builder.agreementType
        // Types 1, 2 and 3 get a fixed bundled page and a remote URL from AgreementState; any
        // other type keeps the builder's own path and url unchanged.
        val bean: AgreementBean2 = when (agreementType) {
            1 -> {
                buildPrivacyBean(builder)
            }
            2 -> {
                buildUserBean(builder)
            }
            3 -> {
                buildSummaryBean(builder)
            }
            else -> {
                AgreementBean2(builder)
            }
        }
        return showAgreement(activity, bean, result)
    }

    /**
     * The builder is changed before the constructor copies it, so the default title and bundled
     * path reach the bean and also stay on the builder afterwards.
     */
    private fun buildPrivacyBean(builder: AgreementManager.Builder): AgreementBean2 {
        // A default title is filled in only for the title screen (viewType 0) and only when none
        // was given.
        if (builder.viewType == 0 && TextUtils.isEmpty(builder.title)) {
            builder.title = StringUtil.getString(R.string.subs_privacy_protocol)
        }
        builder.path = "file:///android_asset/web/privacy_agreement_overseas.html"
        val bean = AgreementBean2(builder)
        val domainMainUrl = AgreementState.domainMainUrl
        if (null != domainMainUrl) {
            // addCommonParams receives the finished bean so it can read its fields; without
            // domainMainUrl the builder's url is kept.
            bean.url = FileUtil.addCommonParams(domainMainUrl, bean)
        }
        bean.cache = true
        // Caching is forced on regardless of the builder, and when the stored flag is set,
        // updateKey carries that flag's key into the screen.
        if (AgreementPrefs.INSTANCE.getBoolean(
                "PROTOCOL_UPDATE_PRIVACY",
                false
            )
        ) {
            bean.updateKey = "PROTOCOL_UPDATE_PRIVACY"
        }
        return bean
    }

    private fun buildUserBean(builder: AgreementManager.Builder): AgreementBean2 {
        if (builder.viewType == 0 && TextUtils.isEmpty(builder.title)) {
            builder.title = StringUtil.getString(R.string.subs_usage_protocol)
        }
        builder.path = "file:///android_asset/web/user_agreement_overseas.html"
        val bean = AgreementBean2(builder)
        // Same steps as the privacy bean, but the remote URL comes from domainBackupUrl and the
        // flag checked is PROTOCOL_UPDATE_USER.
        val domainBackupUrl = AgreementState.domainBackupUrl
        if (null != domainBackupUrl) {
            bean.url = FileUtil.addCommonParams(domainBackupUrl, bean)
        }
        bean.cache = true
        if (AgreementPrefs.INSTANCE.getBoolean(
                "PROTOCOL_UPDATE_USER",
                false
            )
        ) {
            bean.updateKey = "PROTOCOL_UPDATE_USER"
        }
        return bean
    }

    /**
     * Follows the same steps with domainAltUrl, but checks no update flag, so updateKey stays
     * null.
     */
    private fun buildSummaryBean(builder: AgreementManager.Builder): AgreementBean2 {
        if (builder.viewType == 0 && TextUtils.isEmpty(builder.title)) {
            builder.title = "隐私政策摘要"
        }
        builder.path = "file:///android_asset/web/privacy_summary.html"
        val bean = AgreementBean2(builder)
        val domainAltUrl = AgreementState.domainAltUrl
        if (null != domainAltUrl) {
            bean.url = FileUtil.addCommonParams(domainAltUrl, bean)
        }
        bean.cache = true
        return bean
    }
}
