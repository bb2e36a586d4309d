package com.tech.bbs.analysis.interfaces;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

import com.tech.bbs.base.analytics.EventTracker;

/**
 * Groups the page, event, location and ug* calls. The ug* calls take levels, items, prices and
 * sources.
 */
public interface AnalyticsAdapter extends EventTracker {

    void onEventBegin(String eventId, String page, String kill);


    void beginPage(String page);


    void onPageStart(String pageName);


    void endPage(String page);


    void onPageEnd(String pageName);


    void onPause(Activity activity);


    void onResume(Activity activity);


    void onKillProcess(Context context);


    void sendDuration(String eventId, String type, int duration);


    void trackEvent(Context context, String eventId, String label);

    void trackSimpleEvent(Context context, String eventId);


    void trackEventWithProperties(Context context, String eventId, Map<String, String> properties);


    void trackEventWithObjects(Context context, String eventId, Map<String, Object> properties);


    /**
     * Same as trackEventWithProperties plus an int priority. This interface does not define the
     * priority's range.
     */
    void trackEventWithPriority(Context context, String eventId, Map<String, String> properties, int priority);


    void trackEventWithValue(Context context, String eventId, String key, String value);


    void setLocation(double latitude, double longitude, int accuracy);

    void sendEvent(String eventId, Map<String, String> params);


    void ugStartLevel(String level);


    void ugFinishLevel(String level);


    void ugFailLevel(String level);


    void ugSetPlayerLevel(int level);


    void ugBuy(String item, int number, float price);


    void ugOnProfileSignIn(String userId);


    void ugUse(String item, int number, float price);


    void ugBonus(String item, int number, float price, int source);


    /**
     * This overload takes no item, count or price, only a coin amount and a source.
     */
    void ugBonus(float coin, int source);

    /**
     * Takes the Context and the app key. The other calls presumably rely on this having run first,
     * but the interface does not enforce that order.
     */
    void initSdk(Context context, String appKey);
}
