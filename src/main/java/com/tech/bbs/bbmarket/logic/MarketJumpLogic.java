/*
 * Abstract base for market-jump strategies: jumpMarket validates the request, logs it and hands it
 * to the subclass's doJumpMarket, turning any exception into a no-market toast. It also answers
 * whether a suitable store is installed: suitableAppMarketAvailableLogic scans marketPackages on a
 * background thread and stores the result in a field and in MMKV. isSuitableAppMarketAvailable
 * then reads the field in the main process or the MMKV copy elsewhere.
 */
package com.tech.bbs.bbmarket.logic;

import android.text.TextUtils;

import com.tech.bbs.bbmarket.bean.JumpMarketData;
import com.tech.bbs.bbmarket.common.BBMTag;
import com.tech.bbs.bbmarket.common.MarketTag;
import com.tech.bbs.bbmarket.manager.BBMarketSDKImpl;
import com.tech.bbs.bbmarket.util.BBMCoreUtil;
import com.tech.bbs.bbmarket.util.GsonUtil;
import com.tech.bbs.bbmarket.util.LogUtil2;
import com.tech.bbs.bbmarket.util.MmkvUtil;
import com.tech.bbs.bbmarket.util.PackageInstallUtil;
import com.tech.bbs.bbmarket.util.ThreadUtil2;
import com.tech.bbs.bbmarket.util.ToastUtil2;

import java.util.List;

/**
 * 跳转市场前的处理逻辑
 */
@SuppressWarnings("all")
public abstract class MarketJumpLogic {

    /**
     * 有合适的跳转应用商店 Package 列表
     */
    public List<String> marketPackages;

    /**
     * 存在合适的跳转应用商店
     */
    public Boolean suitableMarketAvailable;

    public abstract String getLogTag();

    /**
     * 统一入口
     *
     * @param data 跳转市场参数配置
     */
    public void jumpMarket(JumpMarketData data) {
        try {
            // checkJumpData returns true when the request must be dropped, so a null data, empty
            // package name or empty tag never reaches doJumpMarket.
            if (checkJumpData(data)) return;
            logMessage("jumpMarket:" + GsonUtil.toJsonWithNulls(data));
            doJumpMarket(data);
        } catch (Exception e) {
            e.printStackTrace();
            // 跳转市场异常 提示无市场可用
            ToastUtil2.showNoSupportMarketToast();
        }
    }

    /**
     * 默认查找方法
     */
    public String getJumpMethod() {
        String jumpMethod = "";
        // Gives DEFAULT_METHOD only when the core util allows the default method, otherwise an
        // empty string.
        if (BBMCoreUtil.isSupportToUseDefaultMethodToOpenMarket()) {
            jumpMethod = MarketTag.DEFAULT_METHOD;
        }
        return jumpMethod;
    }

    public abstract void doJumpMarket(JumpMarketData data);

    public boolean checkJumpData(JumpMarketData data) {
        String message;
        // Null is tested first so the getter calls below cannot throw; an empty tag shows a toast
        // instead of logging, while the first two cases log and return true.
        if (data == null) {
            message = "jumpMarket 数据异常 data == null";
        } else if (TextUtils.isEmpty(data.getJumpMarketPackageName())) {
            logMessage("jumpMarket 数据异常");
            message = "jumpMarket packageName:" + data.getJumpMarketPackageName();
        } else if (TextUtils.isEmpty(data.getMarketTag())) {
            ToastUtil2.showNoSupportMarketToast();
            return true;
        } else {
            return false;
        }
        logMessage(message);
        return true;
    }


    /**
     * 获取是否存在合适的应用市场
     */
    public boolean isSuitableAppMarketAvailable() {
        final boolean isSuitableAppMarketAvailable;
        // Other processes cannot see this object's field, so they read the copy persisted by
        // setSuitableAppMarketAvailable, which is false when nothing has been written.
        if (BBMarketSDKImpl.isMainProcess) {
            // The field is set only by setSuitableAppMarketAvailable, so null means the scan has
            // not finished or never ran, and false is returned until then.
            if (suitableMarketAvailable == null) {
                LogUtil2.logErrorNonEmpty(BBMTag.INSTALLED_LOGIC, "还未触发suitableAppMarketAvailableLogic代码，请检查调用流程！！！");
                isSuitableAppMarketAvailable = false;
            } else {
                isSuitableAppMarketAvailable = suitableMarketAvailable;
            }
        } else {
            isSuitableAppMarketAvailable = MmkvUtil.getBoolean("bbs_market_config", "BBM_SP_IS_SUITABLE_APP_MARKET_AVAILABLE", false);
        }
        return isSuitableAppMarketAvailable;
    }

    /**
     * 触发逻辑，触发后可调用{@link #isSuitableAppMarketAvailable()}获取结果
     */
    public void suitableAppMarketAvailableLogic() {
        ThreadUtil2.execute(new Runnable() {
            @Override
            public void run() {
                boolean isAvail = false;
                // Stops at the first installed package; an empty list skips the loop and records
                // false, while a null marketPackages throws on the worker thread.
                for (String packageName : marketPackages) {
                    if (PackageInstallUtil.isPackageInstalled(packageName)) {
                        setSuitableAppMarketAvailable(true);
                        isAvail = true;
                        LogUtil2.logErrorNonEmpty(BBMTag.INSTALLED_LOGIC, "存在应用市场:" + packageName + "。");
                        break;
                    }
                }
                if (!isAvail) {
                    setSuitableAppMarketAvailable(false);
                    LogUtil2.logErrorNonEmpty(BBMTag.INSTALLED_LOGIC, "该设备未安装满足条件的应用市场");
                }
            }
        });
    }

    /**
     * 设置AppMarket逻辑结果
     *
     * @param isAvail 是否存在合适的AppMarket
     */
    public void setSuitableAppMarketAvailable(Boolean isAvail) {
        // Writing the field and MMKV together lets the main process and other processes see the
        // same answer once the scan ends.
        suitableMarketAvailable = isAvail;
        MmkvUtil.putBoolean("bbs_market_config", "BBM_SP_IS_SUITABLE_APP_MARKET_AVAILABLE", isAvail);
    }

    public void logMessage(String message) {
        LogUtil2.logInfo(getLogTag(), message);
    }
}
