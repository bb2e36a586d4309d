/*
 * Handles jumps when only one store is used. getMarketPackage always names the single store
 * package without checking that it is installed. doJumpMarket opens that store with the source
 * package, the UTM map and the target package, and shows the unsupported-store toast for any other
 * tag.
 */
package com.tech.bbs.bbmarket.logic;

import android.text.TextUtils;

import com.tech.bbs.bbmarket.bean.JumpMarketData;
import com.tech.bbs.bbmarket.util.MarketJumpUtil;
import com.tech.bbs.bbmarket.util.ToastUtil2;

import java.util.ArrayList;

/**
 * 谷歌应用商店跳转逻辑类<p>
 */
public class GoogleMarketLogic extends MarketJumpLogic {

    public GoogleMarketLogic() {
        marketPackages = new ArrayList<String>() {{
            add("com.android.vending");
        }};
    }

    @Override
    public void doJumpMarket(JumpMarketData jmd) {
        // TextUtils.equals accepts a null tag, which falls through to the toast.
        if (TextUtils.equals("com.android.vending", jmd.getMarketTag())) {
            MarketJumpUtil.jumpWithUtmTracking(jmd.getSourceAppJumpMarketPackageName(), jmd.getUtmMap(),
                    jmd.getJumpMarketPackageName());
        } else {
            ToastUtil2.showNoSupportMarketToast();
        }
    }

    @Override
    public String getLogTag() {
        return "BBM_CORE_谷歌逻辑";
    }

    public String getMarketPackage(String appID) {
        // 不检测商店是否安装，直接返回谷歌商店
        return "com.android.vending";
    }
}
