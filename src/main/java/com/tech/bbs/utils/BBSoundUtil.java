package com.tech.bbs.utils;

import com.quanevan.R;

/**
 * The UI's own sounds: button clicks and the short sounds screens ask for.
 */
public class BBSoundUtil {
    private static final BBSoundUtil INSTANCE = new BBSoundUtil();

    public static BBSoundUtil get() {
        return INSTANCE;
    }

    public void playSound(int resId) {
        SoundUtil.get().playEffect(resId);
    }

    public void playClickSound() {
        playSound(R.raw.eshop_audio_click);
    }
}
