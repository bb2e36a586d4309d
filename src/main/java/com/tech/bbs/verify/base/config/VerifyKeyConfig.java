/*
 * Shared string keys for verification key-value pairs, kept in one interface so every reader and
 * writer uses the same spelling.
 */
package com.tech.bbs.verify.base.config;

/**
 * 验证所用到的键值对
 */
public interface VerifyKeyConfig {

    /**
     * Each value matches its constant's name, so a new key stays unique as long as its name does.
     */
    String KEY_AGE = "KEY_AGE";

    String KEY_SHOW_CLOSE = "KEY_SHOW_CLOSE";

    String KEY_IS_AGE_FILTER_MODE = "KEY_IS_AGE_FILTER_MODE";

    String TITLE_KIND = "TITLE_KIND";

    String VERIFY_TYPE = "VERIFY_TYPE";
    String PLACE = "PLACE";
    String IS_VERTICAL = "IS_VERTICAL";
    String REQUEST_CODE = "REQUEST_CODE";
    String REQUEST_EXTRA = "REQUEST_EXTRA";

    String TITLE = "TITLE";

    String SUB_TITLE = "SUB_TITLE";

    String REQUEST_VOICE = "REQUEST_VOICE";

    String VOICE_ID = "VOICE_ID";

    // 强制进入锁屏
    String FORCE_SHOW = "FORCE_SHOW";

    String CLOSE_ROTATE = "CLOSE_ROTATE";

    String IS_GOOGLE = "IS_GOOGLE";


}
