/*
 * Keeps app-wide ad, rating, update and wall-page settings in one lazily built instance. get()
 * builds it once from a JSON string that SpUtil stores under COMMON_CONFIG, parsed with Gson, and
 * uses the field defaults when nothing is stored. The update methods change fields in memory only.
 * save() writes the whole object back as JSON and logs it, so a change reaches storage only if
 * save follows. Gson builds the object through the no-argument constructor, so any field missing
 * from the stored JSON keeps its initializer value.
 */
package com.quanevan.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quanevan.utils.SpUtil;
import com.google.gson.Gson;
import com.tech.bbs.base.proxy.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonConfig {
    /**
     * Declared volatile so that a thread reading it outside the lock in get() sees a fully built
     * object.
     */
    private static volatile CommonConfig instance;
    public long interstitial_interval_seconds_show = 180; // 插屏展示间隔的秒数
    public boolean switch_rate = false; // 是否显示五星评分界面
    public boolean switch_bugly = true; // 是否调用bugly的初始化方法，默认true
    public long force_update = 0; // 强制更新的过期日期
    public boolean wallViewLimitPage = true;    //墙页面是否限制新页面
    public boolean wallViewHideSvga = true;    //墙页面是否隐藏svga
    public boolean gameStartAdInterstitial = true;
    public long gameFirstInterstitialTimer = 10;
    /**
     * Stays -1 until updateInterstitialConfig reads a loadingDisplayDays key.
     */
    public int interstitialLoadingDisplayDays = -1;
    public boolean interstitialEnableLoadingEnd = false;
    public boolean disable_ad_thread_handler = false; // 是否禁用AdCloseThreadHandler

    private static CommonConfig create() {
        // The empty default means nothing has been saved yet, and in that case the defaults from
        // the field initializers are used.
        String configStr = SpUtil.getString(SpKey.KEY_SP, "");
        CommonConfig config = null;
        if (!TextUtils.isEmpty(configStr)) {
            config = new Gson().fromJson(configStr, CommonConfig.class);
        }
        // fromJson returns null for the JSON text null, so a fresh default object is used instead.
        if (config == null) {
            config = new CommonConfig();
        }
        return config;
    }

    /**
     * 获取CommonConfig实例
     *
     * @return CommonConfig实例
     */
    public static CommonConfig get() {
        // The outer check skips locking once the instance exists. The inner check, made under the
        // lock, stops two threads that both saw null from each calling create.
        if (instance == null) {
            synchronized (CommonConfig.class) {
                if (instance == null) {
                    instance = create();
                }
            }
        }
        return instance;
    }

    /**
     * Gson serializes every non-static field, so the static instance is left out. Values set by
     * the update methods reach storage only here.
     */
    public void save() {
        SpUtil.putString(SpKey.KEY_SP, new Gson().toJson(this));
        LogUtil.e("CommonConfig", this.toString());
    }

    @NonNull
    @Override
    public String toString() {
        // Lists all eleven fields. The last two labels use underscore names that differ from the
        // Java field names.
        return "CommonConfig{" +
                "interstitial_interval_seconds_show=" + interstitial_interval_seconds_show +
                ", switch_rate=" + switch_rate + ", force_update=" + force_update + ", switch_bugly=" + switch_bugly
                + ", wallViewLimitPage=" + wallViewLimitPage + ", wallViewHideSvga=" + wallViewHideSvga
                + ", gameStartAdInterstitial=" + gameStartAdInterstitial
                + ", gameFirstInterstitialTimer=" + gameFirstInterstitialTimer
                + ", disable_ad_thread_handler=" + disable_ad_thread_handler
                + ", interstitial_loadingDisplayDays=" + interstitialLoadingDisplayDays
                + ", interstitial_enableLoadingEnd=" + interstitialEnableLoadingEnd
                + '}';
    }

    /**
     * 更新disable_ad_thread_handler字段
     */
    public void updateDisableAdThreadHandler(boolean disable_ad_thread_handler) {
        // Changes memory only, so save() must follow for the value to persist.
        this.disable_ad_thread_handler = disable_ad_thread_handler;
    }

    /**
     * @param force_update 更新force_update字段
     */
    public void updateForceDate(long force_update) {
        this.force_update = force_update;
    }

    /**
     * 更新loadingDisplayDays字段，更新enableLoadingEnd字段
     *
     * @param config json配置
     */
    public void updateInterstitialConfig(String config) {
        // A null or empty config leaves both fields as they are. Each key is applied only if
        // present, so {"loadingDisplayDays":3} sets the days to 3 and keeps enableLoadingEnd.
        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject json = new JSONObject(config);
                if (json.has("loadingDisplayDays")) {
                    // If this succeeds and enableLoadingEnd then fails to parse, the days value
                    // stays updated because nothing is rolled back.
                    interstitialLoadingDisplayDays = json.getInt("loadingDisplayDays");
                }
                if (json.has("enableLoadingEnd")) {
                    interstitialEnableLoadingEnd = json.getBoolean("enableLoadingEnd");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 更新interstitial_interval_seconds_show字段
     *
     * @param second 间隔时间
     */
    public void updateInterstitialInterval(long second) {
        interstitial_interval_seconds_show = second;
    }

    /**
     * 更新gameStartAdInterstitial字段，更新gameFirstInterstitialTimer字段
     *
     * @param config json配置
     */
    public void updatePackInterstitialConfig(String config) {
        // The inner catch handles parse errors; the outer catch takes any other exception. In both
        // cases any key already applied stays set.
        try {
            if (!TextUtils.isEmpty(config)) {
                try {
                    JSONObject json = new JSONObject(config);
                    if (json.has("gameStartAdInterstitial")) {
                        gameStartAdInterstitial = json.getBoolean("gameStartAdInterstitial");
                    }
                    if (json.has("gameFirstInterstitialTime")) {
                        // The JSON key is gameFirstInterstitialTime while the field name ends in
                        // Timer. getLong also accepts a numeric string such as "15".
                        gameFirstInterstitialTimer = json.getLong("gameFirstInterstitialTime");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 更新switch_bugly字段
     *
     * @param enabled 是否允许调用bugly的初始化
     */
    public void updateSwitchBugly(boolean enabled) {
        switch_bugly = enabled;
    }

    /**
     * 更新switch_rate字段
     *
     * @param enabled 是否允许显示五星评分界面
     */
    public void updateSwitchRate(boolean enabled) {
        switch_rate = enabled;
    }


    /**
     * 更新wallViewLimitPage字段，更新wallViewHideSvga字段
     *
     * @param config json配置
     */
    public void updateWallViewConfig(String config) {
        try {
            if (!TextUtils.isEmpty(config)) {
                try {
                    JSONObject json = new JSONObject(config);
                    if (json.has("isLimitPage")) {
                        // The keys isLimitPage and hideSvga map to wallViewLimitPage and
                        // wallViewHideSvga, and an absent key keeps the current value.
                        wallViewLimitPage = json.getBoolean("isLimitPage");
                    }
                    if (json.has("hideSvga")) {
                        wallViewHideSvga = json.getBoolean("hideSvga");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * An annotation type used here only as a holder for the storage key constant.
     */
    public @interface SpKey {
        String KEY_SP = "COMMON_CONFIG";
    }


}
