/*
 * Singleton that sends reward video events through ExternalStorageNotifier: a plain close event,
 * and a back event whose TYPE extra says whether playback succeeded.
 */
package com.quanevan.plugin.adbase.rewardvideo;

import com.quanevan.utils.ExternalStorageNotifier;

import org.jetbrains.annotations.NotNull;

public final class RewardEvents {
    @NotNull
    public static final String CLOSE_ACTION = "REWARD_CALLBACK_CLOSE_NAME";
    //回退时广播，回退，1，Type:是否播放成功(0 失败，1成功）
    @NotNull
    public static final String VIDEO_BACK_ACTION = "REWARD_INCENTIVE_VIDEO_BACK";

    @NotNull
    public static final String START_PLAY_ACTION = "REWARD_START_PLAY_VIDEO";

    @NotNull
    public static final String TYPE_KEY = "TYPE";

    @NotNull
    public static final RewardEvents INSTANCE;

    public final void reportClose() {
        ExternalStorageNotifier.notifyEvent(CLOSE_ACTION);
    }

    /**
     * true sends "1" and false sends "0" under TYPE_KEY, the values the VIDEO_BACK_ACTION comment
     * gives for success and failure.
     */
    public final void reportBack(boolean reward) {
        ExternalStorageNotifier.notifyEventWithExtra(VIDEO_BACK_ACTION, TYPE_KEY, reward ? "1" : "0");
    }

    private RewardEvents() {
    }

    static {
        INSTANCE = new RewardEvents();
    }
}
