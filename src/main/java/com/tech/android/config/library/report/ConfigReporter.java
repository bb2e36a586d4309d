package com.tech.android.config.library.report;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tech.android.base.util.PersistentCache;
import com.tech.android.config.library.bean.report.IReportBean;
import com.tech.android.config.library.bean.report.wrap.ConfigClickReport;
import com.tech.android.config.library.bean.report.wrap.ConfigShowReport;
import com.tech.android.util.GsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts shows and clicks per event and key. The counts of each cache key are kept in the
 * "config_report" store, starting from the bean's init map the first time the key is seen.
 */
public class ConfigReporter implements ReportSink {

    private static final String STORE = "config_report";

    @Override
    public synchronized void reportSystem(IReportBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getAddedAction())) {
            return;
        }
        String cacheKey = bean.assembleCacheKey();
        PersistentCache store = PersistentCache.getNamed(STORE);
        Map<String, String> counts = null;
        String json = store.getString(cacheKey, "");
        if (!TextUtils.isEmpty(json)) {
            counts = GsonUtils.fromJson(json, new TypeToken<HashMap<String, String>>() {
            }.getType());
        }
        if (counts == null) {
            counts = new HashMap<>(bean.getInitEventMap());
        }
        int count = 0;
        try {
            count = Integer.parseInt(counts.get(bean.getAddedAction()));
        } catch (NumberFormatException e) {
            // a missing or bad count starts again from 0
        }
        counts.put(bean.getAddedAction(), String.valueOf(count + 1));
        store.putString(cacheKey, GsonUtils.toJson(counts));
    }

    @Override
    public void reportSystemConfigByClick(String id) {
        reportSystem(new ConfigClickReport(id));
    }

    @Override
    public void reportSystemConfigByShow(String id) {
        reportSystem(new ConfigShowReport(id));
    }
}
