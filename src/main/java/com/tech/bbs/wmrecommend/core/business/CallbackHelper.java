/*
 * Reports the SDK's fixed failure cases to a data callback, each as a numeric code and message:
 * 10000 not initialized, 10001 empty data, 10002 unsupported place, 10003 missing place. When the
 * callback is null, the caller gets nothing and the case is logged as an error instead.
 */
package com.tech.bbs.wmrecommend.core.business;

import com.tech.bbs.wmrecommend.base.WMRLog;
import com.tech.bbs.wmrecommend.core.interfaces.IGetDataCallback;

public class CallbackHelper {

    public static void onEmptyData(IGetDataCallback iGetDataCallback) {
        if (iGetDataCallback != null) {
            iGetDataCallback.fail(10001, "返回空数据");
        } else {
            WMRLog.e("WMR_CORE", "iGetDataCallback == null");
        }
    }

    public static void onInvalidPlace(IGetDataCallback iGetDataCallback) {
        if (iGetDataCallback != null) {
            iGetDataCallback.fail(10003, "位置信息为空");
        } else {
            WMRLog.e("WMR_CORE", "iGetDataCallback == null");
        }
    }

    public static void onUnsupportedPlace(IGetDataCallback iGetDataCallback) {
        if (iGetDataCallback != null) {
            iGetDataCallback.fail(10002, "不支持的位置");
        } else {
            WMRLog.e("WMR_CORE", "iGetDataCallback == null");
        }
    }

    public static void onNotInitialized(IGetDataCallback iGetDataCallback) {
        if (iGetDataCallback != null) {
            iGetDataCallback.fail(10000, "SDK未初始化");
        } else {
            WMRLog.e("WMR_CORE", "iGetDataCallback == null");
        }
    }
}
