package com.tech.android.analysis.sharjah;

import android.text.TextUtils;

import com.tech.android.analysis.sharjah.bean.UserBehaviorEntry;
import com.tech.android.analysis.sharjah.db.SharjahDBManager;
import com.tech.bbs.AppLauncher;
import com.tech.bbs.analysis.aiolos.AiolosManager;
import com.tech.bbs.analysis.proxy.AiolosAnalysisManager;
import com.tech.bbs.base.proxy.AnalysisManager;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import standin.analytics.AnalyticsServerStandIn;

/** The running app with Sharjah pointed at the analytics stand-in of StandIns (one start per test class: Main can't be recreated). */
final class SharjahTestApp {

    static void start() throws Exception {
        new AppLauncher().launch(60_000);
        // What PluginAiolos (it waits in pending/) does at start and after consent: Sharjah takes
        // its session and device info from Aiolos.
        AiolosManager.getConfig().setAppKey("app-key");
        AiolosManager.start();
        AiolosManager.stop();
        long end = System.currentTimeMillis() + 10000;
        while (TextUtils.isEmpty(AiolosAnalysisManager.getInstance().getDeviceInitInfo())
                && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        // The start keeps its own page events (e.g. the opening video's screen); the tests count theirs.
        SharjahDBManager.getInstance().deleteInfo(UserBehaviorEntry.class, null);
    }

    /** Records events the way the shop does; PluginSharjah sends them in batches of 20. */
    static void record(String prefix, int count) {
        for (int i = 0; i < count; i++) {
            AnalysisManager.sharjah().recordEvent(prefix + i, new HashMap<>());
        }
    }

    /** The event codes of each Sharjah request, once count of them have come in (or after 10 s). */
    static List<List<String>> batches(AnalyticsServerStandIn server, int count) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            List<List<String>> batches = new ArrayList<>();
            for (AnalyticsServerStandIn.Received r : server.getReceived()) {
                if (r.path.endsWith("ActionData/EventData")) {
                    JSONArray entries = new JSONArray(r.body);
                    List<String> codes = new ArrayList<>();
                    for (int i = 0; i < entries.length(); i++) {
                        codes.add(entries.getJSONObject(i).getString("EventCode"));
                    }
                    batches.add(codes);
                }
            }
            if (batches.size() >= count || System.currentTimeMillis() > end) {
                return batches;
            }
            Thread.sleep(100);
        }
    }
}
