/*
 * App module for the parent center's About Us area. After SDK init it adds the account menu when
 * no separate account module exists, registers the about-us plugin and gives AboutUsUnit callbacks
 * for contacts, logo, email text and agreement links. A config-request callback stores a
 * preference flag on success. The contact fallback reads that flag to tell an empty result after a
 * successful request from a request that has not succeeded. Lifecycle hooks pause or show the
 * parent-center interstitial on activities that implement IParentCenterView.
 */
package com.quanevan.plugin.aboutus;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.quanevan.base.AppModule;
import com.quanevan.base.constants.ModuleNames;
import com.quanevan.managers.AgreementDomains;
import com.quanevan.plugins.facade.LoadingFacade;
import com.quanevan.plugins.facade.SplashLoadingFacade;
import com.quanevan.utils.AppTypeUtil;
import com.quanevan.utils.SpUtil;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.baseservice.AppModuleManager;
import com.tech.bbs.baseservice.impl.ConfigManager;
import com.tech.bbs.baseservice.module.IConfigManager;
import com.tech.bbs.baseservice.plugins.helper.BizParentCenterInsert;
import com.tech.bbs.pc.core.interfaces.IParentCenterView;
import com.tech.bbs.pc.overseas.fragment.aboutus.AboutUsUnit;
import com.tech.bbs.pc.overseas.fragment.aboutus.bean.AgreementBean;
import com.tech.bbs.pc.overseas.fragment.aboutus.bean.ContactBean;
import com.tech.bbs.pc.overseas.fragment.aboutus.bean.ParentBannerBean;
import com.tech.bbs.pc.overseas.fragment.aboutus.callback.AboutUsDefaults;
import com.tech.bbs.pc.overseas.fragment.aboutus.callback.AboutUsInitCallback;
import com.tech.bbs.utils.AssetsUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PluginAboutUs extends AppModule<Object> {
    private static final String TAG = "PluginAboutUs";

    public PluginAboutUs(Context application) {
        super(application);
    }

    @Override
    protected Object getModuleImpl() {
        // The module acts as its own implementation object.
        return this;
    }

    @Override
    public String desc() {
        return "关于我们组件";
    }

    @Override
    public String getModuleName() {
        return ModuleNames.aboutUsModule;
    }

    /**
     * Written only as true, by the request callback below; it is never reset to false in this
     * code.
     */
    private static final String SP_IS_REQUEST = "about_us_is_request";

    @Override
    public void afterSDKInit() {
        super.afterSDKInit();
        // 没有账号中心模块时添加账号中心菜单
        if (!AppModuleManager.get().containModuleInApp(ModuleNames.pcAccountModule)) {
            AccountMenuRegistry.registerAccountMenu();
        }
        AboutUsPlugin.register();
        AboutUsUnit.init(new AboutUsInitCallback() {
            @Override
            public ParentBannerBean getBannerData() {
                // Returning null supplies no banner data.
                return null;
            }

            @Override
            public List<ContactBean> getContactInfo() {
                // A non-null config list, even an empty one, is returned as is; the fallbacks
                // below run only on null.
                List<ContactBean> dataList = ConfigManager.getInstance().getAllConfig("matrix_GP_PC_contact", ContactBean.class);
                if (dataList == null) {
                    LogUtil.d(TAG, "获取全局配置数据为空");
                    if (SplashLoadingFacade.isModuleInApp()) {
                        // Game-world apps get three contacts, in the order YouTube, TikTok, Email;
                        // other apps with the splash module get only Email.
                        if (AppTypeUtil.isGameWorldApp()) {
                            // 针对创意世界默认展示为 youtube、tiktok、email
                            List<ContactBean> result = new ArrayList<>(
                                    Arrays.asList(createYouTubeBean(), createTiktokBean(), getDefEmail()));
                            LogUtil.d(TAG, "创意世界按照：youtube tiktok email添加");

                            dataList = result;
                        } else {
                            List<ContactBean> contactBeans = new ArrayList<>();
                            LogUtil.d(TAG, "普通产品获取推荐数据失败，展示邮箱");
                            contactBeans.add(getDefEmail());
                            dataList = contactBeans;
                        }
                    } else {
                        // Without the splash module: after a successful request an empty list is
                        // returned; otherwise dataList stays null.
                        if (SpUtil.getBoolean(SP_IS_REQUEST, false)) {
                            // 表示请求过，并且无对应数据
                            LogUtil.d(TAG, "已经请求成功，但是未获取到数据，不展示");
                            dataList = new ArrayList<>();
                        }
                    }
                }
                return dataList;
            }

            @Override
            public int getLogoResId() {
                // A value of 0 means the loading facade has no logo, so the default logo is used
                // instead.
                int ret = LoadingFacade.INSTANCE.getPcLogoResId();
                if (ret == 0) {
                    ret = AboutUsDefaults.getLogoResId(this);
                }
                return ret;
            }

            @Override
            public String getEmailContent() {
                return AboutUsDefaults.getEmailContent(this);
            }

            @Override
            public AgreementBean getUserAgreementData() {
                return new AgreementBean(AgreementDomains.INSTANCE.overseasAgreementDomain().getUrl());
            }

            @Override
            public AgreementBean getPrivacyPolicyData() {
                return new AgreementBean(AgreementDomains.INSTANCE.userAgreementDomain().getUrl());
            }

        });
        // Only success sets the flag; a failed request leaves any earlier value unchanged.
        ConfigManager.getInstance().addRequestCallback(new IConfigManager.RequestCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    SpUtil.putBoolean(SP_IS_REQUEST, true);
                }
            }
        });

    }

    private ContactBean createTiktokBean() {
        ContactBean tiktok = new ContactBean();
        tiktok.setType("Tiktok");
        tiktok.setName("Tiktok");
        // The icon comes from a bundled asset path, and the link from a string resource.
        tiktok.setImage(AssetsUtil.getFilePath("pc_about_us/about_us_ic_tiktok.png"));
        tiktok.setOpenType(1);
        tiktok.setUrl(BBHelper.getApplicationContext().getString(R.string.pc_overseas_about_us_tiktok_url));
        return tiktok;
    }

    private ContactBean createYouTubeBean() {
        ContactBean youtube = new ContactBean();
        youtube.setType("YouTube");
        youtube.setName("YouTube");
        youtube.setImage(AssetsUtil.getFilePath("pc_about_us/about_us_ic_youtube.png"));
        youtube.setOpenType(1);
        youtube.setUrl(BBHelper.getApplicationContext().getString(R.string.pc_overseas_about_us_youtube_url));
        return youtube;
    }

    /**
     * Both paths are resolved once, when the class loads.
     */
    private static final String JOLTRIX_DEF_IMAGE_PATH_EMAIL = AssetsUtil.getFilePath("pc_about_us/" + "joltrix_about_us_ic_email.png");
    private static final String GAME_WORLD_DEF_IMAGE_PATH_EMAIL = AssetsUtil.getFilePath("res/img/welcome/" + "gameworld_about_us_ic_email.png");

    /**
     * A fixed mailto address with openType 0, unlike the 1 used by the TikTok and YouTube
     * contacts; the icon depends on the app type.
     */
    private static ContactBean getDefEmail() {
        ContactBean contactBean = new ContactBean();
        contactBean.setType("Email");
        contactBean.setName("Email");
        contactBean.setImage(getEmailLogic4JoltrixApp());
        contactBean.setOpenType(0);
        contactBean.setUrl("mailto:service@contact.example");
        return contactBean;
    }

    private static String getEmailLogic4JoltrixApp() {
        String ret;
        if (AppTypeUtil.isGameWorldApp()) {
            //创意世界
            ret = GAME_WORLD_DEF_IMAGE_PATH_EMAIL;
        } else {
            ret = JOLTRIX_DEF_IMAGE_PATH_EMAIL;
        }
        return ret;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        super.onActivityPaused(activity);

        // Only parent-center activities are affected; other activities just get the default pause
        // handling.
        if (activity instanceof IParentCenterView) {
            LogUtil.d(TAG, "暂停家长中心");
            BizParentCenterInsert.getInstance().onPauseParentCenterInsert(activity);
        }

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        super.onActivityResumed(activity);

        LogUtil.d(TAG, "onActivityResumed");

        if (activity instanceof IParentCenterView) {
            LogUtil.d(TAG, "展示家长中心的插屏");
            // The same id, 16, is used for the load check and the show call, so the interstitial
            // is shown only when that slot has loaded.
            if (BizParentCenterInsert.getInstance().isParentCenterInsertLoad(16)) {
                BizParentCenterInsert.getInstance().showParentCenterInsert(activity, 16, null);
            }
        }
    }

}
