/*
 * Supplies the IWebViewService that creates the app's web views and builds DefaultWebView, a
 * configured WebView, as its own implementation. getService picks a plugin-provided service when
 * the build and module allow it, or falls back to a WebViewManager instance. DefaultWebView
 * forwards page, download and chrome events to listener interfaces passed in by the caller, and
 * shows a continue-or-cancel dialog on certificate errors. It answers H5 file chooser requests
 * through the camera or the gallery, using the shared activity-result and permission listener
 * registries to get the results back. A static map from context tag to URL can be read and emptied
 * per tag.
 */
package com.tech.bbs.baseservice.manager;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tech.android.util.FileUtils;
import com.tech.android.util.TimeUtils;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.baseservice.BBActivityResultManager;
import com.tech.bbs.baseservice.BBPermissionRequestManager;
import com.tech.bbs.baseservice.business.R;
import com.tech.bbs.baseservice.interfaces.IBBActivityResult;
import com.tech.bbs.baseservice.interfaces.IRequestPermissionsResult;
import com.tech.bbs.baseservice.module.webview.BaseJsOperation;
import com.tech.bbs.baseservice.module.webview.IBaseWebView;
import com.tech.bbs.baseservice.module.webview.IWebViewChromeClient;
import com.tech.bbs.baseservice.module.webview.IWebViewClient;
import com.tech.bbs.baseservice.module.webview.IWebViewDownloadListener;
import com.tech.bbs.baseservice.plugins.helper.BizCustomService;
import com.tech.bbs.baseservice.plugins.helper.BizWebViewService;
import com.tech.bbs.baseservice.plugins.interfaces.IWebViewService;
import com.tech.bbs.baseservice.plugins.interfaces.PluginModuleUtil;
import com.tech.bbs.utils.ApkUtil;
import com.tech.bbs.utils.BBFileUtil;
import com.tech.bbs.utils.BaseWebViewUtil;
import com.tech.bbs.utils.HandlerUtil;
import com.tech.bbs.utils.NetUtil;
import com.tech.bbs.utils.PermissionUtil;
import com.tech.bbs.utils.RxBus;
import com.tech.bbs.utils.StringUtil;
import com.tech.bbs.utils.ToastUtil;

import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Map;

public class WebViewManager implements IWebViewService {

    /**
     * Request codes passed to startActivityForResult; the result listeners below compare against
     * them so that results meant for other screens are ignored.
     */
    public static final int REQUEST_CODE_4_PICK_IMAGE = 1001;
    public static final int REQUEST_CODE_4_IMAGE_CAPTURE = 1002;

    private static final String TAG = "Default_WebView";

    /**
     * Cached service chosen on the first getService call and returned to every later caller.
     */
    private static IWebViewService mIWebViewService;

    /**
     * Concurrent map of context tag to URL; entries are only read and removed here.
     * ConcurrentHashMap rejects null keys, so a null tag throws once the map is non-empty.
     */
    private static Map<String, String> contextTagGoToUrlMap = new ConcurrentHashMap<>();

    /**
     * Returns an empty string while the map is empty; otherwise returns the stored value, which is
     * null for an unknown tag. For example, with only "a" mapped, asking for "b" gives null, not
     * "".
     */
    public static String getGoToUrlData(String contextTag) {
        if (contextTagGoToUrlMap == null || contextTagGoToUrlMap.isEmpty()) {
            return "";
        } else {
            String goToUrl = contextTagGoToUrlMap.get(contextTag);
            LogUtil.d("webView_tag", "getGoToUrlData:" + contextTag + "," + goToUrl);
            return goToUrl;
        }
    }


    /**
     * The plugin service is used only when the app is neither the international build nor the
     * domestic-channel international build and its module is enabled; otherwise a WebViewManager
     * is created, so the cached field is non-null once this method returns.
     */
    public static IWebViewService getService() {
        if (mIWebViewService == null) {
            synchronized (WebViewManager.class) {
                if (mIWebViewService == null) {
                    if ((!ApkUtil.isInternationalApp() && !ApkUtil.isDomesticChannelInternationalApp()) && BizWebViewService.getInstance().isModuleEnable()) {
                        mIWebViewService = BizWebViewService.getInstance();
                    }
                }

            }

            if (mIWebViewService == null) {
                mIWebViewService = new WebViewManager();
            }

        }

        return mIWebViewService;
    }

    /**
     * Each call creates a new DefaultWebView whose JavaScript bridge is the given operation
     * object.
     */
    @Override
    public IBaseWebView createBaseWebView(Context context, BaseJsOperation baseJsOperation) {
        return new WebViewManager.DefaultWebView(context, baseJsOperation);
    }

