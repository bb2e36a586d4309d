package com.tech.bbs.eshop.interfaces;

import android.view.View;

/**
 * Both methods ignore their arguments.
 */
public final class ErrorLayoutBindings {

    public static void bindRetryListener(IEshopErrorLayout layout, View.OnClickListener listener) {
        // Default implementation keeps the error layout non-interactive unless customized.
    }

    public static void bindCloseListener(IEshopErrorLayout layout, View.OnClickListener listener) {
        // Default implementation keeps the error layout non-interactive unless customized.
    }
}
