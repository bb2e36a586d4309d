/*
 * Produces the HTML for an agreement page and delivers it through an RxJava Observer. load fetches
 * it from the remote API when the bean has a URL, the network is active and an API exists;
 * otherwise it reads a local file. Network results may be cached at the path the local reader
 * checks first. An empty body falls back to the local copy. fillTemplate fills placeholders before
 * delivery, and the shared pendingRequest lets each new network load dispose the previous one.
 */
package com.tech.bbs.agreement.core.common

import android.text.TextUtils
import com.tech.bbs.agreement.core.bean.AgreementBean2
import com.tech.bbs.base.proxy.LogUtil
import com.tech.bbs.baseservice.BBAppHelper
import com.tech.bbs.utils.NetUtil
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody

object HtmlUtil {
    private var pendingRequest: Disposable? = null

    // Convert asset/local file URL to internal storage path
    private fun resolveAssetUrl(url: String): String {
        if (url.startsWith(FileUtil.ASSET_PREFIX + FileUtil.WEB_DIR)) {
            val relative = url.replace(FileUtil.ASSET_PREFIX + FileUtil.WEB_DIR, "")
            return FileUtil.getFilesDirPath() + "web/" + relative
        } else if (url.startsWith(FileUtil.ASSET_PREFIX)) {
            val relative = url.replace(FileUtil.ASSET_PREFIX, "")
            return FileUtil.getFilesDirPath() + "web/" + relative
        }
        return url
    }

    // Fill template placeholders
    fun fillTemplate(template: String?, info: AgreementBean2): String {
        if (TextUtils.isEmpty(template)) return ""

        // Each placeholder maps to the bean field written beside it; placeholders not listed stay
        // in the text as they are.
        var html = template!!
            .replace("{\$app_name\$}", info.brand)
            .replace("{\$sign\$}", info.channel)
            .replace("{\$app_sdk\$}", info.footerText)
            .replace("{\$app_plugin\$}", info.footerText)
            .replace("{\$permissions\$}", info.headerText)
            .replace("{\$app_id\$}", info.packageName)
            .replace("{\$cert_type\$}", info.appVersion)
            .replace("{\$company_sign\$}", info.deviceId)
            .replace("{\$width\$}", info.screenHeight.toString())
            .replace("{\$height\$}", info.screenWidth.toString())
            .replace("{\$is_modal\$}", info.pageIndex)
            .replace("{\$app_version\$}", BBAppHelper.getVersionCode().toString())

        // The case_number and switch placeholders are filled only when their values are non-empty;
        // otherwise the literal placeholder remains.
        val caseNumber = AgreementState.caseNumber
        if (!TextUtils.isEmpty(caseNumber)) {
            html = html.replace("{\$case_number\$}", caseNumber!!)
        }

        val switchVal = com.tech.bbs.agreement.core.manager.AgreementTypes.joinTypes()
        com.tech.bbs.base.proxy.LogUtil.i("[agreement]", "HtmlUtil switch=" + switchVal)
        if (switchVal.isNotEmpty()) {
            html = html.replace("{\$switch\$}", switchVal)
        }

        // Fill the auth placeholder from the page URL's query
        val queryParams = FileUtil.parseQuery(info.url)
        if (queryParams != null && !queryParams.isEmpty()) {
            // Only a key named auth is used, and its value goes in still URL-encoded, as
            // parseQuery returns it.
            val auth = queryParams["auth"]
            if (auth != null) {
                html = html.replace("{\$auth_login\$}", auth)
            }
        }

        return html
    }

    // Main load method: try network first, fallback to local
    fun load(info: AgreementBean2, observer: Observer<String?>) {
        // All three conditions must hold to go remote. Once the request is made, a network error
        // goes straight to the observer without trying the local file.
        if (info.url != null && !info.url!!.isEmpty()
            && NetUtil.isNetActive()
            && AgreementHelper2.getRemoteApi() != null
        ) {
            loadFromNetwork(info, observer)
        } else {
            loadFromLocal(info, observer)
        }
    }

    // Load content from local path
    private fun loadFromLocal(info: AgreementBean2, observer: Observer<String?>) {
        if (info.path == null || info.path!!.isEmpty()) {
            observer.onError(Throwable("load local fail,path is empty"))
            return
        }

        val path = info.path
        var html: String? = null

        if (path!!.startsWith(FileUtil.ASSET_PREFIX)) {
            val filePath: String
            if (path.startsWith(FileUtil.ASSET_PREFIX + FileUtil.WEB_DIR)) {
                filePath = path.replace(FileUtil.ASSET_PREFIX, FileUtil.getFilesDirPath())
            } else {
                filePath = path.replace(FileUtil.ASSET_PREFIX, FileUtil.getFilesDirPath() + FileUtil.WEB_DIR)
            }

            if (FileUtil.fileExists(filePath)) {
                html = FileUtil.readFile(filePath)
            } else {
                html = FileUtil.readAsset(path.replace(FileUtil.ASSET_PREFIX, ""))
            }
        } else {
            html = FileUtil.readFile(path)
        }

        // Missing or unreadable files arrive here as null or "" and are reported with the same
        // message as an empty path.
        if (TextUtils.isEmpty(html)) {
            observer.onError(Throwable("load local fail,path is empty"))
            return
        }

        observer.onNext(fillTemplate(html, info))
        observer.onComplete()
    }

    // Load content from network API
    private fun loadFromNetwork(info: AgreementBean2, observer: Observer<String?>) {
        // cancel previous pending request
        if (pendingRequest != null && !pendingRequest!!.isDisposed) {
            pendingRequest!!.dispose()
        }

        val api = AgreementHelper2.getRemoteApi()

        // The request runs on the io scheduler, and its result is handled on the main thread.
        api!!.getHtmlContent(info.url!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(HtmlResponseObserver(observer, info))
    }

    // Internal observer handling network response
    class HtmlResponseObserver(
        private val observer: Observer<String?>,
        private val info: AgreementBean2
    ) : Observer<ResponseBody> {

        override fun onNext(body: ResponseBody) {
            // string() reads the whole body into memory and can be called only once.
            val html = body.string()

            // With caching on, the body is written to the resolved path before the emptiness check
            // below.
            if (info.cache && !TextUtils.isEmpty(info.path)) {
                val filePath = resolveAssetUrl(info.path!!)
                FileUtil.writeFile(filePath, html.toByteArray())
            }

            if (!TextUtils.isEmpty(html)) {
                observer.onNext(fillTemplate(html, info))
                observer.onComplete()
            } else {
                loadFromLocal(info, observer)
            }
        }

        /**
         * Completion is sent downstream from onNext, so nothing more is needed here.
         */
        override fun onComplete() {
        }

        override fun onError(t: Throwable) {
            LogUtil.e("[agreement]", t.message)
            observer.onError(t)
        }

        /**
         * Forwarding the Disposable lets the caller cancel; storing it lets the next
         * loadFromNetwork dispose this request.
         */
        override fun onSubscribe(d: Disposable) {
            observer.onSubscribe(d)
            pendingRequest = d
        }
    }
}
