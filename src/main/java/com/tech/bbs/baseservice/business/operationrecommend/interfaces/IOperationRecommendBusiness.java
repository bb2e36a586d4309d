package com.tech.bbs.baseservice.business.operationrecommend.interfaces;

import android.widget.ImageView;

/**
 * 给外部保留的一些方法
 */
public interface IOperationRecommendBusiness {

    /**
     * 获取本地信息：是否是会员
     *
     * @return true 会员 false 非会员
     */
    boolean isMembers();

    /**
     * 获取本地信息：是否登录
     *
     * @return true 登录 false 未登录
     */
    boolean isLogin();

    /**
     * 账号创建时间
     *
     * @return 时间戳
     */
    long getRegisterDate();

    /**
     * 打开小程序
     *
     * @param type     类型：1 url连接 ；2 小程序
     * @param miniId   小程序id
     * @param href     要跳转的页面
     */
    void openMiniProgram(int type, String miniId, String href);

    /**
     * 正常模式打开H5页面
     * @param title 标题
     * @param href  要跳转的H5页面
     */
    void openWebView(String title, String href, String logoPath, boolean isNeedLogin);

    /**
     * 加载图片
     *
     * @param imageView 图片控件
     * @param url       图片路径
     */
    void loadImage(ImageView imageView, String url);

    /**
     * 加载图片
     *
     * @param imageView 容器
     * @param resId     图片id
     */
    void loadImage(ImageView imageView, String resId, int errorId);
}
