/*
 * Holds app-wide switches and timings in one lazily created singleton that is persisted as JSON
 * through SpHelper under the COMMON_CONFIG key. get() builds it from the stored JSON on first use
 * and falls back to the field defaults. The update methods change it only in memory, either from
 * plain values or from JSON strings with optional keys, and save() writes the whole object back.
 */
package com.jalnoren.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jalnoren.utils.SpHelper;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonConfig {

    /**
     * Declared volatile so that the double-checked locking in get() publishes a fully built
     * instance to other threads.
     */
    private static volatile CommonConfig instance;

    /**
     * Serves only as a holder for the preference key constant.
     */
    public @interface SpKey {
        String KEY_SP = "COMMON_CONFIG";
    }

    public long interstitial_interval_seconds_show = 180;

    /**
     * 切换是否显示评星对话框
     */
    public boolean switch_rate = false;

    /**
     * bugly 是否开启，默认开启
     */
    public boolean switch_bugly = true;

    // 往期内容修改跳转限制，是true 限制 ，否则不限制
    public boolean wallViewLimitPage = true;
    // 往期内容 首页svga播放，true 隐藏
    public boolean wallViewHideSvga = true;

    // 游戏第一次进入是否展示插屏广告，true 播，false 不播
    public boolean gameStartAdInterstitial = true;

    // 游戏第一次进入插屏广告的定时器
    public long gameFirstInterstitialTimer = 10;

    // 是否禁用ad thread handler的多重handler发送消息
    public boolean disable_ad_thread_handler = false;

    public static CommonConfig get() {
        if (instance == null) {
            synchronized (CommonConfig.class) {
                if (instance == null) {
                    instance = create();
                }
            }
        }
        return instance;
    }

    private static CommonConfig create() {
        String jsonConfig = SpHelper.getString(SpKey.KEY_SP, "");
        CommonConfig temp = null;
        // Empty storage, or JSON that Gson maps to null, yields a fresh object with the declared
        // defaults.
        if (!TextUtils.isEmpty(jsonConfig)) {
            temp = new Gson().fromJson(jsonConfig, CommonConfig.class);
        }
        return temp == null ? new CommonConfig() : temp;
    }


    public void save() {
        // Gson serializes every non-static field, so values changed by the update methods are
        // stored only once this runs.
        SpHelper.putString(SpKey.KEY_SP, new Gson().toJson(this));
        LogUtil.e("CommonConfig",toString());
    }

    @NonNull
    @Override
    public String toString() {
        // The last two labels differ from the field names that Gson writes, so the logged names
        // and the stored names do not match for those entries.
        return "CommonConfig{" +
                "interstitial_interval_seconds_show=" + interstitial_interval_seconds_show +
                ", switch_rate=" + switch_rate +
                ", switch_bugly=" + switch_bugly +
                ", wallViewLimitPage=" + wallViewLimitPage +
                ", wallViewHideSvga=" + wallViewHideSvga +
                ", gameStartAdInterstitial=" + gameStartAdInterstitial +
                ", gameFirstInterstitialTimer=" + gameFirstInterstitialTimer +
                ", disable_ad_thread_handler=" + disable_ad_thread_handler +
                ", interstitial_loadingDisplayDays=" + interstitialLoadingDisplayDays +
                ", interstitial_enableLoadingEnd=" + interstitialEnableLoadingEnd +
                '}';
    }

    /**
     * 往期内容修改跳转限制 和 首页svga
     */
    public void updateWallViewConfig(String config) {
        try {
            if (TextUtils.isEmpty(config)) return;
            try {
                JSONObject jsonObject = new JSONObject(config);
                // Keys are optional, and an absent key keeps the current value. Parsing stops at
                // the first bad value: with {"isLimitPage":false,"hideSvga":"x"},
                // wallViewLimitPage is already false when getBoolean throws, and wallViewHideSvga
                // is left unchanged.
                if (jsonObject.has("isLimitPage")) {
                    wallViewLimitPage = jsonObject.getBoolean("isLimitPage");
                }

                if (jsonObject.has("hideSvga")) {
                    wallViewHideSvga = jsonObject.getBoolean("hideSvga");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 游戏第一次进入是否展示插屏广告及其定时器配置
     */
    public void updatePackInterstitialConfig(String config) {
        try {
            if (TextUtils.isEmpty(config)) return;
            try {
                JSONObject jsonObject = new JSONObject(config);
                if (jsonObject.has("gameStartAdInterstitial")) {
                    gameStartAdInterstitial = jsonObject.getBoolean("gameStartAdInterstitial");
                }

                // The JSON key is gameFirstInterstitialTime while the field is
                // gameFirstInterstitialTimer.
                if (jsonObject.has("gameFirstInterstitialTime")) {
                    gameFirstInterstitialTimer = jsonObject.getLong("gameFirstInterstitialTime");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 插屏展示的时间间隔
     *
     * @param interstitial_interval_seconds_show 间隔时间，单位为秒
     */
    public void updateInterstitialInterval(long interstitial_interval_seconds_show) {
        // Stored as given, with no range check, and written to storage only after save().
        this.interstitial_interval_seconds_show = interstitial_interval_seconds_show;
    }

    /**
     * 切换是否显示评星对话框
     */
    public void updateSwitchRate(boolean switch_rate) {
        this.switch_rate = switch_rate;
    }

    /**
     * bugly 的开关
     */
    public void updateSwitchBugly(boolean switch_bugly) {
        this.switch_bugly = switch_bugly;
    }

    /**
     * 是否禁用ad thread handler的多重handler发送消息
     */
    public void updateDisableAdThreadHandler(boolean disable_ad_thread_handler) {
        this.disable_ad_thread_handler = disable_ad_thread_handler;
    }

    /**
     * 插屏配置
     */
    //loading天数配置，默认为-1
    public int interstitialLoadingDisplayDays = -1;
    //loading结束后是否继续展示，默认为false
    public boolean interstitialEnableLoadingEnd = false;

    /**
     * Follows the same rules as the other JSON updaters (optional keys, and values parsed before a
     * failing key are kept), but catches only JSONException.
     */
    public void updateInterstitialConfig(String config) {
        if (TextUtils.isEmpty(config)) return;
        try {
            JSONObject jsonObject = new JSONObject(config);
            if (jsonObject.has("loadingDisplayDays")) {
                interstitialLoadingDisplayDays = jsonObject.getInt("loadingDisplayDays");
            }
            if (jsonObject.has("enableLoadingEnd")) {
                interstitialEnableLoadingEnd = jsonObject.getBoolean("enableLoadingEnd");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
