package com.tech.bbs.agreement.core.common

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.text.TextUtils
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.quanevan.plugin.agreement.R
import com.tech.bbs.agreement.core.bean.AgreementBean2

/**
 * WebView 配置助手对象
 *
 * 提供静态方法配置和定制 WebView 组件及其事件处理机制，
 * 特别为协议内容展示场景进行了优化，包含自定义错误提示、
 * 特殊 URL 处理和页面状态监控等功能。
 */
object WebViewHelper {

    /**
     * 配置并初始化 WebView 实例
     *
     * 对 WebView 进行全面配置，包括基础设置、用户代理、安全策略和事件处理器，
     * 以便更加安全地展示和交互协议内容。
     *
     * @param context 应用上下文，用于访问系统服务和资源
     * @param info 包含配置选项的协议信息对象
     * @param webView 要配置的 WebView 实例
     * @param titleView 可选的 TextView，用于显示从 WebView 获取的页面标题
     * @param onStartCallback 页面开始加载时执行的回调
     * @param onFinishCallback 页面加载完成时执行的回调
     * @param onErrorCallback 页面加载错误时执行的回调，接收请求的 URL 字符串
     * @param onAssetCallback 处理 file:///android_asset/ 资源链接的回调，接收 URL 字符串
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView(
        context: Context,
        info: AgreementBean2,
        webView: WebView,
        titleView: TextView? = null,
        onStartCallback: (() -> Unit)? = null,
        onFinishCallback: (() -> Unit)? = null,
        onErrorCallback: ((String) -> Unit)? = null,
        onAssetCallback: ((String) -> Unit)? = null,
    ) {
        webView.apply {
            settings.apply {
                javaScriptEnabled = true  // 启用 JavaScript
                domStorageEnabled = true  // 启用 DOM 本地存储
                setSupportZoom(true)  // 支持缩放
                builtInZoomControls = false  // 不显示缩放控件
                loadWithOverviewMode = true  // 加载概览模式
                textZoom = 100  // 文字缩放比例
                blockNetworkImage = false  // 不阻止加载图片
                // Wide viewport is the only setting taken from info; every other setting here is
                // the same for all pages.
                setUseWideViewPort(info.useWideViewPort)  // 根据配置决定是否使用宽视口
                allowFileAccess = false  // 禁止访问文件系统
                allowFileAccessFromFileURLs = false  // 禁止从文件URL访问
                allowUniversalAccessFromFileURLs = false  // 禁止从文件URL进行跨域访问
                savePassword = false  // 不保存密码
                // 添加自定义标识到 UserAgent
                userAgentString = userAgentString.plus("/Kernell1100")

            }

            // 移除默认 WebView 可能创建的搜索引擎和辅助功能接口，增强安全性
            removeJavascriptInterface("searchBoxJavaBridge_")  // 搜索框接口
            removeJavascriptInterface("accessibility")  // 无障碍接口
            removeJavascriptInterface("accessibilityTraversal")  // 无障碍遍历接口

            // 设置标题更新逻辑（titleView 为空时不显示标题）
            webChromeClient = TitleChromeClient(info, titleView)

            // 设置自定义 WebView 客户端，处理页面加载事件和 URL 拦截
            webViewClient = AgreementWebViewClient(
                context = context,
                info = info,
                onStartCallback = onStartCallback,
                onFinishCallback = onFinishCallback,
                onErrorCallback = onErrorCallback,
                onAssetCallback = onAssetCallback
            )
        }
    }

    /**
     * 自定义 WebChromeClient
     *
     * 重写回调方法以处理 WebView 中发生的各种事件，主要用于从网页内容获取标题
     * 并更新到指定的 UI 元素中。
     *
     * @property info 包含配置信息的协议信息对象
     * @property titleView 用于显示网页标题的 TextView (可选)
     */
    class TitleChromeClient(
        private val info: AgreementBean2,
        private val titleView: TextView?,
    ) : WebChromeClient() {

        /**
         * 当 WebView 接收到页面标题时调用
         *
         * @param view 触发事件的 WebView 实例
         * @param title 接收到的页面标题文本
         */
        override fun onReceivedTitle(view: WebView, title: String) {
            // When the reported title equals the page URL, the TextView keeps its previous text.
            super.onReceivedTitle(view, title)
            // 仅当页面不是纯 URL 时才更新标题（避免非正常标题）
            if (!TextUtils.equals(view.url, title)) {
                // 将获取到的标题设置到指定的 TextView
                titleView?.apply {
                    this.text = title
                }
            }
        }
    }