    @Override
    public String getModuleName() {
        return "";
    }

    @Override
    public boolean isModuleEnable() {
        // Enablement and presence are both decided by PluginModuleUtil with this instance as the
        // module.
        return PluginModuleUtil.isModuleContained(this);
    }

    @Override
    public boolean isModuleExist() {
        return PluginModuleUtil.isModuleInApp(this);
    }

    /**
     * Does nothing while the map is empty; removing an unknown tag leaves the map unchanged.
     */
    public static void removeGoToUrlData(String contextTag) {
        if (contextTagGoToUrlMap == null || contextTagGoToUrlMap.isEmpty()) {
        } else {
            contextTagGoToUrlMap.remove(contextTag);
            LogUtil.d("webView_tag", "remove:" + contextTag);
        }
    }

    /**
     * Inner class, so each instance holds its WebViewManager. Its fields carry state between
     * callbacks: pending permission and activity-result listeners, the camera output URI, the
     * remembered SSL decision and the video poster.
     */
    class DefaultWebView extends WebView implements IBaseWebView {
        /**
         * Set while a camera permission request is pending and cleared when the matching result
         * arrives or when no request could be made.
         */
        private IRequestPermissionsResult iRequestPermissionsResult;
        /**
         * Camera output URI set by takePicture and cleared after the camera result is delivered.
         */
        private Uri imageUri;
        /**
         * Shared by the camera and gallery paths, so starting a new chooser overwrites any
         * reference still held from an earlier one.
         */
        private IBBActivityResult ibbActivityResult;
        /**
         * Only one host is remembered; continuing past an error on a second host replaces the
         * first.
         */
        private boolean mHandlerProceed;
        private String mProceedHost;
        /**
         * Null means the chrome client falls back to the system default poster.
         */
        private Bitmap defaultVideoPoster;

        /**
         * The cache mode is picked once, from connectivity at construction time: online uses
         * LOAD_DEFAULT, offline prefers cached content. It does not follow later network changes.
         */
        public DefaultWebView(Context context, BaseJsOperation baseJsOperation) {
            super(context);
            LogUtil.e(TAG, "DefaultWebView:" + toString());
            WebSettings settings = getSettings();
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            if (NetUtil.isNetActive()) {
                settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            } else {
                settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }
            // allowFileAccess 置为false
            settings.setAllowFileAccess(false);
            // File URLs are also barred from reading other files or other origins.
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setSavePassword(false);
            settings.setJavaScriptEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setDomStorageEnabled(true);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(false);
            settings.setLoadWithOverviewMode(true);
            // A fixed 100 percent text zoom stops the system font size from rescaling pages.
            settings.setTextZoom(100);
            // The app suffix is appended straight onto the default user agent with no separator
            // added here.
            settings.setUserAgentString((settings.getUserAgentString()) + BaseWebViewUtil.getWebViewUserAgent());
            settings.setMediaPlaybackRequiresUserGesture(false);
            this.removeJavascriptInterface("searchBoxJavaBridge_");
            this.removeJavascriptInterface("accessibility");
            this.removeJavascriptInterface("accessibilityTraversal");

            // 允许H5调用原生能力
            addJavascriptInterface(baseJsOperation, BaseWebViewUtil.getJsInterfaceName());

            // This switch is static and affects every WebView in the process, following the app's
            // debug flag.
            WebView.setWebContentsDebuggingEnabled(BBHelper.isDebugEnabled());
        }

        /**
         * The client is detached before teardown so no page callbacks reach the listener during
         * destruction. Timers are resumed because pauseTimers in onPause is process-wide and would
         * otherwise leave other WebViews paused. super.destroy runs last.
         */
        @Override
        public void destroy() {
            stopLoading();
            clearHistory();
            removeAllViews();
            setWebViewClient(null);
            resumeTimers();
            LogUtil.e(TAG, "destroy");
            super.destroy();
        }

        @Override
        public View getWebView() {
            // The view itself is what callers add to their layouts.
            return this;
        }

        @Override
        public boolean webViewCanGoBack() {
            return this.canGoBack();
        }

        @Override
        public void webViewGoBack() {
            goBack();
        }

        @Override
        public void onResume() {
            super.onResume();
            LogUtil.e(TAG, "onResume");
            // resumeTimers and pauseTimers act on all WebViews in the process, not just this one.
            resumeTimers();
        }

        @Override
        public void onPause() {
            super.onPause();
            LogUtil.e(TAG, "onPause");
            pauseTimers();
        }

