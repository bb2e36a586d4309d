package com.tech.bbs.verify.base.data.bean;

import com.tech.bbs.verify.base.R;

/**
 * Colour fields default to this module's resources and can be overwritten per host. The three
 * string fields start empty, so the resource colours apply until a host assigns a colour string.
 */
public class VerifyColorBean {
    public int verifyQuestionColor = R.color.base_verify_question; //年龄验证：问题，和输入框文字颜色
    public int verifyMultiColor = R.color.base_verify_multi;  //验证答案区 未点击时 答案文本颜色
    public int verifyTitleColor = R.color.base_verify_title;  //验证弹框标题区域文本默认颜色
    public int verifyResultColor = R.color.base_verify_result;  //验证答案区 点击正确/错误后 反馈文本颜色

    public String titleDrawColor = ""; //标题文字颜色，如果值是 #FFFFFF 这种 不为空，直接设置值，优先级高于verifyTitleColor
    public String imageQuestionColor = ""; //图片备选答案，选中颜色，如果值是 #FFFFFF 这种 不为空，直接设置值
    public String imageQuestionColoLight = ""; //图片备选答案，默认颜色，如果值是 #FFFFFF 这种 不为空，直接设置值

    /**
     * 验证区域 获取或设置一个为 单选框
     * 默认为右对勾的图片，如果该值不为-1则采用值作为 正确答案 的null状态和作为选择后的背景
     */
    public int verifyClickedRightBg = -1;
}
