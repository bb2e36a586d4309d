/*
 * Builds the default number keypad NumberBean with fixed colours and no scaling, and leaves
 * forgetPwd null.
 */
package com.tech.bbs.verify.base.config.number;

public final class NumberUiDefaults {

    public static NumberBean createDefaultConfig(INumberUiConfig config) {
        NumberBean numberBean = new NumberBean();
        numberBean.normalColor = "#3E59BE";
        numberBean.selectColor = "#FF8F3D";
        numberBean.needScale = false;
        // -1 replaces the field's 57f default.
        numberBean.questionTxtSize = -1f;
        return numberBean;
    }
}