        /**
         * 设置默认视频封面
         */
        @Override
        public void setDefaultVideoPoster(Bitmap defaultVideoPoster) {
            this.defaultVideoPoster = defaultVideoPoster;
        }

        /**
         * A null listener is ignored and any client already set stays in place. Events are
         * forwarded with DefaultWebView.this instead of the raw WebView argument.
         */
        @Override
        public void setBBWebViewClient(IWebViewClient iWebViewClient) {
            if (iWebViewClient == null) {
                return;
            }

            WebViewClient webViewClient = new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    // The base result is discarded; the caller's listener alone decides whether
                    // the URL load is overridden.
                    super.shouldOverrideUrlLoading(webView, url);
                    return iWebViewClient.shouldOverrideUrlLoading(DefaultWebView.this, url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    iWebViewClient.onPageFinished(DefaultWebView.this, url);
                }

                @Override
                public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                    super.onPageStarted(webView, url, bitmap);
                    iWebViewClient.onPageStarted(DefaultWebView.this, url, bitmap);
                }

                @Override
                public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(webView, errorCode, description, failingUrl);
                    //访问失败webview空白
                    DefaultWebView.this.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                    // The blank page is loaded before the listener is told, so the error content
                    // the listener sees replaced is already gone.
                    iWebViewClient.onReceivedError(DefaultWebView.this, errorCode, description, failingUrl);
                }

