package com.tech.android.minors;

import com.tech.android.minors.api.IMinorsModeApi;

/**
 * minors-mode-sdk 入口：持有默认 {@link IMinorsModeApi} 实例（{@link MinorsModeApiImpl}）。
 *
 * <pre>
 *   IMinorsModeApi api = MinorsModeSdk.getApi();
 * </pre>
 */
public final class MinorsModeSdk {

    /** SDK 版本号 */
    public static final String VERSION = "1.0.0";

    private static volatile IMinorsModeApi apiInstance;

    private MinorsModeSdk() {
    }

    /** 获取 SDK API，未替换时为默认实现 {@link MinorsModeApiImpl} */
    public static IMinorsModeApi getApi() {
        if (apiInstance == null) {
            synchronized (MinorsModeSdk.class) {
                if (apiInstance == null) {
                    apiInstance = new MinorsModeApiImpl();
                    MinorsModeLog.i("getApi: 创建默认实现 MinorsModeApiImpl, SDK 版本 " + VERSION);
                }
            }
        }
        return apiInstance;
    }

    /** 替换 SDK API 实现；传 null 时下次获取恢复默认实现 */
    public static void setApi(IMinorsModeApi api) {
        synchronized (MinorsModeSdk.class) {
            apiInstance = api;
        }
        MinorsModeLog.i("setApi: " + (api == null ? "恢复默认实现" : api.getClass().getName()));
    }

    /** 开关 SDK 自身的 debug/info 日志（warn/error 始终输出），默认开启 */
    public static void setLogEnabled(boolean enable) {
        MinorsModeLog.setEnabled(enable);
    }

}
