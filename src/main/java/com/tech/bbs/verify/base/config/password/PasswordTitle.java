/*
 * Holds string resource ids for password screen titles, hints and validation text. Callers
 * overwrite the public fields they need after construction.
 */
package com.tech.bbs.verify.base.config.password;

import com.tech.bbs.verify.base.R;

/**
 * 密码验证模块标题文案配置。
 */
public class PasswordTitle {
    public int setTxt;
    public int confirmTxt;
    public int modTxt;
    public int forgetTxt;
    public int invalidTxt;
    public int lastStepTxt;
    public int hintText;

    /**
     * Every field starts as the same title_activity_verify resource, so any text left unset shows
     * that generic title.
     */
    public PasswordTitle() {
        this.setTxt = R.string.title_activity_verify;
        this.confirmTxt = R.string.title_activity_verify;
        this.modTxt = R.string.title_activity_verify;
        this.forgetTxt = R.string.title_activity_verify;
        this.invalidTxt = R.string.title_activity_verify;
        this.lastStepTxt = R.string.title_activity_verify;
        this.hintText = R.string.title_activity_verify;
    }
}
