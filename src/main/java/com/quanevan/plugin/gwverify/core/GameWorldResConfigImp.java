/*
 * Provides the gameworld form's colors, images, layouts, digit drawables, sounds and title strings
 * to the verification framework. GameWorldVerifyForm.initResConfig calls init(), which registers
 * this singleton with VerifyResourceManager. Several answers come from other configs registered
 * there (image, password and number UI). Those configs must be injected before these methods run.
 */
package com.quanevan.plugin.gwverify.core;

import androidx.annotation.NonNull;

import com.quanevan.plugin.gwverify.R;
import com.tech.bbs.verify.base.config.IVerifyResConfig;
import com.tech.bbs.verify.base.config.ResConfigHelper;
import com.tech.bbs.verify.base.config.VerifyType;
import com.tech.bbs.verify.base.config.password.IPwdUiConfig;
import com.tech.bbs.verify.base.data.VerifyImageDrawableBean;
import com.tech.bbs.verify.base.data.bean.VerifyColorBean;
import com.tech.bbs.verify.base.data.bean.VerifySoundConfigBean;
import com.tech.bbs.verify.base.data.bean.VerifyTitleStringBean;
import com.tech.bbs.verify.base.manager.VerifyResourceManager;

public class GameWorldResConfigImp implements IVerifyResConfig {
    /**
     * volatile keeps the double-checked lock in get() from exposing a half-built instance.
     */
    private static volatile GameWorldResConfigImp instance;

    /**
     * The private constructor makes get() the only way to obtain the instance.
     */
    private GameWorldResConfigImp() {

    }

    public static GameWorldResConfigImp get() {
        if (instance == null) {
            synchronized (GameWorldResConfigImp.class) {
                if (instance == null) {
                    instance = new GameWorldResConfigImp();
                }
            }
        }
        return instance;
    }

    @Override
    @NonNull
    public VerifyColorBean getColorConfig() {
        VerifyColorBean bean = new VerifyColorBean();
        bean.titleDrawColor = "";//标题绘制颜色，请使用十六进制的色值
        bean.verifyQuestionColor = R.color.pinyin_verify_question;//表单验证 问题颜色
        bean.verifyMultiColor = R.color.pinyin_verify_multi;//表单验证 答案颜色
        bean.verifyResultColor = R.color.pinyin_verify_result;//表单验证 结果颜色
        bean.verifyTitleColor = R.color.pinyin_verify_title;//表单验证 title颜色
        // The image-verification colors are hex strings with an alpha channel, while the form
        // colors above are resource ids.
        bean.imageQuestionColor = "#FF945A95";//图形验证 问题颜色
        bean.imageQuestionColoLight = "#FFFF5656";//图形验证 问题高亮颜色
        return bean;
    }

    /**
     * 图形验证 图片资源配置
     */
    @Override
    @NonNull
    public VerifyImageDrawableBean getImageDrawableConfig() {
        // Delegates to the image verify config currently registered in VerifyResourceManager.
        return VerifyResourceManager.getImageVerifyConfig().getImageDrawableConfig();
    }

    @Override
    public int getLayoutId(int verifyType, boolean isVertical) {
        // The multi-complex layout is fixed for both orientations, while password and number
        // layouts come from their registered UI configs by orientation. Any other type falls
        // through to -1.
        if (verifyType == VerifyType.VERIFY_MULTI_COMPLEX) {//表单验证
            return R.layout.gw_verify_activity_multi_complex;//布局Id
        } else if (verifyType == VerifyType.VERIFY_PWD) {//密码验证
            return VerifyResourceManager.getPwdUiConfig().getVerifyLayoutId(isVertical);
        } else if (verifyType == VerifyType.VERIFY_NUMBER || verifyType == VerifyType.VERIFY_NUMBER_FOR_MOD) {//数字验证
            return VerifyResourceManager.getNumberUiConfig().getVerifyLayoutId(isVertical);
        }
        return -1;
    }

    @Override
    @NonNull
    public int[] getNumberArray() {
        // Index i holds the drawable for digit i, so the order must stay 0 to 9; each call
        // allocates a new array.
        return new int[]{
                R.drawable.gw_verify_base_number_0,
                R.drawable.gw_verify_base_number_1,
                R.drawable.gw_verify_base_number_2,
                R.drawable.gw_verify_base_number_3,
                R.drawable.gw_verify_base_number_4,
                R.drawable.gw_verify_base_number_5,
                R.drawable.gw_verify_base_number_6,
                R.drawable.gw_verify_base_number_7,
                R.drawable.gw_verify_base_number_8,
                R.drawable.gw_verify_base_number_9,
        };
    }

    @Override
    public IPwdUiConfig getPwdUiConfig() {
        // Resolves the password UI through ResConfigHelper, while getLayoutId reads it from
        // VerifyResourceManager.
        return ResConfigHelper.getPwdUiConfig(this);
    }

    @Override
    public String getResPrefix() {
        return "pinyin_image";
    }

    @Override
    @NonNull
    public VerifySoundConfigBean getSoundConfig() {
        VerifySoundConfigBean bean = new VerifySoundConfigBean();
        // The four voice and network fields are -1; only refresh, right and wrong have raw sounds.
        bean.speShowVoice = -1;
        bean.rawNoWeRe = -1;
        bean.rawNoWifi = -1;
        bean.rawNoWifiMv = -1;
        bean.rawRefresh = R.raw.game_world_unlock_refresh;//刷新提示
        bean.rawRight = R.raw.game_world_unlock_right;//验证正确提示
        bean.rawWrong = R.raw.game_world_unlock_wrong;//验证错误提示
        return bean;
    }

    @Override
    @NonNull
    public VerifyTitleStringBean getTitleStringConfig() {
        VerifyTitleStringBean bean = new VerifyTitleStringBean();
        bean.strTitleLimit = R.string.gw_verify_title_limit;//达到限制次数title
        bean.strTitleLimitV2 = R.string.gw_verify_title_limit_v2;//达到限制次数title
        bean.strTitleParent = R.string.gw_verify_google_title_parent;//家长确认title
        bean.strTitleParentVerify = R.string.gw_verify_title_parent_verify;//家长验证title
        bean.strTitleWifi = R.string.gw_verify_google_title;//网络情况
        // Both network titles, like the two parent titles, reuse a single string resource.
        bean.strTitleWifiV2 = R.string.gw_verify_google_title;//网络情况
        bean.strTitleGoogleParentVerify = R.string.gw_verify_google_title_parent;//谷歌家长验证title

        // With resizing on, the banner and network text use 44 and two-line text uses 36; the
        // parent center size is -1.
        bean.needResize = true;//重设文案尺寸
        bean.bannerTxtSize = 44;//标题字号
        bean.parentCenterTxtSize = -1;//家长确认居中字号
        bean.doubleLineTxtSize = 36;//两行文字字号
        bean.netTxtSize = 44;//网络错误字号
        return bean;
    }

    public void init() {
        // Each call re-registers this same instance with VerifyResourceManager.
        VerifyResourceManager.injectConfig(this);
    }
}
