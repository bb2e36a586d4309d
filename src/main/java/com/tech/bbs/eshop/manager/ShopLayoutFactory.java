/*
 * Builds the shop's loading and error views. The host app can supply its own through ShopManager's
 * callback; otherwise a built-in view is added to fill rootView. Both methods return null only
 * after an exception has been logged.
 */
package com.tech.bbs.eshop.manager;

import android.view.ViewGroup;

import com.tech.bbs.eshop.ShopCallback;
import com.tech.bbs.eshop.ShopManager;
import com.tech.bbs.eshop.interfaces.IEshopErrorLayout;
import com.tech.bbs.eshop.interfaces.IEshopLoading;
import com.tech.bbs.eshop.page.shop.view.ErrorLayout;
import com.tech.bbs.eshop.page.shop.view.LoadingLayout;
import com.tech.bbs.eshop.utils.EshopLogUtil;

public class ShopLayoutFactory {

    /**
     * A host-supplied view is returned as given, without being added to rootView here; only the
     * built-in LoadingLayout is attached.
     */
    public static IEshopLoading createLoadingLayout(ViewGroup rootView){
        IEshopLoading loading = null;
        try {
            ShopCallback shopCallback = ShopManager.INSTANCE.getCallback();
            if (shopCallback!=null){
                loading = shopCallback.bindLoadingLayout(rootView);
            }
            if (loading==null){
                LoadingLayout loadingLayout = new LoadingLayout(rootView.getContext());
                rootView.addView(loadingLayout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
                return loadingLayout;
            }
        }catch (Exception e){
            EshopLogUtil.logException(e);
        }
        return loading;
    }


    /**
     * Uses the same fallback order as createLoadingLayout, with ErrorLayout as the built-in view.
     */
    public static IEshopErrorLayout createErrorLayout(ViewGroup rootView){
        IEshopErrorLayout layout = null;
        try {
            ShopCallback shopCallback = ShopManager.INSTANCE.getCallback();
            if (shopCallback!=null){
                layout = shopCallback.bindErrorLayout(rootView);
            }

            if (layout==null){
                ErrorLayout errorLayout = new ErrorLayout(rootView.getContext());
                rootView.addView(errorLayout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
                return errorLayout;
            }
        }catch (Exception e){
            EshopLogUtil.logException(e);
        }
        return layout;
    }

}
