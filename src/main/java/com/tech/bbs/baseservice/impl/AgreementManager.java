/*
 * A single AgreementManager forwards agreement and consent work to an IAgreement implementation
 * that setAgreement stores in a static field. When nothing is registered, isAgreementUpdate and
 * showAgreement return false, enableUserInfo returns true, and updateAgreement and resetAuthorize
 * do nothing. Callers get a Builder from showAgreement(int), showAgreementByPath or
 * showAgreementByUrl and chain its setters. Builder.show then passes through get().showAgreement,
 * so the registered implementation receives the Builder and reads its getters. enableUserInfo
 * keeps a true answer from the implementation in a static flag, so later calls skip the
 * implementation.
 */
package com.tech.bbs.baseservice.impl;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.tech.bbs.base.BBHelper;
import com.tech.bbs.baseservice.module.agreement.IAgreement;
import com.tech.bbs.baseservice.module.agreement.IAgreementResult;
import com.tech.bbs.baseservice.plugins.agreement.IBusinessAgreement;
import com.tech.bbs.baseservice.plugins.helper.BizAgreement;

import org.jetbrains.annotations.NotNull;

/**
 * 协议管理器
 */
public class AgreementManager {

    /**
     * get() returns this instance, but the implementation and both flags are static, so every
     * instance shares them.
     */
    private final static AgreementManager mAgreementManager = new AgreementManager();

    /**
     * This is true only after setAgreement has stored a non-null implementation.
     */
    public static boolean enable() {
        return getImpl() != null;
    }

    public static AgreementManager get() {
        return mAgreementManager;
    }

    /**
     * This returns BizAgreement.getInstance() and does not depend on the implementation registered
     * here.
     */
    public static IBusinessAgreement getBusiness() {
        return BizAgreement.getInstance();
    }

    /**
     * The field is null until setAgreement is called, and each call replaces it for all callers.
     */
    private static IAgreement mAgreement;

    private static IAgreement getImpl() {
        return mAgreement;
    }

    // 是否开启授权
    private static boolean enableAuthorize = true;

    // 协议实现返回允许后缓存的结果
    private static boolean enableUserInfo = false;

    /**
     * 授权展示开关设置
     *
     * @param enableAuthorize 授权展示开关
     */

    public void enableAuthorize(boolean enableAuthorize) {
        AgreementManager.enableAuthorize = enableAuthorize;
    }

    // 协议实现缺失时默认允许；授权展示开关不代替用户的同意
    public boolean enableUserInfo() {

        // Auto-debug runs and processes where BBHelper.isMainProcessCached() is false always get
        // true, before the cache is consulted.
        if (BBHelper.isAutoDebug() || !BBHelper.isMainProcessCached()) {
            return true;
        }

        // Only a true answer sticks. Suppose the implementation answers false, then true: the
        // first call stores false and returns false, and the second call asks again and stores
        // true. From the third call on, true is returned without asking the implementation.
        if (!enableUserInfo) {
            IAgreement iAgreement = getImpl();
            if (iAgreement == null) {
                // The flag stays false here, so an implementation registered later is still asked.
                return true;
            }
            enableUserInfo = iAgreement.enableUserInfo();
        }

        return enableUserInfo;
    }

    /**
     * This returns false when no implementation is registered.
     */
    public boolean isAgreementUpdate(int agreementType) {
        IAgreement iAgreement = getImpl();
        if (iAgreement != null) {
            return iAgreement.isAgreementUpdate(agreementType);
        }
        return false;
    }

    /**
     * The cached enableUserInfo flag is not touched here, so a true already cached is still
     * returned.
     */
    public void resetAuthorize(){
        IAgreement iAgreement = getImpl();
        if (iAgreement != null) {
            iAgreement.resetAuthorizeState();
        }
    }

    /**
     * Passing null makes enable() false and turns the forwarding methods into their defaults. The
     * enableUserInfo cache is not reset.
     */
    public void setAgreement(IAgreement agreement) {
        mAgreement = agreement;
    }

    /**
     * This returns false without an implementation, and the result listener is not called here.
     */
    public boolean showAgreement(@NotNull Activity context, @NotNull Builder builder, IAgreementResult agreementResult) {
        IAgreement iAgreement = getImpl();
        if (iAgreement != null) {
            return iAgreement.showAgreement(context, builder, agreementResult);
        }
        return false;
    }

    /**
     * The Builder gets agreement type 0 and only a file path.
     */
    public Builder showAgreementByPath(@NotNull String filePath) {
        Builder builder = new Builder();
        builder.setPath(filePath);
        return builder;
    }

    /**
     * The argument goes through setUrl, so it lands in mUrl (getUrl), not mH5Url (getH5Url).
     */
    public Builder showAgreementByUrl(@NotNull String h5Url) {
        Builder builder = new Builder();
        builder.setUrl(h5Url);
        return builder;
    }

    public void updateAgreement() {
        IAgreement iAgreement = getImpl();
        if (iAgreement != null) {
            iAgreement.updateAgreement();
        }
    }

    public Builder showAgreement(int agreementType) {
        return new Builder(agreementType);
    }

    /**
     * The Builder is a mutable set of display options. Each setter returns this for chaining, and
     * the getters are what the implementation reads. By default it is a title view in auto
     * orientation with the wide viewport on, and the cache and system-browser flags are off.
     */
    public static class Builder {

