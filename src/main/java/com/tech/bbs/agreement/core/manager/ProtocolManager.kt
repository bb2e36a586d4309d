/*
 * Keeps local copies of the privacy (type 1) and user (type 2) agreement HTML pages in the app
 * files directory, and hands out file URLs for them that fall back to bundled assets.
 * fetchProtocolUpdates asks the server for the current protocol list. ProtocolUpdateObserver
 * passes that list to checkProtocolUpdates, which compares each type's cached id with the server's
 * and calls downloadHtml when they differ. HtmlSaveObserver writes the page, stores the protocol
 * info as JSON and sets an updated flag in AgreementPrefs, which isProtocolUpdated reads. The
 * file, the info and the flag of a type form one cache entry, and clearProtocolCache removes them
 * together; onAppVersionChanged does this for both types when the version code grows.
 */
package com.tech.bbs.agreement.core.manager

import android.text.TextUtils
import com.google.gson.Gson
import com.tech.bbs.agreement.core.bean.BaseResponse
import com.tech.bbs.agreement.core.bean.ProtocolInfoBean
import com.tech.bbs.agreement.core.common.AgreementHelper2
import com.tech.bbs.agreement.core.common.AgreementPrefs
import com.tech.bbs.agreement.core.common.AgreementState
import com.tech.bbs.agreement.core.common.FileUtil
import com.tech.bbs.base.BBHelper
import com.tech.bbs.base.proxy.LogUtil
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import java.io.File

/**
 * 协议管理中心.
 */
object ProtocolManager {

    /**
     * These strings are compared with the server's type. They match the Int types 1 and 2
     * used by the public methods.
     */
    private const val PRIVACY_TYPE = "1"
    private const val USER_TYPE = "2"


    /**
     * 获取协议地址（1：隐私协议，2：用户协议）
     */
    fun getAgreementPath(type: Int): String {
        // Maps 1 to the privacy page and 2 to the user page; any other value gives an empty
        // string, as does a type that has neither a downloaded file nor a bundled asset.
        return when (type) {
            1 -> getPrivacyAgreementPath()
            2 -> getUserAgreementPath()
            else -> ""
        }
    }


    /**
     * 获取本地隐私协议地址
     */
    private fun getPrivacyAgreementPath(): String {
        // A downloaded copy in the files directory takes precedence over the asset, so a fetched
        // update replaces the page the app shipped with; the directory path is joined to "web/"
        // without adding a separator.
        val privacyHtmlPath = "${FileUtil.getFilesDirPath()}web/privacy_agreement.html"
        val privacyHtmlFile = File(privacyHtmlPath)
        if (privacyHtmlFile.exists()) {
            return "file://${privacyHtmlFile.absolutePath}"
        } else {
            if (FileUtil.assetExists("web/privacy_agreement.html")) {
                return "file:///android_asset/web/privacy_agreement.html"
            }
        }
        // Empty when neither copy exists, so callers must handle an empty URL.
        return ""
    }

    /**
     * 获取本地用户协议地址
     */
    private fun getUserAgreementPath(): String {
        // Same lookup order as the privacy page: downloaded file first, then asset, then empty.
        val userHtmlPath = "${FileUtil.getFilesDirPath()}web/user_agreement.html"
        val userHtmlFile = File(userHtmlPath)
        if (userHtmlFile.exists()) {
            return "file://${userHtmlFile.absolutePath}"
        } else {
            if (FileUtil.assetExists("web/user_agreement.html")) {
                return "file:///android_asset/web/user_agreement.html"
            }
        }
        return ""
    }

    /**
     * 是否更新了协议
     */
    fun isProtocolUpdated(type: Int): Boolean {
        // True only after HtmlSaveObserver has saved a new page for that type and until
        // clearProtocolCache removes the flag; this object sets it nowhere else.
        return when (type) {
            1 -> AgreementPrefs.INSTANCE.getBoolean("PROTOCOL_UPDATE_PRIVACY", false)
            2 -> AgreementPrefs.INSTANCE.getBoolean("PROTOCOL_UPDATE_USER", false)
            else -> false
        }
    }

