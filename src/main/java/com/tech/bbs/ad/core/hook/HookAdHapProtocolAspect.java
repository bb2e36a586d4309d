/*
 * Intercepts every execution of shouldOverrideUrlLoading on WebViewClient or any subclass, for
 * both the String overload and the WebResourceRequest overload, using AspectJ around advice. When
 * the static flag returned by isAdHapBlock is set, each advice reads the URL from the second
 * argument. If the URL starts with one of four quick-app style schemes, the advice shows a toast
 * and returns true, so the WebView treats the navigation as handled and does not load it. In every
 * other case the intercepted method runs and its result is returned unchanged.
 */
package com.tech.bbs.ad.core.hook;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.widget.Toast;

import androidx.annotation.Keep;

import com.tech.android.ipc.annotation.IpcMethod;
import com.tech.bbs.ad.core.BBAdPlatform;
import com.tech.bbs.ad.core.R;
import com.tech.bbs.ad.core.bean.GlobalParam;
import com.tech.bbs.ad.core.internal.util.log.LogUtil;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
@Keep
public class HookAdHapProtocolAspect {
    /**
     * WebViewClient ShouldOverrideUrlLoading
     */
    @Pointcut("execution(* android.webkit.WebViewClient+.shouldOverrideUrlLoading(android.webkit.WebView, java.lang.String))")
    public void pointcutWebViewClientShouldOverrideUrlLoading() {
    }

    /**
     * Reads the static flag in GlobalParam on every call, so a change to the flag takes effect on
     * the next URL load.
     */
    @IpcMethod
    @Keep
    public static boolean isAdHapBlock() {
        return GlobalParam.isAdHapBlock;
    }


    @Around("pointcutWebViewClientShouldOverrideUrlLoading()")
    public boolean aroundWebViewClientShouldOverrideUrlLoading(ProceedingJoinPoint joinPoint) throws Throwable {
        // Records whether the intercepted method has been invoked, so the catch block can tell a
        // failure in this advice's own checks from one thrown by the intercepted method.
        boolean proceeded = false;
        try {
            boolean adHapBlock = isAdHapBlock();
            LogUtil.i("HookHap", () -> "==============" + adHapBlock);
            if (adHapBlock) {
                String url = "";
                Object[] args = joinPoint.getArgs();
                // When the second argument is absent or null, url stays empty, and the empty check
                // below sends the call straight to the intercepted method.
                if (args.length > 1 && args[1] != null) {
                    url = (String) args[1];
                }
                String finalUrl = url;
                LogUtil.i("HookHap", () -> "url = " + finalUrl);
                if (TextUtils.isEmpty(url)) {
                    proceeded = true;
                    return (boolean) joinPoint.proceed();
                }
                boolean isHapUrl = url.startsWith("hap://") ||
                        url.startsWith("hwpps://") ||
                        url.startsWith("hwfastapp://") ||
                        url.startsWith("intent://hapjs.org/");
                LogUtil.i("HookHap", () -> "url isHapUrl = " + isHapUrl);
                if (isHapUrl) {
                    Context context = BBAdPlatform.getInstance().getContext();
                    Toast.makeText(context, context.getString(R.string.ad_core_hook_hap_tips), Toast.LENGTH_SHORT).show();
                    // The exception is never thrown; it only prints a stack trace that shows which
                    // call path tried to open the URL.
                    Exception exception = new Exception("HookHapProtocol");
                    exception.printStackTrace();
                    // Returning true without calling proceed skips the client's own handling, and
                    // the WebView does not navigate to the URL.
                    return true;
                }
            }
            proceeded = true;
            return (boolean) joinPoint.proceed();
        } catch (Throwable throwable) {
            // An error raised after proceed came from the intercepted method and is rethrown, so
            // that method never runs twice. An error raised before it, for example from the toast
            // or a cast, is printed, and the intercepted method then runs as if no hook existed.
            if (proceeded) {
                throw throwable;
            }
            throwable.printStackTrace();
            return (boolean) joinPoint.proceed();
        }
    }

    /**
     * WebViewClient ShouldOverrideUrlLoading
     */
    @Pointcut("execution(* android.webkit.WebViewClient+.shouldOverrideUrlLoading(android.webkit.WebView, android.webkit.WebResourceRequest))")
    public void pointcutWebViewClientShouldOverrideUrlLoadingRequest() {
    }

    @Around("pointcutWebViewClientShouldOverrideUrlLoadingRequest()")
    public boolean aroundWebViewClientShouldOverrideUrlLoadingRequest(ProceedingJoinPoint joinPoint) throws Throwable {
        boolean proceeded = false;
        try {
            boolean adHapBlock = isAdHapBlock();
            LogUtil.i("HookHap", () -> "======22========" + adHapBlock);
            if (adHapBlock) {
                String url2 = "";
                Object[] args = joinPoint.getArgs();
                // The instanceof check also rejects null, and a request whose getUrl returns null
                // leaves url2 empty, so both cases fall through to the intercepted method.
                if (args.length > 1 && args[1] != null && args[1] instanceof WebResourceRequest) {
                    WebResourceRequest webResourceRequest = (WebResourceRequest) args[1];
                    Uri uri = webResourceRequest.getUrl();
                    if (uri != null) {
                        url2 = uri.toString();
                    }
                }
                String finalUrl = url2;
                LogUtil.i("HookHap", () -> "url2 = " + finalUrl);
                if (TextUtils.isEmpty(url2)) {
                    proceeded = true;
                    return (boolean) joinPoint.proceed();
                }
                boolean isHapUrl = url2.startsWith("hap://") ||
                        url2.startsWith("hwpps://") ||
                        url2.startsWith("hwfastapp://") ||
                        url2.startsWith("intent://hapjs.org/");
                LogUtil.i("HookHap", () -> "url2 isHapUrl = " + isHapUrl);
                if (isHapUrl) {
                    Context context = BBAdPlatform.getInstance().getContext();
                    Toast.makeText(context, context.getString(R.string.ad_core_hook_hap_tips), Toast.LENGTH_SHORT).show();
                    Exception exception = new Exception("HookHapProtocol");
                    exception.printStackTrace();
                    return true;
                }
            }
            proceeded = true;
            return (boolean) joinPoint.proceed();
        } catch (Throwable throwable) {
            if (proceeded) {
                throw throwable;
            }
            throwable.printStackTrace();
            return (boolean) joinPoint.proceed();
        }
    }
}
