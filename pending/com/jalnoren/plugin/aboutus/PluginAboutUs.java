/*
 * Configures the about-us page and the parent center interstitial once the SDK is ready.
 * afterSDKInit runs the account and order initializers, then hands AboutUsUnit a callback object
 * that supplies the banner, email, logo, agreements and contact list, and then registers a config
 * listener. That listener persists a preference flag, and getContactInfo reads the same flag to
 * choose between an empty contact list and built-in default contacts. The activity resume and
 * pause hooks pass parent center activities to the interstitial helper.
 */
package com.jalnoren.plugin.aboutus;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.jalnoren.base.AppModule;
import com.jalnoren.base.constants.ModuleNames;
import com.jalnoren.plugins.pao.AppInfoPao;
import com.jalnoren.plugins.pao.InterstitialPao;
import com.jalnoren.utils.AppStateUtil;
import com.jalnoren.utils.SpHelper;
import com.ralbetec.jalnoren.base.AppContextHolder;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.ralbetec.jalnoren.baseservice.module.IConfigManager;
import com.ralbetec.jalnoren.pc.core.interfaces.IParentCenterView;
import com.ralbetec.jalnoren.pc.overseas.fragment.aboutus.AboutUsUnit;
import com.ralbetec.jalnoren.pc.overseas.fragment.aboutus.bean.AgreementBean;
import com.ralbetec.jalnoren.pc.overseas.fragment.aboutus.bean.ContactBean;
import com.ralbetec.jalnoren.pc.overseas.fragment.aboutus.bean.ParentBannerBean;
import com.ralbetec.jalnoren.pc.overseas.fragment.aboutus.callback.AboutUsInitCallback;
import com.ralbetec.jalnoren.pc.overseas.fragment.aboutus.callback.AboutUsInitCallbackDefaults;
import com.ralbetec.jalnoren.utils.AssetsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Module that sets up account and order handling, the about-us page data and the parent center
 * interstitial.
 */
public class PluginAboutUs extends AppModule<Object> {
    /**
     * Preference flag set once a config request has succeeded; nothing here clears it.
     */
    private static final String SP_IS_REQUEST = "about_us_is_request";
    private static final String TAG = "PluginAboutUs";

    public PluginAboutUs(Context context) {
        super(context);
    }

    @Override
    public String getModuleName() {
        return ModuleNames.ABOUT_US;
    }

    @Override
    public String desc() {
        return "关于我们组件";
    }

    @Override
    protected Object getModuleImpl() {
        // The module object itself serves as its implementation, so callers of getModuleImpl
        // receive this same instance.
        return this;
    }