    /**
     * 处理App升级事件
     */
    fun onAppVersionChanged() {
        // Defaults to 0 on first launch, so any positive version code counts as an upgrade and
        // clears both caches even when none exist yet.
        val lastOpenVersionCode = AgreementPrefs.INSTANCE.getInt("LAST_OPEN_VERSION_CODE", 0)
        val currentVersionCode = BBHelper.getVersionCode()
        // The same version or a lower one keeps the caches, but the stored code is overwritten
        // either way, so after a downgrade the next upgrade compares against the lower code.
        if (currentVersionCode > lastOpenVersionCode) {
            //App版本升级时清空协议缓存
            clearProtocolCache(1)
            clearProtocolCache(2)
        }
        //记录当前App版本号
        AgreementPrefs.INSTANCE.putInt("LAST_OPEN_VERSION_CODE", currentVersionCode)
    }

    /**
     * 请求协议更新，如果存在协议更新，则去下载更新文件
     */
    fun fetchProtocolUpdates() {
        // Returns without a request or a log entry when no API instance is available.
        val agreementApi = AgreementHelper2.getAgreementApi() ?: return
        val url = "${AgreementState.cachedValue}/v4/get_protocol_update"

        // There is no observeOn, so ProtocolUpdateObserver, the id comparisons and the
        // downloadHtml calls it starts all run on the IO scheduler.
        agreementApi.getProtocolUpdate(url)
            .subscribeOn(Schedulers.io())
            .subscribe(ProtocolUpdateObserver())
    }

    /**
     * 清空指定协议的缓存
     */
    private fun clearProtocolCache(type: Int) {
        // Nullable locals let an unknown type reach the early return below without touching prefs
        // or files.
        var targetProtocolPath: String? = null
        var targetProtocolInfoKey: String? = null
        var targetProtocolStateKey: String? = null
        when (type) {
            1 -> {
                targetProtocolPath = "${FileUtil.getFilesDirPath()}web/privacy_agreement.html"
                targetProtocolInfoKey = "PROTOCOL_INFO_PRIVACY"
                targetProtocolStateKey = "PROTOCOL_UPDATE_PRIVACY"
            }
            2 -> {
                targetProtocolPath = "${FileUtil.getFilesDirPath()}web/user_agreement.html"
                targetProtocolInfoKey = "PROTOCOL_INFO_USER"
                targetProtocolStateKey = "PROTOCOL_UPDATE_USER"
            }
        }
        if (targetProtocolPath == null) return
        // Both prefs keys are removed first; the file is then deleted only if it is a regular
        // file, and the result of delete is not checked.
        AgreementPrefs.INSTANCE.remove(targetProtocolInfoKey)
        AgreementPrefs.INSTANCE.remove(targetProtocolStateKey)
        val protocolFile = File(targetProtocolPath)
        if (protocolFile.isFile && protocolFile.exists()) {
            protocolFile.delete()
        }
    }

