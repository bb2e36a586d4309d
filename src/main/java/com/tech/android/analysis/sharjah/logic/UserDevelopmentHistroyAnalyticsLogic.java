package com.tech.android.analysis.sharjah.logic;

import android.text.TextUtils;

import com.tech.android.analysis.sharjah.BusinessLogicManager;
import com.tech.android.analysis.sharjah.bean.UserBehaviorEntry;
import com.tech.android.analysis.sharjah.db.SharjahDBManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Development history: the latest record of each event the user triggered since the last report.
 * It is stored as a history record and sent when the app leaves the foreground.
 */
public class UserDevelopmentHistroyAnalyticsLogic {
    public static final String EVENT_TYPE_DEVELOPMENT_HISTORY = "event_type_development_history";

    private final Map<String, UserBehaviorEntry> latestByEvent = new LinkedHashMap<>();

    /** Keeps the record when it is an event (page records carry no history). */
    public synchronized void syncFilterDevelopmentHistoryToList(UserBehaviorEntry data, String type) {
        if (data == null || TextUtils.isEmpty(data.getEventCode())) {
            return;
        }
        latestByEvent.remove(data.getEventCode());
        latestByEvent.put(data.getEventCode(), data);
    }

    /** Stores the gathered history and sends it with the stored records. */
    public void coerceUploadReport() {
        List<UserBehaviorEntry> history;
        synchronized (this) {
            if (latestByEvent.isEmpty()) {
                return;
            }
            history = new ArrayList<>();
            for (UserBehaviorEntry entry : latestByEvent.values()) {
                UserBehaviorEntry copy = (UserBehaviorEntry) entry.clone();
                copy.setCheckCode(EVENT_TYPE_DEVELOPMENT_HISTORY + ":" + entry.getCheckCode());
                copy.setEventType(EVENT_TYPE_DEVELOPMENT_HISTORY);
                history.add(copy);
            }
            latestByEvent.clear();
        }
        SharjahDBManager.getInstance().insertTransactionForUserBehaviorInfo(history);
        BusinessLogicManager.getInstance().userBehaviorAnalyticsLogic().uploadRecodeInfo();
    }

    public synchronized void reset() {
        latestByEvent.clear();
    }
}