    /**
     * 自定义 WebViewClient
     *
     * 处理 WebView 加载过程中的各种事件，包括：
     * 1. 页面加载状态变化（开始、结束、错误）
     * 2. SSL 证书错误处理（提供安全警告）
     * 3. URL 拦截（支持特殊协议和外部链接）
     * 4. 本地资源请求处理
     *
     * @property context 应用上下文，用于对话框显示和系统交互
     * @property info 包含配置选项的协议信息对象
     * @property onStartCallback 页面开始加载时的回调函数
     * @property onFinishCallback 页面加载完成时的回调函数
     * @property onErrorCallback 页面加载错误时的回调函数
     * @property onAssetCallback 处理本地 asset 资源的回调函数
     */
    class AgreementWebViewClient(
        private val context: Context,
        private val info: AgreementBean2,
        private val onStartCallback: (() -> Unit)? = null,
        private val onFinishCallback: (() -> Unit)? = null,
        private val onErrorCallback: ((String) -> Unit)? = null,
        private val onAssetCallback: ((String) -> Unit)? = null,
    ) : WebViewClient() {
        // SSL 证书验证状态标志
        private var sslAccepted = false
        // 用户已接受的 SSL 错误对应的主机与证书
        private var acceptedSslKey: String? = null
        // 页面加载错误状态标志（用于控制成功/失败回调）
        private var pageErrored = false

        /**
         * 页面加载完成回调
         *
         * 仅当页面没有发生错误时才触发完成回调
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // 仅在没有发生错误时调用完成回调
            if (!pageErrored) {
                // The flag is cleared only in onPageStarted, so a main-frame error in the load
                // suppresses this callback for that load.
                onFinishCallback?.invoke()
            }
        }

        /**
         * 页面开始加载回调
         *
         * 重置错误状态并触发开始回调
         */
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // 重置页面错误状态，允许页面完成时触发完成回调
            pageErrored = false
            onStartCallback?.invoke()
        }

