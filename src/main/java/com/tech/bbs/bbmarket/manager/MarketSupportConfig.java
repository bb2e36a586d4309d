/*
 * Holds one process-wide flag: getInstance lazily creates a single shared object, and init copies
 * the default-method flag from a BBMarketConfig, which reads false until init runs.
 */
package com.tech.bbs.bbmarket.manager;

import com.tech.bbs.bbmarket.bean.BBMarketConfig;

/**
 * 市场支持配置：是否允许用默认方式打开市场
 */
public class MarketSupportConfig {

    private static volatile MarketSupportConfig instance;

    private boolean defaultMethodSupported;

    public static MarketSupportConfig getInstance() {
        if (instance == null) {
            synchronized (MarketSupportConfig.class) {
                // The second check under the lock stops two threads that both saw null from each
                // creating an object.
                if (instance == null) {
                    instance = new MarketSupportConfig();
                }
            }
        }
        return instance;
    }

    public void init(BBMarketConfig config) {
        defaultMethodSupported = config.isSupportToUseDefaultMethodToOpenMarket();
    }

    public boolean isDefaultMethodSupported() {
        return defaultMethodSupported;
    }
}