    /**
     * Returns the stored info only when the HTML file still exists and the saved JSON parses; a
     * missing file, an absent or empty string or a parse exception gives null, which
     * checkProtocolUpdates treats as a reason to download.
     */
    private fun loadCachedProtocol(infoKey: String, filename: String): ProtocolInfoBean? {
        val protocolFilePath = "${FileUtil.getFilesDirPath()}web/$filename"
        val protocolFile = File(protocolFilePath)
        if (!protocolFile.exists()) return null

        val json = AgreementPrefs.INSTANCE.getString(infoKey, "") ?: return null
        return if (TextUtils.isEmpty(json)) null else
            try {
                Gson().fromJson(json, ProtocolInfoBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
    }

    /**
     * Only the first entry of each type is checked; later entries of the same type and entries of
     * any other type are skipped.
     */
    private fun checkProtocolUpdates(protocols: List<ProtocolInfoBean>) {
        // 初始化各协议检查状态标志位
        var hasCheckedPrivacy = false
        var hasCheckedUser = false

        protocols.forEach { protocol ->
            when {
                // 处理隐私协议更新
                TextUtils.equals(PRIVACY_TYPE, protocol.type) && !hasCheckedPrivacy -> {
                    hasCheckedPrivacy = true
                    val cachedProtocol = loadCachedProtocol("PROTOCOL_INFO_PRIVACY", "privacy_agreement.html") // 加载本地缓存
                    // A download is needed when there is no usable cache or the cached id
                    // differs from the server's. For example, cached id "a" against server id "b"
                    // downloads again.
                    val needUpdate = cachedProtocol == null || !TextUtils.equals(cachedProtocol.id, protocol.id)
                    if (needUpdate) downloadHtml(protocol) // 需要更新时下载最新版本
                }

                // 处理用户协议更新
                TextUtils.equals(USER_TYPE, protocol.type) && !hasCheckedUser -> {
                    hasCheckedUser = true
                    val cachedProtocol = loadCachedProtocol("PROTOCOL_INFO_USER", "user_agreement.html") // 加载本地缓存
                    val needUpdate = cachedProtocol == null || !TextUtils.equals(cachedProtocol.id, protocol.id)
                    if (needUpdate) downloadHtml(protocol) // 需要更新时下载最新版本
                }
            }
        }
    }

    /**
     * Does nothing when no remote API is available; the page is fetched on IO and delivered on the
     * main thread, so the file write and prefs updates in HtmlSaveObserver run there.
     */
    private fun downloadHtml(protocol: ProtocolInfoBean) {
        // 通过获取远程 API 接口实例，如果为空则终止下载
        AgreementHelper2.getRemoteApi()?.let { remoteApi ->
            remoteApi.getHtmlContent(protocol.url) // 发起请求获取 HTML 内容
                .subscribeOn(Schedulers.io())           // 在 IO 线程执行网络请求
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程观察结果
                .subscribe(HtmlSaveObserver(protocol))  // 订阅 HTML 保存观察者
        }
    }

    /**
     * 协议更新观察者
     */
    class ProtocolUpdateObserver : Observer<BaseResponse<ProtocolInfoBean>> {

        override fun onSubscribe(d: Disposable) {}

        override fun onNext(response: BaseResponse<ProtocolInfoBean>) {
            // An unsuccessful or empty response leaves every cache as it was.
            if (!response.isSuccess) return

            val protocols = response.data
            if (protocols.isNullOrEmpty()) return

            checkProtocolUpdates(protocols)
        }

        override fun onError(e: Throwable) {
            // Failures are only logged, and nothing retries the request.
            LogUtil.e("[agreement]", e.message)
        }

        override fun onComplete() {

        }
    }

    /**
     * html下载观察者
     *
     * 1.将html内容写入本地文件
     * 2.记录缓存的协议信息和更新状态
     */
    class HtmlSaveObserver(private val protocol: ProtocolInfoBean) : Observer<ResponseBody> {
        override fun onSubscribe(d: Disposable) {}

        override fun onNext(body: ResponseBody) {
            var path = ""
            var key = ""
            var infoKey = ""
            when {
                TextUtils.equals(PRIVACY_TYPE, protocol.type) -> {
                    path = "${FileUtil.getFilesDirPath()}web/privacy_agreement.html"
                    key = "PROTOCOL_UPDATE_PRIVACY"
                    infoKey = "PROTOCOL_INFO_PRIVACY"
                }
                TextUtils.equals(USER_TYPE, protocol.type) -> {
                    path = "${FileUtil.getFilesDirPath()}web/user_agreement.html"
                    key = "PROTOCOL_UPDATE_USER"
                    infoKey = "PROTOCOL_INFO_USER"
                }

            }
            // A type other than "1" or "2" leaves the path empty, so nothing is written or
            // recorded.
            if (TextUtils.isEmpty(path)) return
            // A version that replaces one already held withdraws the consent given to the old
            // one, so the next start asks again.
            val replacesVersion = !TextUtils.isEmpty(AgreementPrefs.INSTANCE.getString(infoKey, ""))
            // Reads the whole response body into memory before writing it out.
            val content = body.string()
            FileUtil.writeFile(path, content.toByteArray()) //缓存html文件
            // Storing the server's id here stops checkProtocolUpdates from downloading this page
            // again; for example, a saved id "b" against server id "b" skips the download.
            AgreementPrefs.INSTANCE.putString(infoKey, Gson().toJson(protocol)) //记录缓存的协议信息
            AgreementPrefs.INSTANCE.putBoolean(key, true) //记录该协议已更新
            if (replacesVersion) {
                AgreementState.isUserInfoEnabled = false
            }
        }

        override fun onError(e: Throwable) {
            LogUtil.e("[agreement]", e.message)
        }

        override fun onComplete() {

        }
    }

}
