/*
 * Supplies the age verification screen's resources to the verification framework. get() lazily
 * creates a shared instance, and injectVerifyConfig hands it to VerifyResourceManager. The
 * framework can then ask it for the resource bean and layout ids.
 */
package com.quanevan.plugin.gwverify.age;

import com.quanevan.plugin.gwverify.R;
import com.tech.bbs.autolayout.extensions.shape.ShapeBuilder;
import com.tech.bbs.verify.base.config.UiConfigHelper;
import com.tech.bbs.verify.base.config.age.IAgeVerifyConfig;
import com.tech.bbs.verify.base.data.bean.VerifyAgeResBean;
import com.tech.bbs.verify.base.manager.VerifyResourceManager;

public class AgeVerifyConfigImp implements IAgeVerifyConfig {
    /**
     * volatile lets the double-checked lock in get() publish a fully built instance to other
     * threads.
     */
    private static volatile AgeVerifyConfigImp instance;

    public static AgeVerifyConfigImp get() {
        if (instance == null) {
            synchronized (AgeVerifyConfigImp.class) {
                if (instance == null) {
                    instance = new AgeVerifyConfigImp();
                }
            }
        }
        return instance;
    }

    public void injectVerifyConfig() {
        VerifyResourceManager.injectAgeVerifyConfig(this);//注入
    }

    @Override
    public VerifyAgeResBean getResBean() {
        // Each call builds a new bean holding resource ids, plus an underline drawable with stroke
        // width 2.0 in the input underline color.
        VerifyAgeResBean bean = new VerifyAgeResBean();
        bean.inputLineDraw = ShapeBuilder.create()
                .stroke(2.0F, R.color.google_age_verify_input_under_line)//画笔 宽度, 颜色
                .build();
        bean.btnConfirmDisable = R.drawable.google_age_verify_select_btn_disable;//按钮 禁用背景
        bean.btnConfirmEnable = R.drawable.google_age_verify_btn;//按钮 启用背景

        bean.resContentPart1 = R.string.google_age_verify_txt_content_part_1;
        bean.resContentPart2 = R.string.google_age_verify_txt_content_part_2;
        bean.rawShow = R.raw.google_age_verify_show;
        return bean;
    }

    @Override
    public int getVerifyLayoutId(boolean isVertical) {
        // The single-argument variant defers to UiConfigHelper's default with this instance.
        return UiConfigHelper.getDefaultLayoutId(this, isVertical);//UI 页面布局id
    }

    /**
     * The layout depends only on isInputFromSelect; both orientations get the same select or input
     * layout.
     */
    @Override
    public int getVerifyLayoutId(boolean isVertical, boolean isInputFromSelect) {
        //UI页面布局id
        //isInputFromSelect = true 时使用选择布局，false 时使用手动输入布局
        return isInputFromSelect ? R.layout.google_age_verify_activity_select :
                R.layout.google_age_verify_activity_input;
    }
}
