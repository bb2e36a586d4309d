/*
 * Adapts one shouldOverrideUrlLoading call to an AspectJ around-advice, so that the client's
 * static advice method decides whether the URL load is overridden.
 */
package com.tech.bbs.agreement.core.common;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShouldOverrideUrlClosure extends AroundClosure {
    public ShouldOverrideUrlClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // run ignores its own args and reads everything from the four-slot state given at
        // construction, in the fixed order client, view, request, join point.
        Object[] state = this.state;
        WebViewHelper.AgreementWebViewClient client = (WebViewHelper.AgreementWebViewClient) state[0];
        WebView view = (WebView) state[1];
        WebResourceRequest request = (WebResourceRequest) state[2];
        JoinPoint joinPoint = (JoinPoint) state[3];
        return Conversions.booleanObject(
                WebViewHelper.AgreementWebViewClient.shouldOverrideUrlLoadingAdvice(client, view, request, joinPoint));
    }
}
