/*
 * Clickable debug item that shows the AdMob SDK version in a long toast.
 */
package com.quanevan.plugin.admob;

import com.google.android.gms.ads.MobileAds;
import com.tech.bbs.ds.base.widget.ClickableItem;
import com.tech.bbs.utils.ToastUtil;

public final class AdMobVersionWidget extends ClickableItem {
    AdMobVersionWidget() {
        super("输出admob广告版本");
    }

    @Override
    public void performClick() {
        try {
            // The version object's toString is what appears in the toast.
            ToastUtil.showToastLong(MobileAds.getVersion().toString());
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToastLong("获取版本异常，可能未初始化广告SDK");
        }
    }
}