                /**
                 * 证书错误时弹窗由用户选择继续或取消，选择继续后同一主机不再提示
                 */
                @Override
                public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {

                    // A null error URL gives a null host, which never matches the remembered host,
                    // so the dialog is shown.
                    final String host = error.getUrl() == null ? null : Uri.parse(error.getUrl()).getHost();
                    // Shortcut for a host the user already chose to continue on: the handler
                    // proceeds with no dialog and the listener is not notified.
                    if (mHandlerProceed && host != null && host.equals(mProceedHost)) {
                        handler.proceed();
                        return;
                    }

                    // The message is the general text, a blank line, then one bullet for each
                    // error flag that is set; one error can carry several flags and so several
                    // bullets.
                    StringBuilder msg = new StringBuilder();
                    msg.append(StringUtil.getString(R.string.webview_ssl_error_dialog_content)).append("\n\n");
                    if (error.hasError(3)) {
                        msg.append(" - ").append(StringUtil.getString(R.string.webview_ssl_error_dialog_type_untrusted)).append("\n");
                    }

                    if (error.hasError(2)) {
                        msg.append(" - ").append(StringUtil.getString(R.string.webview_ssl_error_dialog_type_idmismatch)).append("\n");
                    }

                    if (error.hasError(1)) {
                        msg.append(" - ").append(StringUtil.getString(R.string.webview_ssl_error_dialog_type_expired)).append("\n");
                    }

                    if (error.hasError(0)) {
                        msg.append(" - ").append(StringUtil.getString(R.string.webview_ssl_error_dialog_type_notyetvalid)).append("\n");
                    }

                    if (error.hasError(SslError.SSL_DATE_INVALID)) {
                        msg.append(" - ").append(StringUtil.getString(R.string.webview_ssl_error_dialog_type_date_invalid)).append("\n");
                    }

                    if (error.hasError(SslError.SSL_INVALID)) {
                        msg.append(" - ").append(StringUtil.getString(R.string.webview_ssl_error_dialog_type_invalid)).append("\n");
                    }

                    // The handler stays unresolved until the user picks a button. Continue
                    // proceeds and remembers the host. Cancel cancels the load and posts a
                    // CLOSE_WEBVIEW event with true on RxBus.
                    ApkUtil.showContinueCancelDialog(
                            BBHelper.getTopActivity(),
                            android.R.drawable.ic_dialog_info,
                            StringUtil.getString(R.string.webview_ssl_error_dialog_title),
                            msg.toString(),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    handler.proceed();
                                    // The host is remembered only after the user has chosen to
                                    // continue.
                                    mHandlerProceed = true;
                                    mProceedHost = host;
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    handler.cancel();
                                    RxBus.get().post("CLOSE_WEBVIEW",true);
                                }
                            });

                    // The listener is notified right after the dialog is shown, before the user
                    // has chosen.
                    iWebViewClient.onReceivedSslError(DefaultWebView.this);
                }
            };
            setWebViewClient(webViewClient);
        }

        @Override
        public void setBBDownloadListener(IWebViewDownloadListener iWebViewDownloadListener) {
            if (iWebViewDownloadListener == null) {
                return;
            }

            DownloadListener downloadListener = new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    iWebViewDownloadListener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
                }
            };
            setDownloadListener(downloadListener);
        }

        @Override
        public void setBBWebChromeClient(IWebViewChromeClient iWebViewChromeClient) {
            if (iWebViewChromeClient == null) {
                return;
            }
            WebChromeClient webChromeClient = new WebChromeClient() {

                @Override
                public Bitmap getDefaultVideoPoster() {
                    try {
                        if (defaultVideoPoster != null) {
                            return defaultVideoPoster;
                        }
                        return super.getDefaultVideoPoster();
                    } catch (Exception e) {
                        return super.getDefaultVideoPoster();
                    }
                }

                @Override
                public void onProgressChanged(WebView webView, int newProgress) {
                    super.onProgressChanged(webView, newProgress);
                    LogUtil.e(TAG, "progress = " + newProgress);
                    iWebViewChromeClient.onProgressChanged(DefaultWebView.this, newProgress);
                }

                @Override
                public void onReceivedTitle(WebView webView, String title) {
                    super.onReceivedTitle(webView, title);
                    iWebViewChromeClient.onReceivedTitle(DefaultWebView.this, title);
                }

                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    LogUtil.e(TAG, "打开文件选择器");
                    final Activity topActivity = BBHelper.getTopActivity();
                    if (fileChooserParams != null && fileChooserParams.isCaptureEnabled()) {
                        openTakePicture(topActivity, filePathCallback);
                    } else {
                        openChoosePicture(topActivity, filePathCallback);
                    }
                    return true;
                }

                /**
                 * 打开相机
                 */
                private void openTakePicture(Activity topActivity, ValueCallback<Uri[]> filePathCallback) {
                    LogUtil.e(TAG, "打开相机");
                    // A null intent means no camera app resolved or the file could not be made,
                    // and the callback is answered with null at once. Otherwise the result
                    // listener is registered before the camera activity starts.
                    Runnable runnable = () -> {
                        Intent intent = takePicture(topActivity);
                        if (intent != null) {
                            // The listener removes itself as soon as the capture result arrives,
                            // so it runs once, then answers the callback on the UI thread.
                            ibbActivityResult = (activity, requestCode, resultCode, data) -> {
                                if (requestCode == REQUEST_CODE_4_IMAGE_CAPTURE) {
                                    BBActivityResultManager.getInstance().removeListener(ibbActivityResult);
                                    ibbActivityResult = null;
                                    HandlerUtil.runOnUiThread(() -> {
                                        Uri[] uris = null;
                                        // Success needs RESULT_OK and a stored output URI; the
                                        // returned Intent is not read, because the camera writes
                                        // to the EXTRA_OUTPUT URI.
                                        if (resultCode == Activity.RESULT_OK && imageUri != null) {
                                            LogUtil.e(TAG, "相机拍照完成");
                                            uris = new Uri[]{imageUri};
                                        } else {
                                            LogUtil.e(TAG, "相机拍照取消");
                                        }
                                        imageUri = null;
                                        filePathCallback.onReceiveValue(uris);
                                    });
                                }
                            };
                            BBActivityResultManager.getInstance().addListener(ibbActivityResult);
                            topActivity.startActivityForResult(intent, REQUEST_CODE_4_IMAGE_CAPTURE);
                        } else {
                            filePathCallback.onReceiveValue(null);
                        }
                    };

                    // 检查相机权限，11001为相机权限请求码
                    if (PermissionUtil.hasPermission(Manifest.permission.CAMERA)) {
                        LogUtil.e(TAG, "相机权限已授权");
                        runnable.run();
                    } else {
                        // After the result, the permission is checked again instead of reading
                        // grantResults. The listener is removed first, so it handles only one
                        // 11001 result.
                        iRequestPermissionsResult = (requestCode, permissions, grantResults) -> {
                            if (requestCode == 11001) {
                                BBPermissionRequestManager.getInstance().removeListener(iRequestPermissionsResult);
                                iRequestPermissionsResult = null;
                                HandlerUtil.runOnUiThread(() -> {
                                    if (PermissionUtil.hasPermission(Manifest.permission.CAMERA)) {
                                        LogUtil.e(TAG, "相机权限授权成功");
                                        runnable.run();
                                    } else {
                                        LogUtil.e(TAG, "相机权限授权失败");
                                        filePathCallback.onReceiveValue(null);
                                    }
                                });
                            }
                        };
                        BBPermissionRequestManager.getInstance().addListener(iRequestPermissionsResult);
                        // A false result is treated as no pending request: the user sees a toast,
                        // the callback gets null and the listener is removed here.
                        boolean isRequest = RequestPermissionManager.requestPermissionsByTip(topActivity,
                                new String[]{Manifest.permission.CAMERA}, 11001);
                        if (!isRequest) {
                            ToastUtil.showToastLong("请开启摄像头权限。可在“系统设置>隐私>相机”中开启");
                            filePathCallback.onReceiveValue(null);
                            BBPermissionRequestManager.getInstance().removeListener(iRequestPermissionsResult);
                            iRequestPermissionsResult = null;
                            LogUtil.e(TAG, "相机权限被拒绝多次");
                        } else {
                            LogUtil.e(TAG, "请求相机权限");
                        }
                    }
                }

                @Nullable
                private Intent takePicture(Activity topActivity) {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (takePictureIntent.resolveActivity(topActivity.getPackageManager()) != null) {
                        // Create the File where the photo should go
                        File photoFile;
                        try {
                            photoFile = createImageFile(topActivity);
                        } catch (IOException ex) {
                            return null;
                        }
                        // Continue only if the File was successfully created
                        imageUri = FileUtils.file2Uri(topActivity, photoFile);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        return takePictureIntent;
                    }
                    return null;
                }

                // createTempFile appends a random part to the "JPEG_yyyyMMdd_HHmmss_" prefix
                // before ".jpg", so files made within the same second still get distinct names. If
                // getExternalFilesDir returns null, createTempFile falls back to the default
                // temporary directory.
                private File createImageFile(@NonNull Activity topActivity) throws IOException {
                    // Create an image file name
                    String timeStamp = TimeUtils.date2String(new Date(), "yyyyMMdd_HHmmss");
                    String imageFileName = "JPEG_" + timeStamp + "_";
                    File storageDir = topActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    File image = File.createTempFile(
                            imageFileName,  /* prefix */
                            ".jpg",         /* suffix */
                            storageDir      /* directory */
                    );

                    // The file is only marked for deletion when the JVM terminates normally.
                    image.deleteOnExit();
                    return image;
                }

                /**
                 * 打开相册
                 */
                private void openChoosePicture(Activity topActivity, ValueCallback<Uri[]> filePathCallback) {
                    LogUtil.e(TAG, "打开相册");
                    ibbActivityResult = (activity, requestCode, resultCode, data) -> {
                        if (requestCode == REQUEST_CODE_4_PICK_IMAGE) {
                            BBActivityResultManager.getInstance().removeListener(ibbActivityResult);
                            ibbActivityResult = null;
                            HandlerUtil.runOnUiThread(() -> {
                                Uri[] uris = null;
                                try {
                                    // A cancelled pick or a missing Intent answers the callback
                                    // with null.
                                    if (data == null || resultCode != Activity.RESULT_OK) {
                                        LogUtil.e(TAG, "相册选择图片取消");
                                    } else {
                                        String dataString = data.getDataString();
                                        ClipData clipData = data.getClipData();
                                        // Multi-select results fill one entry per clip item. A
                                        // non-null data string then replaces that array with a
                                        // single URI. For example, three clip items plus a data
                                        // string give an array of one.
                                        if (clipData != null) {
                                            uris = new Uri[clipData.getItemCount()];
                                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                                ClipData.Item item = clipData.getItemAt(i);
                                                uris[i] = item.getUri();
                                            }
                                        }

                                        if (dataString != null) {
                                            uris = new Uri[]{Uri.parse(dataString)};
                                        }
                                        LogUtil.e(TAG, "相册选择图片完成");
                                    }
                                    // uris stays null when neither clip data nor a data string
                                    // came back.
                                    filePathCallback.onReceiveValue(uris);
                                } catch (Exception e) {
                                    LogUtil.e(TAG, "相册选择图片异常" + e);
                                    // Any exception while reading the result still answers the
                                    // callback, with null.
                                    filePathCallback.onReceiveValue(null);
                                }
                            });
                        }
                    };

                    // The listener is registered before the activity starts, on the UI thread, so
                    // the result cannot arrive before it is in place.
                    HandlerUtil.runOnUiThread(() -> {
                        BBActivityResultManager.getInstance().addListener(ibbActivityResult);
                        // 客服服务开启时可同时选择图片或视频
                        if (BizCustomService.getInstance().isCustomServiceOpen()) {
                            topActivity.startActivityForResult(BBFileUtil.choosePictureOrVideo(), REQUEST_CODE_4_PICK_IMAGE);
                        } else {
                            topActivity.startActivityForResult(BBFileUtil.choosePicture(), REQUEST_CODE_4_PICK_IMAGE);
                        }
                    });

                }

                public void cancelUpload() {

                }

                public void upload(Uri[] uris) {

                }
            };

            // Installing this client routes file chooser requests to the camera and gallery flows
            // above.
            setWebChromeClient(webChromeClient);
        }

    }
}
