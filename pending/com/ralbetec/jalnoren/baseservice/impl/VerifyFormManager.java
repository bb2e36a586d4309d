/*
 * Gives static access to an IVerifyForm implementation through BaseManagerTemplate, plus a fluent
 * Builder that carries the options for a verification screen. get() asks the single shared
 * instance for getImpl(). getDefaultModule supplies defaultVerifyForm, a stub whose showVerify
 * overloads all return false, and getModuleName supplies the name string the template is given for
 * this manager.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import android.app.Activity;

import com.ralbetec.jalnoren.baseservice.module.IVerifyForm;
import com.ralbetec.jalnoren.baseservice.template.BaseManagerTemplate;

public class VerifyFormManager extends BaseManagerTemplate<IVerifyForm> {
    /**
     * Static fields initialise in textual order, so this instance is built before
     * defaultVerifyForm below is assigned; getDefaultModule reads that field when it is called,
     * not when the instance is built.
     */
    private static VerifyFormManager instance = new VerifyFormManager();

    @Override
    protected IVerifyForm getDefaultModule() {
        return defaultVerifyForm;
    }

    @Override
    protected String getModuleName() {
        return "SDK_VerifyFormManager";
    }

    /**
     * Each call asks the shared instance for its current implementation through the template's
     * getImpl.
     */
    public static IVerifyForm get() {
        return instance.getImpl();
    }

    /**
     * Collects options for the showVerify(Activity, Builder) overload; every setter returns this
     * so calls can be chained, and the getters expose the values to the implementation.
     */
    public static class Builder {
        /**
         * Fields left unset keep Java defaults: null for strings, zero for ints and false for
         * booleans, with requestVoice the one exception.
         */
        String extra, place;
        int verifyType, titleKind, requestCode;
        String title;
        IVerifyForm.OnVerifyResult result;
        boolean vertical;
        boolean forceShow;
        /**
         * Starts true, so voice is requested unless setRequestVoice(false) is called; for example,
         * new Builder().isRequestVoice() gives true while isVertical() gives false.
         */
        boolean requestVoice = true;

        public String getExtra() {
            return extra;
        }

        public String getPlace() {
            return place;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public IVerifyForm.OnVerifyResult getResult() {
            return result;
        }

        public String getTitle() {
            return title;
        }

        public int getTitleKind() {
            return titleKind;
        }

        public int getVerifyType() {
            return verifyType;
        }

        public boolean isForceShow() {
            return forceShow;
        }

        public boolean isRequestVoice() {
            return requestVoice;
        }

        public boolean isVertical() {
            return vertical;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder setForceShow(boolean forceShow) {
            this.forceShow = forceShow;
            return this;
        }

        public Builder setPlace(String place) {
            this.place = place;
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

        public Builder setResult(IVerifyForm.OnVerifyResult result) {
            this.result = result;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleKind(int titleKind) {
            this.titleKind = titleKind;
            return this;
        }

        public Builder setVerifyType(int verifyType) {
            this.verifyType = verifyType;
            return this;
        }

        public Builder setVertical(boolean vertical) {
            this.vertical = vertical;
            return this;
        }

    }

    /**
     * Stub module in which every showVerify overload, the Builder one included, does nothing and
     * returns false, so callers get false whenever this is the module get() yields.
     */
    private static IVerifyForm defaultVerifyForm = new IVerifyForm() {

        @Override
        public boolean showVerify(Activity geActivity, int verifyType, int verifyTitleType, int requestCode, String verifyParentsPost) {
            return false;
        }

        @Override
        public boolean showVerify(Activity geActivity, int verifyType, int verifyTitleType, int requestCode, String verifyParentsPost, IVerifyForm.OnVerifyResult result) {
            return false;
        }

        @Override
        public boolean showVerify(Activity geActivity, int verifyType, int verifyTitleType, int requestCode, String verifyParentsPost,
                                  boolean defaultRepeat) {
            return false;
        }

        @Override
        public boolean showVerify(Activity geActivity, int verifyType, int verifyTitleType, 
                                  int requestCode, String verifyParentsPost, boolean defaultRepeat, 
                                  boolean playVoice, IVerifyForm.OnVerifyResult cb) {
            return false;
        }

        @Override
        public boolean showVerify(Activity geActivity, int verifyType, int verifyTitleType, 
                                  int requestCode, String verifyParentsPost, boolean defaultRepeat, 
                                  boolean playVoice, String topTitle, IVerifyForm.OnVerifyResult cb) {
            return false;
        }

        @Override
        public boolean showVerify(Activity geActivity, Builder builder) {
            return false;
        }
    };
}
