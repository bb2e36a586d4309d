package com.tech.bbs.ad.core.internal.helper;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.tech.bbs.ad.core.AdParam;
import com.tech.bbs.ad.core.BaseNativeView;
import com.tech.bbs.ad.core.IBaseNativeViewListener;
import com.tech.bbs.ad.core.IAdListener;
import com.tech.bbs.ad.core.bean.AdNativeBean;

import java.util.List;

/**
 * Base of the networks' native helpers: a load delivers the ads' materials (AdNativeBean), which
 * the app's render view (BaseNativeView) shows.
 */
public abstract class BaseNativeHelper extends BaseHelper<AdParam.Native, IAdListener.NativeListener> {

    public BaseNativeHelper(Context context) {
        super(context);
    }

    protected void callbackNativeLoad(AdParam.Native param, IAdListener.NativeListener listener, List<AdNativeBean> list) {
        setNativeList(list);
        callbackLoad(param, listener);
    }

    /** Binds a shown material to the network's own view tracking (impression and click). */
    public void registerView(Activity activity, BaseNativeView adView, AdNativeBean adNativeBean, ViewGroup rootView, IBaseNativeViewListener listener) {
    }

    public void callbackNativeShow(AdParam.Native param, IAdListener.NativeListener listener) {
        callbackShow(param, listener);
    }

    public void callbackNativeClick(AdParam.Native param, IAdListener.NativeListener listener) {
        callbackClick(param, listener);
    }

    public void callbackNativeClose(AdParam.Native param, IAdListener.NativeListener listener) {
        callbackClose(param, listener);
    }
}
