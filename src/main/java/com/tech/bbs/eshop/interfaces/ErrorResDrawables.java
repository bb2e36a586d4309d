/*
 * Supplies the fixed drawables used by the IErrorRes defaults; the argument does not change the
 * result.
 */
package com.tech.bbs.eshop.interfaces;

import com.tech.bbs.eshop.R;

public final class ErrorResDrawables {

    public static int getErrorIcon(IErrorRes errorRes) {
        return R.drawable.eshop_icon_error;
    }

    public static int getNetworkErrorIcon(IErrorRes errorRes) {
        return R.drawable.eshop_icon_network_error;
    }
}
