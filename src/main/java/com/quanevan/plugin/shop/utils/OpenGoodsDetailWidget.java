/*
 * Debug menu entry that routes a fixed kidapp URL through BBRouteUtil.openProtocol. The URL's
 * query is a JSON object. It then logs the URL together with the returned string.
 */
package com.quanevan.plugin.shop.utils;

import com.quanevan.route.BBRouteUtil;
import com.quanevan.utils.AppLog;
import com.tech.bbs.ds.base.widget.ClickableItem;

public final class OpenGoodsDetailWidget extends ClickableItem {
    OpenGoodsDetailWidget() {
        super("打开商品详情");
    }

    @Override
    public void performClick() {
        String url = "kidapp://account/openGoodsDetail?{\"moduleId\":\"26107\"}";
        String result = BBRouteUtil.openProtocol(url);
        AppLog.log(url + " " + result);
    }
}