    @Override
    public void afterSDKInit() {
        super.afterSDKInit();
        // Account and order setup run before the about-us unit is configured.
        AccountInitializer.init();
        OrderInitializer.init();
        // Each callback method either returns its own value or passes this callback to the
        // matching AboutUsInitCallbackDefaults method.
        AboutUsUnit.init(new AboutUsInitCallback() {
            @Override
            public ParentBannerBean getBannerData() {
                // 不显示首页轮播图
                return null;
            }

            @Override
            public String getEmailContent() {
                return AboutUsInitCallbackDefaults.getEmailContent(this);
            }

            @Override
            public int getLogoResId() {
                int logo = AppInfoPao.Companion.getLogoResId();
                // A logo id of 0 means the app supplied none, so the default logo is used.
                if (logo != 0) {
                    return logo;
                } else {
                    return AboutUsInitCallbackDefaults.getLogoResId(this);
                }
            }

            @Override
            public AgreementBean getPrivacyPolicyData() {
                return AboutUsInitCallbackDefaults.getPrivacyPolicyData(this);
            }

            @Override
            public AgreementBean getUserAgreementData() {
                return AboutUsInitCallbackDefaults.getUserAgreementData(this);
            }

            @Override
            public List<ContactBean> getContactInfo() {
                // 联系方式来自配置 matrix_GP_PC_contact，无配置时使用默认联系方式
                List<ContactBean> list = ConfigManager.getInstance().getAllConfig("matrix_GP_PC_contact", ContactBean.class);
                // A null config after an earlier successful request gives an empty contact list.
                if (list == null && SpHelper.getFlag(SP_IS_REQUEST)) {
                    list = new ArrayList<>();
                } else if (list == null && AppStateUtil.isOverseasApp()) {
                    list = new ArrayList<>();
                    // The three default entries are added in a fixed order, with the email entry
                    // last.
                    list.add(createFacebookBean());
                    list.add(createInstagramBean());
                    list.add(createEmailBean());
                }
                // There are four outcomes. A non-null config list is returned unchanged, even if
                // it is empty. A null config with the flag set gives an empty list. A null config
                // with no flag in an overseas app gives the three defaults. A null config with no
                // flag in any other app returns null.
                return list;
            }
        });
        // Only success is recorded, so a failed request leaves the flag as it was.
        ConfigManager.getInstance().addRequestCallback(new IConfigManager.RequestCallback() {
            @Override
            public void onResult(boolean isSuccess) {
                //记录配置已请求成功
                if (isSuccess) {
                    SpHelper.put(SP_IS_REQUEST, Boolean.TRUE);
                }
            }
        });
    }

    /**
     * Builds a default contact from an asset icon and a URL string resource, with open type 1.
     */
    private static ContactBean createInstagramBean() {
        ContactBean instagramBean = new ContactBean();
        instagramBean.setType("Instagram");
        instagramBean.setName("Instagram");
        instagramBean.setImage(AssetsUtil.getFilePath("pc_about_us/about_us_ic_ins.png"));
        instagramBean.setOpenType(1);
        // The helper is static, so the URL string is read through AppContextHolder rather than the
        // module's own context.
        instagramBean.setUrl(AppContextHolder.getContext().getString(R.string.about_us_ig_url));
        return instagramBean;
    }

    private static ContactBean createEmailBean() {
        ContactBean emailBean = new ContactBean();
        emailBean.setType("Email");
        emailBean.setName("Email");
        emailBean.setImage(AssetsUtil.getFilePath("pc_about_us/about_us_ic_email.png"));
        // The email entry is the only default that uses open type 0, and its URL is a mailto
        // literal instead of a string resource.
        emailBean.setOpenType(0);
        emailBean.setUrl("mailto:contact@mail.example");
        return emailBean;
    }

    private static ContactBean createFacebookBean() {
        ContactBean facebookBean = new ContactBean();
        facebookBean.setType("Facebook");
        facebookBean.setName("Facebook");
        facebookBean.setImage(AssetsUtil.getFilePath("pc_about_us/about_us_ic_fb.png"));
        facebookBean.setOpenType(1);
        facebookBean.setUrl(AppContextHolder.getContext().getString(R.string.about_us_fb_url));
        return facebookBean;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        super.onActivityResumed(activity);
        // This log line runs on every resume, before the parent center check.
        LogUtil.d(TAG, "onActivityResumed");
        // The interstitial is shown only for parent center activities, and only when canShow
        // allows it.
        if (activity instanceof IParentCenterView) {
            LogUtil.d(TAG, "展示家长中心插屏");
            // A local alias for the Kotlin companion object, so the canShow and show calls go
            // through the same reference.
            InterstitialPao.Companion helper = InterstitialPao.Companion;
            if (helper.canShow()) {
                helper.show();
            }
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        super.onActivityPaused(activity);
        // Pause is forwarded only for parent center activities, matching the check on resume.
        if (activity instanceof IParentCenterView) {
            LogUtil.d(TAG, "暂停家长中心");
            InterstitialPao.Companion helper = InterstitialPao.Companion;
            // The paused activity is passed through to the helper, while show on resume takes no
            // activity.
            helper.onPause(activity);
        }
    }
}
