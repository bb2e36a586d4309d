/*
 * Shared constants for the market SDK: int code sets for auto-download type, run environment and
 * market-jump check state, UTM query keys for the Google store, a fixed package-to-number map for
 * Huawei silent download, and one process-wide atomic counter.
 */
package com.tech.bbs.bbmarket.common;

import java.util.Collections;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 常量配置
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class Constants {
    public static final String UNDERLINE = "_";
    /**
     * 自动下载类型
     */
    public interface AutoDownloadType {
        int DEFAULT = 0;
        int AUTO = 1;
        int DIRECT = 2;
    }

    /**
     * 华为静默下载数据配置
     */
    public static final Map<String, Integer> HuaweiSilentData;

    static {
        // The builder map stays local to this initializer; only the read-only view built from it
        // is published.
        Map<String, Integer> HuaweiSilentDataMap = new HashMap<>();
        HuaweiSilentDataMap.put("com.tech.bbs.adventure", 1);
        HuaweiSilentDataMap.put("com.tech.bbs.amusement", 3);
        HuaweiSilentDataMap.put("com.tech.bbs.career", 28);
        HuaweiSilentDataMap.put("com.tech.bbs.chants", 32);
        HuaweiSilentDataMap.put("com.tech.bbs.drinks", 59);
        HuaweiSilentDataMap.put("com.tech.bbs.garden", 87);
        HuaweiSilentDataMap.put("com.tech.bbs.recommendapp", 146);
        HuaweiSilentDataMap.put("com.tech.bbs.shopping", 159);
        HuaweiSilentDataMap.put("com.tech.bbs.talk2kiki", 176);
        HuaweiSilentDataMap.put("com.tech.bbs.world", 191);
        HuaweiSilentDataMap.put("com.tech.bbs.dinosaurIII", 240);
        HuaweiSilentDataMap.put("com.tech.bbs.cat", 272);
        // Through the unmodifiable view, put or remove on HuaweiSilentData throws
        // UnsupportedOperationException, so the twelve entries stay fixed once the class is
        // initialized.
        HuaweiSilentData = Collections.unmodifiableMap(HuaweiSilentDataMap);
    }

    /**
     * 运行环境
     */
    public interface RunEnvironment {
        int DOMESTIC = 0; // 国内版本
        int GOOGLE = 1; // 海外版本Google
        int OVERSEAS = 2; // 海外版本
    }

    /**
     * 跳转市场逻辑校验
     */
    public interface CheckMarketLogicState {
        /**
         * These are plain ints, not an enum, so nothing stops a field meant for these states from
         * holding some other value.
         */
        int UN_ALLOW = 0;
        int ALLOW = 1;
        int CHECK_COMPLETED = 2;
    }

    /**
     * 谷歌市场跳转使用的推广统计Key
     */
    public interface GoogleUTMKey {
        /**
         * Each key names a utm_ query parameter, so the four values must keep their exact
         * spelling.
         */
        String SOURCE = "utm_source";
        String TERM = "utm_term";
        String CAMPAIGN = "utm_campaign";
        String MEDIUM = "utm_medium";
    }

    /**
     * 校验市场已安装信息锁
     */
    public static final AtomicInteger checkMarketInstallInfoState = new AtomicInteger(0);
}