        private final int mAgreementType;
        /**
         * asTitleView sets 0 and asConfirmationView sets 1, so the last of the two called wins.
         */
        private int mViewType = 0;
        private String mTitle = null;
        private String mConfirmStr = null;
        private String mCancelStr = null;
        private String mUrl = null;
        private String mH5Url = null;
        private String mPath = null;
        /**
         * setScreenAuto sets 0, setScreenPortrait sets 1 and setScreenLandscape sets 2.
         */
        private int mOrientation = 0;
        private boolean mIsCache;
        /**
         * Both colors default to 0, the same value asTitleView(title) passes.
         */
        private int mTitleColor;
        private int mTitleBarColor;
        private boolean mUseWideViewPort = true;
        private boolean mJumpLinkBySystemBrowser = false;

        /**
         * The type is fixed at 0. showAgreementByPath and showAgreementByUrl use this constructor.
         */
        public Builder(){
            this.mAgreementType = 0;
        }

        public Builder(int agreementType){
            this.mAgreementType = agreementType;
        }

        public int getAgreementType() {
            return mAgreementType;
        }

        public String getCancelStr() {
            return this.mCancelStr;
        }

        public String getConfirmStr() {
            return this.mConfirmStr;
        }

        public String getH5Url() {
            return this.mH5Url;
        }

        public boolean getIsCache() {
            return mIsCache;
        }

        public int getOrientation() {
            return this.mOrientation;
        }

        public String getPath() {
            return this.mPath;
        }

        public String getTitle() {
            return this.mTitle;
        }

        public int getTitleBarColor() {
            return this.mTitleBarColor;
        }

        public int getTitleColor() {
            return this.mTitleColor;
        }

        public String getUrl() {
            return this.mUrl;
        }

        public boolean getUseWideViewPort() {
            return this.mUseWideViewPort;
        }

        public int getViewType() {
            return this.mViewType;
        }

        public boolean isJumpLinkBySystemBrowser() {
            return mJumpLinkBySystemBrowser;
        }

        public Builder setCache(boolean cache) {
            mIsCache = cache;
            return this;
        }

        public Builder setH5Url(@NotNull String h5Url) {
            this.mH5Url = h5Url;
            return this;
        }

        public Builder setJumpLinkBySystemBrowser(boolean jumpLinkBySystemBrowser) {
            mJumpLinkBySystemBrowser = jumpLinkBySystemBrowser;
            return this;
        }

        public Builder setPath(@NotNull String filePath) {
            this.mPath = filePath;
            return this;
        }

        public Builder setScreenAuto() {
            this.mOrientation = 0;
            return this;
        }

        public Builder setScreenLandscape() {
            this.mOrientation = 2;
            return this;
        }

        public Builder setScreenPortrait() {
            this.mOrientation = 1;
            return this;
        }

        public Builder setTitle(@NotNull String title) {
            this.mTitle = title;
            return this;
        }

        public Builder setUrl(@NotNull String url) {
            this.mUrl = url;
            return this;
        }

        public Builder setUseWideViewPort(boolean useWideViewPort) {
            this.mUseWideViewPort = useWideViewPort;
            return this;
        }

        public Builder setViewType(int type) {
            this.mViewType = type;
            return this;
        }

        /**
         * This shows with no result listener.
         */
        public boolean show(Activity context) {
            return this.show(context, null);
        }

        @Override
        @NotNull
        public String toString() {
            // The cancel and confirm strings, colors, cache, viewport and browser flags are left
            // out of this text.
            return "{ AgreementType:" + mAgreementType + ", ViewType:" + this.mViewType + ", Url:" + this.mUrl + ", H5Url:" + this.mH5Url + ", FilePath:" + this.mPath + ", title:" + this.mTitle + ", orientation:" + this.mOrientation + " }";
        }

        /**
         * 设置显示样式为confirmationView
         * @param confirmStr 本次同意按钮字符串
         * @param cancelStr 本次取消按钮字符串
         * @return builder
         */
        public Builder asConfirmationView(String confirmStr, String cancelStr) {
            // A later asTitleView sets the view type back to 0 but keeps these strings.
            this.mViewType = 1;
            this.mConfirmStr = confirmStr;
            this.mCancelStr = cancelStr;
            return this;
        }

        /**
         * 使用默认样式展示隐私协议内容
         * @return builder
         */
        public Builder asConfirmationView() {
            // Null strings are passed for both buttons.
            return this.asConfirmationView(null, null);
        }

        /**
         * 设置显示样式为titleView
         * 仅提供隐私协议标题文本配置和样式配置
         * @param title 隐私协议页面标题文本
         * @return builder
         */
        public Builder asTitleView(@Nullable String title) {
            // Both colors are passed as 0.
            return this.asTitleView(title, 0, 0);
        }

        /**
         * 设置显示样式为titleView
         * 仅提供隐私协议标题文本配置和样式配置
         * @param title 隐私协议页面标题文本
         * @param titleColor 标题文本颜色
         * @param titleBarColor 标题栏背景颜色
         * @return builder
         */
        public Builder asTitleView(@Nullable String title, int titleColor, int titleBarColor) {
            // mConfirmStr and mCancelStr from an earlier asConfirmationView are not cleared.
            this.mViewType = 0;
            this.mTitle = title;
            this.mTitleColor = titleColor;
            this.mTitleBarColor = titleBarColor;
            return this;
        }

        /**
         * 展示隐私协议
         * @param context  用于展示协议的Activity
         * @param resultListener 用户处理结果监听器
         * @return 是否成功展示
         */
        public boolean show(Activity context, IAgreementResult resultListener) {
            // A null Activity returns false before the manager is consulted.
            if (context == null) {
                return false;
            }
            // This goes through the singleton, so the result is false when no IAgreement is
            // registered.
            return AgreementManager.get().showAgreement(context, this, resultListener);
        }
    }
}
