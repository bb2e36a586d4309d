/*
 * Singleton agreement helper that acts as its own default IBusinessAgreement for the inherited
 * BaseManagerTemplate. Each agreement call here does nothing, and each boolean one returns false.
 * Two accessors differ: getInstance yields INSTANCE.getImpl() typed as the interface, while
 * getHelp yields INSTANCE itself, the only route here to the public mAgreementEventCallback field.
 */
package com.tech.bbs.baseservice.plugins.helper;

import android.app.Activity;

import com.tech.bbs.baseservice.impl.AgreementManager;
import com.tech.bbs.baseservice.plugins.agreement.IAgreementEventCallback;
import com.tech.bbs.baseservice.plugins.agreement.IBusinessAgreement;
import com.tech.bbs.baseservice.plugins.interfaces.PluginModuleUtil;
import com.tech.bbs.baseservice.template.BaseManagerTemplate;

import io.reactivex.Observer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 用户协议
 */
public class BizAgreement extends BaseManagerTemplate<IBusinessAgreement> implements IBusinessAgreement {

    private static final BizAgreement INSTANCE = new BizAgreement();

    /**
     * Public mutable field with no accessor; no method in this class reads or writes it, so it
     * holds whatever outside code last assigned, null until then.
     */
    public IAgreementEventCallback mAgreementEventCallback;

    public static IBusinessAgreement getInstance() {
        return INSTANCE.getImpl();
    }

    /**
     * Returns the concrete singleton, not getImpl(), so callers reach this object even when
     * getImpl returns a different module.
     */
    public static BizAgreement getHelp() {
        return INSTANCE;
    }

    @Override
    protected IBusinessAgreement getDefaultModule() {
        return this;
    }

    @Override
    public boolean toUserAgreementV(@Nullable Activity activity) {
        // False for each of the four page calls and showChildrenPrivacy, whatever Activity is
        // passed, including null.
        return false;
    }

    @Override
    public boolean toPrivacyAgreementV(@NotNull Activity activity) {
        return false;
    }

    @Override
    public boolean toUserAgreementH(@Nullable Activity activity) {
        return false;
    }

    @Override
    public boolean toPrivacyAgreementH(@NotNull Activity activity) {
        return false;
    }

    @Override
    public boolean showChildrenPrivacy(@NotNull Activity activity) {
        return false;
    }

    @Override
    public void showPersonalInformationDownloadWebView() {

    }

    @Override
    public void showPersonalInformationSharingListWebView() {

    }

    @Override
    public void showThirdPartyInformationSharingListWebView() {

    }

    @Override
    public void parsingAgreementContent(@NotNull AgreementManager.Builder builder, @NotNull Observer<String> observer) {

    }

    @Override
    public String getModuleName() {
        return "BB_BUSINESS_Agreement";
    }

    @Override
    public boolean isModuleEnable() {
        return PluginModuleUtil.isModuleContained(this);
    }

    @Override
    public boolean isModuleExist() {
        return PluginModuleUtil.isModuleInApp(this);
    }

}
