/*
 * Picks the verification builder or form to use, based on the APK and app-type checks. The
 * isTalk2kiki check comes first and uses the "wonder" builder. Otherwise, when the splash module
 * is present or the app is the game-world type, a styled age-input subtitle is added to either the
 * "gameworld" or the "google" verify builder. All other cases get a plain "google" builder. Forms
 * are "gameworld" for game-world apps and "matrix" for everything else.
 */
package com.quanevan.managers.verify;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.quanevan.R;
import com.quanevan.plugins.facade.SplashLoadingFacade;
import com.quanevan.utils.AppTypeUtil;
import com.quanevan.utils.UIUtil2;
import com.taldavex.magina.autolayout.AutoLayout;
import com.tech.bbs.baseservice.plugins.interfaces.IVerify;
import com.tech.bbs.utils.ApkUtil;
import com.tech.bbs.verify.base.IVerifyForm;
import com.tech.bbs.verify.base.VerifyManager;
import com.tech.bbs.verify.base.util.VerifyConfig;

public class VerifyFactory {

    public static boolean isLocked() {
        return VerifyConfig.get().isLock();
    }

    public static IVerify.Builder createVerifyBuilder() {
        IVerify.Builder ret;
        // This check wins over every app-type check below.
        if (ApkUtil.isTalk2kiki()) {
            ret = VerifyManager.createBuilder("wonder");
        } else {
            // 模块存在或创意世界版本时，使用带年龄输入副标题的验证；否则使用google逻辑
            if (SplashLoadingFacade.isModuleInApp() || AppTypeUtil.isGameWorldApp()) {
                // The subtitle is the localised age-input text, with one colour and one size
                // spanning its whole length.
                String ageText = UIUtil2.getString2(R.string.google_age_verify_input_age_text);
                SpannableStringBuilder subTitle = new SpannableStringBuilder();
                SpannableString spannableText = new SpannableString(ageText);
                spannableText.setSpan(new ForegroundColorSpan(Color.parseColor("#4B5A95")),
                        0, ageText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The size is in pixels (dip=false), scaled by the layout factor; for example, a
                // scale of 0.5 gives 24 px and a scale of 1.5 gives 72 px.
                spannableText.setSpan(new AbsoluteSizeSpan((int) (48 * AutoLayout.getScale()), false),
                        0, ageText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                subTitle.append(spannableText);

                // Game-world apps also switch the builder into age-filter mode; the google branch
                // does not.
                if (AppTypeUtil.isGameWorldApp()) {
                    IVerify.Builder builder = VerifyManager.verify("gameworld").setSubTitle(subTitle);
                    builder.setAgeFilterMode(true);
                    ret = builder;
                } else {
                    ret = VerifyManager.verify("google").setSubTitle(subTitle);
                }
            } else {
                ret = VerifyManager.createBuilder("google");
            }
        }
        return ret;
    }

    /**
     * Only the game-world check affects the form; the talk2kiki and module checks used by the
     * builder play no part here.
     */
    public static IVerifyForm createVerifyForm() {
        if (AppTypeUtil.isGameWorldApp()) {
            return VerifyManager.createForm("gameworld");
        }
        return VerifyManager.createForm("matrix");
    }


}
