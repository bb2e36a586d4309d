/*
 * Holds string paths for rating dialog images, each empty by default.
 */
package com.jalnoren.bean

class RateDialogThemeBean {
    /** 背景路径  */
    var bgPath = ""

    /** 关闭按钮路径  */
    var closeIconPath = ""

    /** 未点击的评分按钮路径  */
    var starUnclicked = ""

    /** 点击的评分按钮路径  */
    var starClicked = ""
}
