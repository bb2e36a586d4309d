/*
 * Process-wide entry point of the agreement module, created eagerly in a static block and
 * registered with AgreementManager on the first initialize call. getAgreementPath,
 * isAgreementUpdate, showAgreement and updateAgreement refuse to run until initialize has set
 * isLoad; they log and return an empty path, false or nothing. showAgreement launches the screen
 * through AgreementHelper2 and parks the caller's result callback in a static map. handleResult or
 * handleExitApp later remove that callback by tag and call it, so each registration fires at most
 * once.
 */
package com.tech.bbs.agreement.core;

import android.app.Activity;

import com.tech.bbs.agreement.core.bean.AgreementBean2;
import com.tech.bbs.agreement.core.common.AgreementConstants;
import com.tech.bbs.agreement.core.common.AgreementHelper2;
import com.tech.bbs.agreement.core.common.AgreementState;
import com.tech.bbs.agreement.core.common.HtmlUtil;
import com.tech.bbs.agreement.core.manager.ProtocolManager;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.baseservice.impl.AgreementManager;
import com.tech.bbs.baseservice.module.agreement.IAgreement;
import com.tech.bbs.baseservice.module.agreement.IAgreementResult;
import com.tech.bbs.baseservice.net.BBDomain;

import io.reactivex.Observer;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class AgreementSdk implements IAgreement {

    private static AgreementSdk instance;
    /**
     * Keyed by the callback's own toString value; a second callback with the same string replaces
     * the first.
     */
    private static Map<String, IAgreementResult> resultCallbacks = new HashMap<>();
    /**
     * Set once by initialize and never cleared here, so a second initialize only logs and returns.
     */
    private static boolean isLoad;

    public static AgreementSdk getInstance() {
        return instance;
    }

    static {
        instance = new AgreementSdk();
    }


    /**
     * Needs no initialize call: wraps the builder in an AgreementBean2 and lets HtmlUtil load it,
     * reporting through the given observer.
     */
    public static void fetchAgreementInfo(final AgreementManager.Builder builder, Observer<String> listener) {
        AgreementBean2 agreementBean = new AgreementBean2(builder);
        HtmlUtil.INSTANCE.load(agreementBean, listener);
    }


    public static void setDomain(BBDomain bBDomain) {
        AgreementState.INSTANCE.setDomainMain(bBDomain);
    }


    /**
     * The tag must be the toString of the callback passed to showAgreement; an unknown or already
     * used tag does nothing.
     */
    public static void handleExitApp(String tag) {
        IAgreementResult agreementResult = resultCallbacks.remove(tag);
        if (agreementResult != null) {
            agreementResult.onExitApp();
        }
    }

    public static void handleResult(String tag, boolean isAccept) {
        IAgreementResult agreementResult = resultCallbacks.remove(tag);
        if (agreementResult != null) {
            agreementResult.onResult(isAccept);
        }
    }

    public static void setSecondaryDomain(BBDomain bBDomain) {
        AgreementState.INSTANCE.setDomainBackup(bBDomain);
    }

    /**
     * Registers this instance with AgreementManager, then hands the config to AgreementHelper2;
     * only the first call has any effect.
     */
    public void initialize(@NotNull AgreementConfig agreementConfig) {
        if (isLoad) {
            LogUtil.e(AgreementConstants.LOG_TAG, "SDK已经初始化完毕");
            return;
        }
        isLoad = true;
        AgreementManager.get().setAgreement(this);
        AgreementHelper2.INSTANCE.initConfig(agreementConfig);
    }


    @Override
    public void enableUserInfo(boolean enable) {
        AgreementState.INSTANCE.setUserInfoEnabled(enable);
    }

    @Override
    public String getAgreementPath(int type) {
        if (!isLoad) {
            LogUtil.e(AgreementConstants.LOG_TAG, "调用前，请先初始化SDK");
            return "";
        }
        return ProtocolManager.INSTANCE.getAgreementPath(type);
    }

    @Override
    public boolean isAgreementUpdate(int type) {
        if (!isLoad) {
            LogUtil.e(AgreementConstants.LOG_TAG, "调用前，请先初始化SDK");
            return false;
        }
        return ProtocolManager.INSTANCE.isProtocolUpdated(type);
    }

    /**
     * Only clears the user-info switch, and does not check isLoad.
     */
    @Override
    public void resetAuthorizeState() {
        AgreementState.INSTANCE.setUserInfoEnabled(false);
    }

    @Override
    public boolean showAgreement(@NotNull Activity activity, @NotNull AgreementManager.Builder builder,
                                 IAgreementResult iAgreementResult) {
        if (!isLoad) {
            LogUtil.e(AgreementConstants.LOG_TAG, "调用前，请先初始化SDK");
            return false;
        }
        // The builder is logged only when BBHelper.isExternalStorage() returns true.
        if (BBHelper.isExternalStorage()) LogUtil.i(AgreementConstants.LOG_TAG, "show info: " + builder.toString());

        boolean isAgreement = AgreementHelper2.INSTANCE.launchAgreement(activity, builder, iAgreementResult);
        // The callback is stored only when the launch reports success, so a failed launch never
        // leaves an entry for handleResult to find.
        if (isAgreement) {
            if (iAgreementResult != null) {
                String path = iAgreementResult.toString();
                resultCallbacks.put(path, iAgreementResult);
            }
        }

        return isAgreement;
    }

    @Override
    public void updateAgreement() {
        if (!isLoad) {
            LogUtil.e(AgreementConstants.LOG_TAG, "调用前，请先初始化SDK");
            return;
        }
        ProtocolManager.INSTANCE.fetchProtocolUpdates();

    }

    @Override
    public boolean enableUserInfo() {
        return AgreementState.INSTANCE.isUserInfoEnabled();
    }
}
