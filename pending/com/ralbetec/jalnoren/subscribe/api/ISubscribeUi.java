package com.ralbetec.jalnoren.subscribe.api;

import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbetec.jalnoren.subscribe.bean.SubscribeBannerUiBean;
import com.ralbetec.jalnoren.subscribe.bean.SubscribeConfirmUiBean;
import com.ralbetec.jalnoren.subscribe.bean.SubscribeProductUiBean;
import com.ralbetec.jalnoren.subscribe.bean.SubscribeThemeBean;
import com.ralbetec.jalnoren.subscribe.bean.SubscribeWelfareUiBean;

/**
 * 订阅界面的配置
 * 用于绑定订阅页面在不同情况下的样式以及数据
 */
public interface ISubscribeUi {

    /**
     * 获取背景图资源
     */
    @DrawableRes
    int background();

    /**
     * 获取订阅页 Banner
     */
    @Nullable
    SubscribeBannerUiBean banner();

    /**
     * 获取订阅产品列表
     */
    @Nullable
    SubscribeProductUiBean product();

    /**
     * 获取支付按钮
     */
    @Nullable
    SubscribeConfirmUiBean payBtn();

    /**
     * 获取福利列表
     */
    @Nullable
    SubscribeWelfareUiBean welfare();

    /**
     * 获取主题
     */
    @Nullable
    SubscribeThemeBean theme();

    /**
     * LoadingView
     */
    @Nullable
    ISubscribeLoadingView bindLoadingView(@NonNull ViewGroup rootView);


    /**
     * ErrorView
     */
    @Nullable
    ISubscribeErrorView bindErrorView(ViewGroup rootView);
}
