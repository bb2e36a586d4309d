/*
 * Chooses and opens an app store for overseas builds. getMarketPackage first offers a
 * channel-specific store, then tests five stores in a fixed order for the given app ID, and falls
 * back to the inherited getJumpMethod. Unlike the domestic logic, nothing is cached or rejected,
 * so each call checks again. doJumpMarket maps the chosen tag to a launcher, mostly
 * startMarketDetailInPackage with the store's own package.
 */
package com.tech.bbs.bbmarket.logic;

import android.text.TextUtils;

import com.tech.bbs.bbmarket.bean.JumpMarketData;
import com.tech.bbs.bbmarket.util.AppMarketLauncher;
import com.tech.bbs.bbmarket.util.BBMCoreUtil;
import com.tech.bbs.bbmarket.util.MarketJumpUtil;
import com.tech.bbs.bbmarket.util.ToastUtil2;

import java.util.ArrayList;

/**
 * 海外渠道应用商店跳转逻辑类<p>
 */
public class OverseasMarketLogic extends MarketJumpLogic {

    public OverseasMarketLogic() {
        marketPackages = new ArrayList<String>() {{
            add("com.huawei.appmarket");
            add("com.hihonor.appmarket");
            add("com.vivo.appstore");
            add("com.xiaomi.mipicks");
            add("com.oppo.market");
            add("com.heytap.market");
        }};
    }

    @Override
    public String getLogTag() {
        return "BBM_CORE_海外逻辑";
    }

    public final String getRuStoreMarket(String appID) {
        // Only channel A029 leads to this store, and only when the store is available for appID;
        // every other case returns empty, so getMarketPackage moves on to the ordered checks.
        switch (BBMCoreUtil.getChannel()) {
            case "A029":
                if (MarketJumpUtil.isRuStoreAvailableFor(appID)) {
                    return "apps.rustore.ru";
                }
                break;
            default:
                break;
        }
        return "";
    }

    public String getMarketPackage(String appID) {
        String marketPackage = getRuStoreMarket(appID);
        if (!TextUtils.isEmpty(marketPackage)) {
            return marketPackage;
        }
        // 依次判断各应用商店是否可用，都不可用时使用默认方式
        if (MarketJumpUtil.isHuaweiAvailableFor(appID)) {
            marketPackage = "com.huawei.appmarket";
        } else if (MarketJumpUtil.isHonorAvailableFor(appID)) {
            marketPackage = "com.hihonor.appmarket";
        } else if (MarketJumpUtil.isVivoMarketAvailableFor(appID)) {
            marketPackage = "com.vivo.appstore";
        } else if (MarketJumpUtil.isXiaomiPicksAvailableFor(appID)) {
            marketPackage = "com.xiaomi.mipicks";
        } else if (MarketJumpUtil.isOppoMarketAvailableFor(appID)) {
            marketPackage = "com.oppo.market";
        }
        // When none of the stores is available, getJumpMethod
        // decides the result.
        return TextUtils.isEmpty(marketPackage) ? getJumpMethod() : marketPackage;
    }

    /**
     * A null tag throws NullPointerException from the switch. An empty tag, or a package from
     * marketPackages that has no case here, shows the unsupported-store toast.
     */
    @Override
    public void doJumpMarket(JumpMarketData jmd) {
        switch (jmd.getMarketTag()) {
            // The first and fifth stores use dedicated MarketJumpUtil calls, while the rest open
            // the detail page inside their own package.
            case "com.huawei.appmarket":
                MarketJumpUtil.jumpToMarket(jmd.getSourceAppJumpMarketPackageName(), jmd.getJumpMarketPackageName());
                break;
            case "com.hihonor.appmarket":
                AppMarketLauncher.startMarketDetailInPackage(BBMCoreUtil.getContext(),
                                jmd.getSourceAppJumpMarketPackageName(), jmd.getJumpMarketPackageName(),
                                "com.hihonor.appmarket");
                break;
            case "com.vivo.appstore":
                AppMarketLauncher.startMarketDetailInPackage(BBMCoreUtil.getContext(),
                                jmd.getSourceAppJumpMarketPackageName(), jmd.getJumpMarketPackageName(),
                                "com.vivo.appstore");
                break;
            case "com.xiaomi.mipicks":
                AppMarketLauncher.startMarketDetailInPackage(BBMCoreUtil.getContext(),
                                jmd.getSourceAppJumpMarketPackageName(), jmd.getJumpMarketPackageName(),
                                "com.xiaomi.mipicks");
                break;
            case "com.oppo.market":
                MarketJumpUtil.jumpToMarketWithCaller(jmd.getSourceAppJumpMarketPackageName(), jmd.getJumpMarketPackageName());
                break;
            case "apps.rustore.ru":
                AppMarketLauncher.startMarketDetailInPackage(BBMCoreUtil.getContext(),
                                jmd.getSourceAppJumpMarketPackageName(), jmd.getJumpMarketPackageName(),
                                "apps.rustore.ru");
                break;
            // The fallback gets only the target package, without the source package.
            case "DEFAULT_METHOD":
                AppMarketLauncher.openFallbackMarket(BBMCoreUtil.getContext(), jmd.getJumpMarketPackageName());
                break;
            default:
                ToastUtil2.showNoSupportMarketToast();
                break;
        }
    }
}
