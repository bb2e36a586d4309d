/*
 * Debug menu entry that routes a fixed kidapp URL with no query through BBRouteUtil.openProtocol.
 * It then logs the URL and the returned string.
 */
package com.quanevan.plugin.shop.utils;

import com.quanevan.route.BBRouteUtil;
import com.quanevan.utils.AppLog;
import com.tech.bbs.ds.base.widget.ClickableItem;

public final class OpenStoreWidget extends ClickableItem {
    OpenStoreWidget() {
        super("打开商城");
    }

    @Override
    public void performClick() {
        String url = "kidapp://account/openGoodsPage";
        String result = BBRouteUtil.openProtocol(url);
        AppLog.log(url + " " + result);
    }
}
