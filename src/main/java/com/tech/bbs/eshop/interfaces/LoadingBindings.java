package com.tech.bbs.eshop.interfaces;

import android.view.View;

/**
 * Default target for IEshopLoading's close binding. The listener is discarded.
 */
public final class LoadingBindings {

    public static void bindCloseListener(IEshopLoading loading, View.OnClickListener listener) {
        // Default implementation keeps the loading layout non-interactive unless customized.
    }
}
