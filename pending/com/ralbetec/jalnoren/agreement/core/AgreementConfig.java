/*
 * Bundles the app identity, the screen size and an agreement-version check callback into one
 * object, filled through its constructor. All fields are public and can be reassigned after
 * construction.
 */
package com.ralbetec.jalnoren.agreement.core;

import androidx.annotation.Keep;

/**
 * Tells code shrinking tools not to remove or rename this class.
 */
@Keep
public class AgreementConfig {

    /**
     * 手机信息
     */
    public PhoneInfo phoneInfo;

    /**
     * 应用信息
     */
    public AppInfo appInfo;

    /**
     * 协议更新监听器
     */
    public AgreementInfoListener agreementInfoListener;

    public AgreementConfig(AppInfo appInfo, PhoneInfo phoneInfo, AgreementInfoListener agreementInfoListener) {
        this.appInfo = appInfo;
        this.phoneInfo = phoneInfo;
        this.agreementInfoListener = agreementInfoListener;
    }

    public static class AppInfo {
        public String appId;//应用id
        public String appName;//应用名称
        public String channel;//渠道号

        public AppInfo(String appId, String appName, String channel) {
            this.appId = appId;
            this.appName = appName;
            this.channel = channel;
        }
    }

    public static class PhoneInfo {
        public int screenWidth;//手机宽度
        public int screenHeight;//手机高度

        public PhoneInfo(int screenWidth, int screenHeight) {
            this.screenWidth = screenWidth;
            this.screenHeight = screenHeight;
        }


    }

    /**
     * Has a single method, so a lambda can be passed wherever a listener is expected.
     */
    public interface AgreementInfoListener {
        boolean checkAgreement(String version);
    }
}
