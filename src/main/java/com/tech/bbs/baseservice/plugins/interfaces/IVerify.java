package com.tech.bbs.baseservice.plugins.interfaces;

import android.app.Activity;
import android.view.View;

import androidx.annotation.RestrictTo;

import com.tech.bbs.baseservice.constants.VerifyConstants;
import com.tech.bbs.baseservice.module.verify.IVerifyAdListener;
import com.tech.bbs.baseservice.module.verify.IVerifyClickFeedback;
import com.tech.bbs.baseservice.module.verify.IVerifyCompleteListener;
import com.tech.bbs.baseservice.module.verify.IVerifyFailListener;
import com.tech.bbs.baseservice.module.verify.IVerifyForgetPasswordListener;
import com.tech.bbs.baseservice.module.verify.IVerifyNotchUpdate;
import com.tech.bbs.baseservice.module.verify.IVerifySuccessListener;
import com.tech.bbs.baseservice.plugins.helper.BizVerifyHelper;

import java.lang.ref.WeakReference;

/**
 * 校验
 */
public interface IVerify extends IBasePlugin {

    boolean isBizVerifyRequestVoice();

    /**
     * 获取校验页的Activity Class
     */
    Class<?> getVerifyActivity();

    /**
     * 显示校验页
     */
    void showVerify(Activity activity, Builder builder);

    /**
     * Engine variant: takes record_min, from and age with the builder, and takes no Activity.
     */
    void showVerifyForEngine(Builder builder, int record_min, String from, String age);

    /**
     * 设置密码页
     */
    void showSetPassword(Activity activity, Builder builder);

    //显示流量提醒设置界面
    void showFlowRemindSetting();

    /**
     * Mutable option holder whose fields are public and whose setters return this so calls chain,
     * as in new Builder().setVerifyType(t).setPlace(p).show(activity). No value is checked, so
     * each default below stays until a setter or a direct assignment replaces it.
     */
    class Builder {
        public int verifyType;
        /**
         * 0 until setTitleKind is called.
         */
        public int titleKind = 0;
        /**
         * Written only by the deprecated setTitle(String); setTitle(CharSequence) writes
         * charSequenceTitle, so the two titles are separate fields.
         */
        public String title;
        public CharSequence charSequenceTitle;
        public CharSequence subTitle;
        public String place;
        public IVerifySuccessListener successListener;
        public IVerifyFailListener failListener;
        public IVerifyCompleteListener completeListener;
        public int requestCode;
        // 是否为强制校验
        public boolean forceShow;
        /**
         * Defaults to true; setRequestVoice(false) turns it off.
         */
        public boolean requestVoice = true;
        public int voiceId;
        public String extra;
        public int pwdSetOrModify = 0;
        /**
         * -1 until a value is stored; the setter for this field is named setPostTime.
         */
        public int postResultType = -1;
        // 使用的校验库
        public @VerifyConstants.VerifyLibrary
        String verifyLib = "matrix";
        // 答题点击反馈
        public IVerifyClickFeedback clickCallback;
        /**
         * True by default; setShowAgeClose changes it.
         */
        public boolean showAgeClose = true;
        public boolean isAgeFilterMode = false;
        //是否来自h5
        public Boolean isFromH5 = false;
        //最小年龄
        public int minAge = 16;
        /**
         * Boxed Boolean that stays null until setVertical is called, so unset can be told apart
         * from false; unboxing it while null throws NullPointerException.
         */
        public Boolean vertical;
        // 发起校验的Activity
        private WeakReference<Activity> weakReference;

        public IVerifyForgetPasswordListener forgetPasswordListener;

        public IVerifyNotchUpdate notchUpdateListener;

        // 自定义view
        public View customView;

        public IVerifyAdListener verifyAdListener;

        /**
         * Like the three add methods below, this replaces any earlier listener rather than
         * collecting several.
         */
        public Builder addAnswerClickFeedback(IVerifyClickFeedback cb) {
            this.clickCallback = cb;
            return this;
        }

        public Builder addCompleteListener(IVerifyCompleteListener completeListener) {
            this.completeListener = completeListener;
            return this;
        }

        public Builder addFailListener(IVerifyFailListener failListener) {
            this.failListener = failListener;
            return this;
        }

        public Builder addSuccessListener(IVerifySuccessListener successListener) {
            this.successListener = successListener;
            return this;
        }

