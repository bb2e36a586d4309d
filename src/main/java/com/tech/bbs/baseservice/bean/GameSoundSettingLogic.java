/*
 * Stores the background and sound-effect volumes in preferences through BBSpUtil, each defaulting
 * to 1 when unset. They are exposed as a JSON string, as on/off flags and through setters. On/off
 * maps to volume 0 or 1, and every setter ignores values outside 0 to 1.
 */
package com.tech.bbs.baseservice.bean;

import androidx.annotation.Keep;

import com.tech.android.util.GsonUtils;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.utils.BBSpUtil;

public class GameSoundSettingLogic {

    private static final String TAG = "GameSoundSetting";

    private static final String SP_KEY_GAME_SOUND_VOLUME = "SP_KEY_GAME_SOUND_VOLUME";    //音效音量
    private static final String SP_KEY_GAME_BG_SOUND_VOLUME = "SP_KEY_GAME_BG_SOUND_VOLUME";//背景音乐/背景声音音量
    private static final float SOUND_EFFECT_VOLUME_DEFAULT = 1f;    //默认音效音量
    private static final float BG_VOLUME_DEFAULT = 1f;  //默认背景音乐/背景声音音量

    /**
     * Reads both stored volumes, falling back to 1, and serializes them through GsonUtils into one
     * JSON string for the caller.
     */
    public static String getSetting() {
        float bg = BBSpUtil.INSTANCE.getFloat(SP_KEY_GAME_BG_SOUND_VOLUME, BG_VOLUME_DEFAULT);
        float sound = BBSpUtil.INSTANCE.getFloat(SP_KEY_GAME_SOUND_VOLUME, SOUND_EFFECT_VOLUME_DEFAULT);

        GameSoundSettingInfo gameSoundSettingInfo = new GameSoundSettingInfo();
        gameSoundSettingInfo.setBgVolume(bg);
        gameSoundSettingInfo.setSoundEffectVolume(sound);

        String result = GsonUtils.toJson(gameSoundSettingInfo);
        LogUtil.i(TAG, "getSetting:" + result);
        return result;
    }

    public static boolean isBgmOn() {
        float bg = BBSpUtil.INSTANCE.getFloat(SP_KEY_GAME_BG_SOUND_VOLUME, BG_VOLUME_DEFAULT);
        // Any positive volume counts as on, for example 0.3; only exactly 0 is off.
        return bg > 0;
    }

    public static boolean isSoundEffectOn() {
        float sound = BBSpUtil.INSTANCE.getFloat(SP_KEY_GAME_SOUND_VOLUME, SOUND_EFFECT_VOLUME_DEFAULT);
        return sound > 0;
    }

    /**
     * Each volume is checked on its own, so (1.5, 0.4) stores only the effect volume 0.4. Accepted
     * doubles are narrowed to float before storing.
     */
    public static void saveSetting(final double bgVolume, final double soundEffectVolume) {

        if (bgVolume >= 0 && bgVolume <= 1) {
            BBSpUtil.INSTANCE.putFloat(SP_KEY_GAME_BG_SOUND_VOLUME, (float) bgVolume);
            LogUtil.i(TAG, "bgVolume:" + bgVolume);
        }

        if (soundEffectVolume >= 0 && soundEffectVolume <= 1) {
            BBSpUtil.INSTANCE.putFloat(SP_KEY_GAME_SOUND_VOLUME, (float) soundEffectVolume);
            LogUtil.i(TAG, "soundEffectVolume:" + soundEffectVolume);
        }

    }

    public static void setBgVolume(final float bgVolume) {
        // Out-of-range input such as -0.1 or 1.2 is ignored without logging, leaving the stored
        // value unchanged.
        if (bgVolume >= 0 && bgVolume <= 1) {
            BBSpUtil.INSTANCE.putFloat(SP_KEY_GAME_BG_SOUND_VOLUME, bgVolume);
            LogUtil.i(TAG, "bgVolume:" + bgVolume);
        }
    }

    public static void setBgmOn(boolean isOn) {
        // The early return keeps a nonzero level: turning on background music already at 0.3
        // leaves it at 0.3. Turning it off writes 0, and turning it on from 0 writes 1, so the
        // earlier level is not restored.
        if (isOn == isBgmOn()) return;
        if (!isOn) {
            setBgVolume(0);
        } else {
            setBgVolume(1);
        }
    }

    public static void setSoundEffectOn(boolean isOn) {
        // Same rule as setBgmOn: no change when the state already matches; otherwise 0 for off and
        // full volume 1 for on.
        if (isOn == isSoundEffectOn()) return;
        if (!isOn) {
            setSoundEffectVolume(0);
        } else {
            setSoundEffectVolume(1);
        }
    }

    public static void setSoundEffectVolume(final float soundEffectVolume) {
        if (soundEffectVolume >= 0 && soundEffectVolume <= 1) {
            BBSpUtil.INSTANCE.putFloat(SP_KEY_GAME_SOUND_VOLUME, soundEffectVolume);
            LogUtil.i(TAG, "soundEffectVolume:" + soundEffectVolume);
        }
    }

    @Keep
    static class GameSoundSettingInfo {
        private float bgVolume = BG_VOLUME_DEFAULT;             //音量 取值0到1
        private float soundEffectVolume = SOUND_EFFECT_VOLUME_DEFAULT;   //音效  取值0到1

        public GameSoundSettingInfo() {
        }

        public float getBgVolume() {
            return bgVolume;
        }

        public float getSoundEffectVolume() {
            return soundEffectVolume;
        }

        public void setBgVolume(float bgVolume) {
            this.bgVolume = bgVolume;
        }

        public void setSoundEffectVolume(float soundEffectVolume) {
            this.soundEffectVolume = soundEffectVolume;
        }
    }
}
