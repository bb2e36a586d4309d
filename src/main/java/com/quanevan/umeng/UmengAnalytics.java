/*
 * Gives one shared object whose methods forward analytics calls to UmengAnalysisManager and, for
 * some methods, also to AiolosAnalysisManager. It keeps no state of its own beyond the holder's
 * single instance, so methods can be called in any order. Some methods check their strings with
 * TextUtils.isEmpty and return silently when the check fails. String payloads are parsed with
 * Gson, either into a generic map or into a game bean. Each game method copies its bean's fields
 * into a map under fixed keys and reports it through onEventObject under a fixed event id.
 */
package com.quanevan.umeng;

import android.content.Context;
import android.text.TextUtils;

import com.quanevan.app.App;
import com.quanevan.utils.UIUtil2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tech.bbs.analysis.proxy.AiolosAnalysisManager;
import com.tech.bbs.analysis.proxy.UmengAnalysisManager;
import com.tech.bbs.baseservice.module.umeng.BonusCollectBean;
import com.tech.bbs.baseservice.module.umeng.BuyCollectBean;
import com.tech.bbs.baseservice.module.umeng.LevelCollectBean;
import com.tech.bbs.baseservice.module.umeng.PayCollectBean;
import com.tech.bbs.baseservice.module.umeng.UseCollectBean;
import com.tech.bbs.utils.UserUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 统计埋点类
 */
@Deprecated
public class UmengAnalytics {

    /*单例模式*/

    public static synchronized UmengAnalytics get() {
        // The holder class is loaded, and INSTANCE created, only on the first call here, and JVM
        // class initialization makes that creation happen once.
        return UmengAnalyticsHolder.getInstance();
    }

    /**
     * Lazy-holder idiom: nesting the instance here keeps it from being built when UmengAnalytics
     * itself loads.
     */
    private static class UmengAnalyticsHolder {
        private static final UmengAnalytics INSTANCE = new UmengAnalytics();

        static UmengAnalytics getInstance() {
            return INSTANCE;
        }

    }

    /**
     * Package-private, so code outside this package can only reach the object through get().
     */
    UmengAnalytics() {
        //禁止外部实例化
    }

    public void init() {
    }

    /*常规信息统计*/

    /**
     * 统计
     */
    public void onEvent(Context context, String eventId, String tag) {

        UmengAnalysisManager.getInstance().trackEvent(context, eventId, tag);
    }

    /**
     * 计算事件发生的次数
     */
    public void onEvent(Context context, String eventId) {

        UmengAnalysisManager.getInstance().trackSimpleEvent(context, eventId);
    }

    /**
     * 比onEvent多一个统计事件标签的功能
     */
    public void onEvent(Context context, String eventId, Map<String, String> map) {
        UmengAnalysisManager.getInstance().trackEventWithProperties(context, eventId, map);
    }

    /*高级功能: 任务/用户交互*/

    /**
     * 将JSON字符串解析为属性表后上报
     */
    public void onEventObject(String eventId, String properties) {

        // The anonymous TypeToken subclass captures the full generic type, so Gson builds a
        // HashMap<String, Object> rather than a raw map. Under Gson's default handling, JSON
        // numbers become Double, so {"n":3} yields n=3.0. A null or empty string gives a null map,
        // which is passed on as is. Malformed JSON throws JsonSyntaxException, and nothing here
        // catches it.
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        Map<String, Object> map = new Gson().fromJson(properties, type);

        // The application context from App.getInstance() is used because this overload takes no
        // Context.
        UmengAnalysisManager.getInstance().trackEventWithObjects(App.getInstance(), eventId, map);

    }

    /**
     * 上报带对象属性的事件
     */
    public void onEventObject(String eventId, Map<String, Object> map) {

        UmengAnalysisManager.getInstance().trackEventWithObjects(App.getInstance(), eventId, map);

    }

    /*高级功能: 页面统计*/

    /**
     * 统计页面
     */
    public void beginPage(String pageName) {

        UmengAnalysisManager.getInstance().beginPage(pageName);

    }

    /**
     * 结束页面计时
     */
    public void onPageEnd(String pageName) {

        UmengAnalysisManager.getInstance().onPageEnd(pageName);
    }

    /**
     * 结束页面计时
     */
    public void endPage(String pageName) {

        UmengAnalysisManager.getInstance().endPage(pageName);
    }


    public void onPageStart(String pageName) {

        UmengAnalysisManager.getInstance().onPageStart(pageName);
    }

    /**
     * 开始事件计时
     */
    public void onEventBegin(String eventId, String primaryString, String secondString) {

        UmengAnalysisManager.getInstance().onEventBegin(eventId, primaryString, secondString);
    }

    /**
     * 结束事件计时
     */
    public void onEventEnd(Context context, String eventId, String primaryString, String secondString) {

        UmengAnalysisManager.getInstance().trackEventWithValue(context, eventId, primaryString, secondString);
    }

