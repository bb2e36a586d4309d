package com.quanevan.bean

/**
 * 评价弹窗主题、素材类
 */
class RateDialogThemeBean {

    /**
     * Every field defaults to an empty string, never null.
     */
    var bgPath = ""//背景图路径

    var starClicked = ""//选中星星图片名称

    var starUnclicked = ""//初始化星星图片名称

    var closeIconPath = ""//关闭按钮文件夹名称

}