        /**
         * Copies every field except weakReference into a new Builder. Object fields such as
         * listeners, customView and both titles are shared by reference with the original, so only
         * the primitive and reference slots are independent. The copy has no Activity until show,
         * showSetPassword or setWeakReference sets one.
         */
        public Builder deepCopy() {
            Builder copy = new Builder();
            copy.verifyType = this.verifyType;
            copy.titleKind = this.titleKind;
            copy.title = this.title;
            copy.place = this.place;
            copy.forceShow = this.forceShow;
            copy.vertical = this.vertical;
            copy.voiceId = this.voiceId;
            copy.successListener = this.successListener;
            copy.failListener = this.failListener;
            copy.completeListener = this.completeListener;
            copy.requestCode = this.requestCode;
            copy.requestVoice = this.requestVoice;
            copy.extra = this.extra;
            copy.postResultType = this.postResultType;
            copy.pwdSetOrModify = this.pwdSetOrModify;
            copy.verifyLib = this.verifyLib;
            copy.clickCallback = this.clickCallback;
            copy.showAgeClose = this.showAgeClose;
            copy.minAge = this.minAge;
            copy.charSequenceTitle = this.charSequenceTitle;
            copy.subTitle = this.subTitle;
            copy.isAgeFilterMode = this.isAgeFilterMode;
            copy.verifyAdListener = this.verifyAdListener;
            copy.forgetPasswordListener = this.forgetPasswordListener;
            copy.customView = this.customView;
            copy.notchUpdateListener = this.notchUpdateListener;
            copy.isFromH5 = this.isFromH5;
            return copy;
        }

        /**
         * Null until show, showSetPassword or setWeakReference has run; deepCopy does not carry it
         * over.
         */
        @RestrictTo(RestrictTo.Scope.LIBRARY)
        public WeakReference<Activity> getWeakReference() {
            return weakReference;
        }

        public Builder setAgeFilterMode(boolean ageFilterMode) {
            this.isAgeFilterMode = ageFilterMode;
            return this;
        }

        public Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder setForceShow(boolean forceShow) {
            this.forceShow = forceShow;
            return this;
        }

        public Builder setForgetPasswordListener(IVerifyForgetPasswordListener forgetPasswordListener) {
            this.forgetPasswordListener = forgetPasswordListener;
            return this;
        }

        /**
         * Accepts null, which replaces the false default.
         */
        public Builder setIsFromH5(Boolean isFromH5) {
            this.isFromH5 = isFromH5;
            return this;
        }

        public Builder setMinAge(int minAge) {
            this.minAge = minAge;
            return this;
        }

        public Builder setNotchUpdateListener(IVerifyNotchUpdate notchUpdateListener) {
            this.notchUpdateListener = notchUpdateListener;
            return this;
        }

        public Builder setPlace(String place) {
            this.place = place;
            return this;
        }

        /**
         * Stores postTime in postResultType.
         */
        public Builder setPostTime(int postTime) {
            this.postResultType = postTime;
            return this;
        }

        public Builder setPwdSetOrModify(int flag) {
            this.pwdSetOrModify = flag;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setRequestVoice(boolean requestVoice) {
            this.requestVoice = requestVoice;
            return this;
        }

        public Builder setShowAgeClose(boolean showAgeClose) {
            this.showAgeClose = showAgeClose;
            return this;
        }

        public Builder setSubTitle(CharSequence subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        /**
         * Given a String argument, Java overload resolution picks this method over
         * setTitle(CharSequence) as the more specific one, so setTitle("x") fills title, not
         * charSequenceTitle; cast the argument to CharSequence to reach the other.
         */
        @Deprecated
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Fills charSequenceTitle; deepCopy copies both title fields.
         */
        public Builder setTitle(CharSequence title) {
            this.charSequenceTitle = title;
            return this;
        }

        public Builder setTitleKind(int titleKind) {
            this.titleKind = titleKind;
            return this;
        }

        public Builder setVerifyAdListener(IVerifyAdListener verifyAdListener) {
            this.verifyAdListener = verifyAdListener;
            return this;
        }

        public Builder setVerifyLib(String verifyLib) {
            this.verifyLib = verifyLib;
            return this;
        }

        public Builder setVerifyType(int verifyType) {
            this.verifyType = verifyType;
            return this;
        }

        /**
         * Boxes the primitive into the Boolean field, so after this call vertical is never null.
         */
        public Builder setVertical(boolean vertical) {
            this.vertical = vertical;
            return this;
        }

        public Builder setVoiceId(int voiceId) {
            this.voiceId = voiceId;
            return this;
        }

        /**
         * Limited to library code; sets the Activity reference without showing anything.
         */
        @RestrictTo(RestrictTo.Scope.LIBRARY)
        public Builder setWeakReference(WeakReference<Activity> weakReference) {
            this.weakReference = weakReference;
            return this;
        }

        /**
         * Stores the Activity first, so the builder already holds it when BizVerifyHelper receives
         * this. A weak reference lets the Activity be collected if the builder outlives it.
         */
        public void show(Activity activity) {
            weakReference = new WeakReference<>(activity);
            BizVerifyHelper.getInstance().showVerify(activity, this);
        }

        /**
         * Same order as show, but sends the builder to the helper's password-setting flow.
         */
        public void showSetPassword(Activity activity) {
            weakReference = new WeakReference<>(activity);
            BizVerifyHelper.getInstance().showSetPassword(activity, this);
        }
    }
}