        /**
         * 页面加载错误回调
         *
         * 设置错误标志并将错误页面的 URL 传递给错误回调
         */
        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            super.onReceivedError(view, request, error)
            // Only a failing main-frame request sets the flag and runs the error callback;
            // subresource failures are ignored here.
            if (!request.isForMainFrame) {
                return
            }
            pageErrored = true
            // 将错误请求的 URL 传递给错误回调
            onErrorCallback?.invoke(request.url.toString())
        }

        /**
         * 处理 SSL 证书错误
         *
         * 显示对话框警告用户潜在的安全风险，并允许用户决定是否继续访问。
         * 对话框列出了具体的验证失败原因，增强用户对安全问题的理解。
         *
         * @param view 触发事件的 WebView
         * @param handler SSL 错误处理器，用于继续或取消加载
         * @param error 具体的 SSL 错误详情
         */
        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?,
        ) {
            val sslKey = sslErrorKey(error)
            // 如果用户已对同一主机和证书接受风险，直接继续加载
            if (sslAccepted && sslKey != null && sslKey == acceptedSslKey) {
                handler?.proceed()
                return
            }

            // 构建错误信息，包含更详细的错误类型描述
            val message = StringBuilder()
            // The message is the intro text and a blank line, followed by one " - reason" line for
            // each flag the error carries. With a null error only the intro is shown.
            message.append(getResString(R.string.webview_ssl_error_dialog_content)).append("\n\n")
            // 根据具体错误类型添加不同的错误描述
            if (error?.hasError(SslError.SSL_UNTRUSTED) == true) {
                message.append(" - ").append(
                    getResString(R.string.webview_ssl_error_dialog_type_untrusted)
                ).append("\n")
            }
            if (error?.hasError(SslError.SSL_IDMISMATCH) == true) {
                message.append(" - ").append(
                    getResString(R.string.webview_ssl_error_dialog_type_idmismatch)
                ).append("\n")
            }
            if (error?.hasError(SslError.SSL_EXPIRED) == true) {
                message.append(" - ").append(
                    getResString(R.string.webview_ssl_error_dialog_type_expired)
                ).append("\n")
            }
            if (error?.hasError(SslError.SSL_NOTYETVALID) == true) {
                message.append(" - ").append(
                    getResString(R.string.webview_ssl_error_dialog_type_notyetvalid)
                ).append("\n")
            }
            if (error?.hasError(SslError.SSL_DATE_INVALID) == true) {
                message.append(" - ").append(
                    getResString(R.string.webview_ssl_error_dialog_type_date_invalid)
                ).append("\n")
            }
            if (error?.hasError(SslError.SSL_INVALID) == true) {
                message.append(" - ").append(
                    getResString(R.string.webview_ssl_error_dialog_type_invalid)
                ).append("\n")
            }

            // 创建简洁实用的证书错误警告对话框
            val dialogBuilder = AlertDialog.Builder(context)

            // 允许取消对话框
            dialogBuilder.setCancelable(true)
            // 取消对话框时与取消按钮相同：停止加载并关闭当前 Activity
            dialogBuilder.setOnCancelListener {
                handler?.cancel()
                AgreementHelper2.findActivity(context)?.finish()
            }
            // 使用系统提供的信息图标
            dialogBuilder.setIcon(android.R.drawable.ic_dialog_info)
            dialogBuilder.setTitle(getResString(R.string.webview_ssl_error_dialog_title))
            dialogBuilder.setMessage(message.toString())

            // 强制反转对话框背景
            dialogBuilder.setInverseBackgroundForced(true)
            // 继续按钮
            dialogBuilder.setPositiveButton(context.getString(R.string.webview_ssl_error_dialog_continue)) { di, _ ->
                // 关闭对话框并继续加载
                di?.dismiss()
                handler?.proceed()
                sslAccepted = true
                // Stored only after the user picks continue, so any error arriving while the
                // dialog is still open opens another dialog.
                acceptedSslKey = sslKey
            }

            // 取消按钮
            dialogBuilder.setNegativeButton(context.getString(R.string.webview_ssl_error_dialog_cancel)) { di, _ ->
                // 关闭对话框
                di.dismiss()
                // Cancel stops the load first, then the hosting activity is closed. If
                // findActivity returns null, only the load is cancelled.
                handler?.cancel()
                // 关闭当前 Activity
                val activity = AgreementHelper2.findActivity(context)
                activity?.finish()
            }
            // Showing a dialog needs a window token, so the context given to setupWebView has to
            // be Activity-backed, not the application context.
            dialogBuilder.create().show()
        }


        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // Returning true keeps the WebView from loading the URL. Otherwise default handling
            // applies.
            if (shouldInterceptUrl(info, request)) {
                return true
            }
            return super.shouldOverrideUrlLoading(view, request)
        }

        /**
         * 检查是否应该拦截并特殊处理特定 URL
         *
         * 处理以下特殊情况：
         * 1. file:///android_asset/ 协议的本地资源 - 通过回调处理
         * 2. 根据配置决定是否在系统浏览器中打开链接
         *
         * @param info 包含配置设置的协议信息
         * @param request 待处理的资源请求对象
         * @return true 表示已处理请求，WebView 不会继续加载；false 表示 WebView 应继续正常加载
         */
        private fun shouldInterceptUrl(info: AgreementBean2, request: WebResourceRequest): Boolean {
            // 重定向请求不做拦截
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && request.isRedirect) {
                // Redirects are left to the WebView, so a redirected link is neither consumed as
                // an asset nor sent to the system browser. Below Android N, isRedirect is not read
                // and every request goes through the checks.
                return false
            }

            val url = request.url.toString()

            // 处理特殊的 file:// 协议，这类 URL 指向 assets 目录下的本地资源
            if (url.startsWith("file:///android_asset/")) {
                // 通过回调总是重写该 URL
                onAssetCallback?.invoke(url)
                // Asset URLs are consumed even when onAssetCallback is null, and then the link
                // does nothing.
                return true
            }

            // 如果配置了在系统浏览器中打开链接
            if (info.jumpLinkBySystemBrowser) {
                // Without a findable Activity this returns false and the WebView loads the link
                // itself. If openUrl throws, the catch falls through to the same false.
                try {
                    // 尝试查找 Activity 用于打开链接
                    val activity = AgreementHelper2.findActivity(context) ?: return false

                    // 打开链接
                    AgreementHelper2.openUrl(activity, url, -1)
                    // 重写 URL，因为它将在外部打开
                    return true
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }

            return false
        }

        /**
         * 获取字符串资源
         *
         * @param resId 字符串资源 ID
         * @return 对应的字符串
         */
        private fun getResString(resId: Int): String {
            return context.getString(resId)
        }

        /**
         * The key is the host, a "|", then the certificate's string form. It is null when the
         * error, its URL, the URL's host or the certificate is missing.
         */
        private fun sslErrorKey(error: SslError?): String? {
            val url = error?.url ?: return null
            val host = Uri.parse(url).host ?: return null
            val cert = error.certificate ?: return null
            return host + "|" + cert.toString()
        }
    }
}