    /**
     * 软件中断统计
     */
    public void onKillProcess(Context context) {

        UmengAnalysisManager.getInstance().onKillProcess(context);
    }

    public void sendDuration(String idString, String timer, int duration) {

        UmengAnalysisManager.getInstance().sendDuration(idString, timer, duration);
    }


    /**
     * An empty or null id reports nothing. Otherwise the event goes through onEventValue with no
     * properties and value as its number.
     */
    public void sendEventValue(String eventId, int value) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        onEventValue(App.getInstance(), eventId, null, value);
    }

    /**
     * Builds a one-entry map; for example key "tab", value "home" and duration 5 report {tab=home}
     * with number 5. Any empty argument drops the event.
     */
    public void sendEventValueWithMap(String eventId, String key, String value, int duration) {
        if (TextUtils.isEmpty(eventId) || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        Map<String, String> properties = new HashMap<>();
        properties.put(key, value);
        onEventValue(App.getInstance(), eventId, properties, duration);
    }

    public void sendEvent(String eventId, String value) {
        UmengAnalysisManager.getInstance().recordEvent(eventId, value);
    }

    /**
     * 统计
     */
    public void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
        UmengAnalysisManager.getInstance().trackEventWithPriority(context, eventId, map, value);

    }

    public void sendEvent(String idString, Map map) {

        UmengAnalysisManager.getInstance().sendEvent(idString, map);
    }

    public void sendEvent(String idString) {

        UmengAnalysisManager.getInstance().recordEvent(idString);
    }

    public void sendEventWithMap(String idString, String key, String value) {

        UmengAnalysisManager.getInstance().recordEvent(idString, key, value);
    }


    /**
     * The user's age string becomes the map key and the key argument becomes its value. For
     * example, age "25" and key "vip" give {25=vip}, and value is passed as the event number.
     */
    public void sendEventValueWithAge(String eventId, String key, int value) {
        if (TextUtils.isEmpty(eventId) || TextUtils.isEmpty(key)) {
            return;
        }
        Map<String, String> properties = new HashMap<>();
        properties.put(UserUtil.getUserAge(), key);
        onEventValue(App.getInstance(), eventId, properties, value);
    }

    /**
     * add age value
     */
    public void sendEventWithAge(String idString, String age) {

        UmengAnalysisManager.getInstance().recordEvent(idString, age);
    }

    public void um4Lang(String eventId, String eventLabel) {
        // Reports three strings: the language group as the key, and the Chinese language name
        // joined to the label with "_" as the value, so label "open" becomes "<name>_open".
        UmengAnalysisManager.getInstance().recordEvent(eventId, UIUtil2.getLangGroup(), UIUtil2.getLanguageChinese() + "_" + eventLabel);
    }

    /*其余扩展: Aiolos*/

    public void sendEvent4Aiolos(String eventID, String key, String value) {
        // Picks the Aiolos overload by which strings are present. Neither key nor value sends the
        // id alone. A key without a value sends id and key. Any other case, including an empty key
        // with a non-empty value, sends all three.
        if (TextUtils.isEmpty(eventID)) {
            return;
        }
        if (TextUtils.isEmpty(key) && TextUtils.isEmpty(value)) {
            AiolosAnalysisManager.getInstance().recordEvent(eventID);
            return;
        }
        if (!TextUtils.isEmpty(key) && TextUtils.isEmpty(value)) {
            AiolosAnalysisManager.getInstance().recordEvent(eventID, key);
            return;
        }
        AiolosAnalysisManager.getInstance().recordEvent(eventID, key, value);
    }

    /**
     * Umeng always receives the event; Aiolos receives it too only when the flag is set. The id is
     * not checked for emptiness here.
     */
    public void sendEvent(String eventID, boolean isToAiolos) {
        sendEvent(eventID);
        if (isToAiolos) {
            AiolosAnalysisManager.getInstance().recordEvent(eventID);
        }
    }

    public void sendEvent(String eventID, String tag, boolean isToAiolos) {
        // An empty id stops the event for both services. When a tag is present, Aiolos gets the
        // trimmed id while Umeng gets it untrimmed.
        if (TextUtils.isEmpty(eventID)) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            if (isToAiolos) {
                AiolosAnalysisManager.getInstance().recordEvent(eventID);
            }
            sendEvent(eventID);
        } else {
            if (isToAiolos) {
                AiolosAnalysisManager.getInstance().recordEvent(eventID.trim(), tag);
            }
            sendEvent(eventID, tag);
        }

    }

    /**
     * eventId must be non-null when isToAiolos is true, because it is trimmed before the Aiolos
     * call. Umeng always receives the untrimmed id through the three-argument sendEventWithMap.
     */
    public void sendEventWithMap(String eventId, String key, String value, boolean isToAiolos) {
        if (TextUtils.isEmpty(value)) {
            if (isToAiolos) {
                AiolosAnalysisManager.getInstance().recordEvent(eventId.trim(), key);
            }
        } else {
            if (isToAiolos) {
                AiolosAnalysisManager.getInstance().recordEvent(eventId.trim(), key, value);
            }
        }
        sendEventWithMap(eventId, key, value);
    }


    /**
     * event, key and value are all required. Without num, the map is {key=value}. With num, value
     * becomes the map key and key is passed separately, so key "page", value "home" and num "3"
     * give startTrack(event, "page", {home=3}).
     */
    public void startTrack(String event, String key, String value, String num) {
        Map<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(event)) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (TextUtils.isEmpty(num)) {
            params.put(key, value);
            AiolosAnalysisManager.getInstance().startTrack(event, params);
        } else {
            params.put(value, num);
            AiolosAnalysisManager.getInstance().startTrack(event, key, params);
        }
    }


    /*游戏*/

    /**
     * 游戏-关卡
     */
    public void uGameLevel(String data) {
        // Empty input is dropped before parsing. Gson can still return null, for example for
        // whitespace-only text, hence the null check below. Malformed JSON throws and is not
        // caught. The bean's level, status, duration and user level are reported as
        // um_plus_game_level.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        Gson gson = new Gson();
        LevelCollectBean levelCollectBean = gson.fromJson(data, LevelCollectBean.class);
        if (levelCollectBean == null) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("game_level", levelCollectBean.getLevel());
        dataMap.put("game_status", levelCollectBean.getStatus());
        dataMap.put("game_duration", levelCollectBean.getDuration());
        dataMap.put("game_user_level", levelCollectBean.getUserLevel());
        onEventObject("um_plus_game_level", dataMap);
    }

    /**
     * 游戏-触发奖金
     */
    public void uGameBonus(String data) {
        // The same parse-and-guard flow as uGameLevel, reporting bonus source, coin, level and
        // user level as um_plus_game_bonus.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        Gson gson = new Gson();
        BonusCollectBean bonusCollectBean = gson.fromJson(data, BonusCollectBean.class);
        if (bonusCollectBean == null) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("game_bonus_source", bonusCollectBean.getBonusSource());
        dataMap.put("game_coin", bonusCollectBean.getCoin());
        dataMap.put("game_level", bonusCollectBean.getLevel());
        dataMap.put("game_user_level", bonusCollectBean.getUserLevel());
        onEventObject("um_plus_game_bonus", dataMap);
    }

    /**
     * 游戏-购买道具
     */
    public void uGameBuy(String data) {
        // Parses a BuyCollectBean and reports item, amount, coin, level and user level as
        // um_plus_game_buy. Empty input or a null parse result sends nothing.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        Gson gson = new Gson();
        BuyCollectBean buyCollectBean = gson.fromJson(data, BuyCollectBean.class);
        if (buyCollectBean == null) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("game_item", buyCollectBean.getItem());
        dataMap.put("game_amount", buyCollectBean.getAmount());
        dataMap.put("game_coin", buyCollectBean.getCoin());
        dataMap.put("game_level", buyCollectBean.getLevel());
        dataMap.put("game_user_level", buyCollectBean.getUserLevel());
        onEventObject("um_plus_game_buy", dataMap);
    }

    /**
     * 游戏-消耗道具
     */
    public void uGameUse(String data) {
        // Uses the same five keys as uGameBuy, but reads them from a UseCollectBean and reports
        // under um_plus_game_use.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        Gson gson = new Gson();
        UseCollectBean useCollectBean = gson.fromJson(data, UseCollectBean.class);
        if (useCollectBean == null) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("game_item", useCollectBean.getItem());
        dataMap.put("game_amount", useCollectBean.getAmount());
        dataMap.put("game_coin", useCollectBean.getCoin());
        dataMap.put("game_level", useCollectBean.getLevel());
        dataMap.put("game_user_level", useCollectBean.getUserLevel());
        onEventObject("um_plus_game_use", dataMap);
    }

    /**
     * 游戏-支付
     */
    public void uGamePay(String data) {
        // Carries the most properties of the game events: cash, source, coin, item, amount, level
        // and user level, reported as um_plus_game_pay. Empty input or a null bean is dropped
        // silently.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        Gson gson = new Gson();
        PayCollectBean payCollectBean = gson.fromJson(data, PayCollectBean.class);
        if (payCollectBean == null) {
            return;
        }
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("game_cash", payCollectBean.getCash());
        dataMap.put("game_source", payCollectBean.getSource());
        dataMap.put("game_coin", payCollectBean.getCoin());
        dataMap.put("game_item", payCollectBean.getItem());
        dataMap.put("game_amount", payCollectBean.getAmount());
        dataMap.put("game_level", payCollectBean.getLevel());
        dataMap.put("game_user_level", payCollectBean.getUserLevel());
        onEventObject("um_plus_game_pay", dataMap);
    }

}
