/*
 * Groups the label strings used in statistics into page labels and entrance labels, each held in
 * an annotation type. In each annotation, a nested final holder class keeps the actual values as
 * static final strings. The annotation repeats every value as an implicitly public static final
 * field and also exposes the holder's single instance. Retention is SOURCE for both Java and
 * Kotlin, so neither annotation reaches the class files and neither can be read by reflection.
 */
package com.quanevan.base.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

public final class StatLabels {
    /**
     * 页面标签
     */
    @Retention(RetentionPolicy.SOURCE)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    public @interface PageLabel {
        /**
         * A class nested in an annotation interface is implicitly public and static; the private
         * constructor means the INSTANCE field is the only place an object of it is created.
         */
        final class PageLabelConstants {
            @NotNull
            public static final  String welcomePage = "欢迎页";
            @NotNull
            public static final  String homePage = "首页";
            @NotNull
            public static final  String parentCenterPage = "家长中心";
            @NotNull
            public static final  String routePage = "路由";
            @NotNull
            public static final  String gameLayerPage = "游戏层页面";
            @NotNull
            public static final  String webPage = "网页";
            /**
             * Same text as otherEntrance in EntranceLabel, so a recorded label string alone does
             * not show which of the two groups it came from.
             */
            @NotNull
            public static final  String otherPage = "其他";

            /**
             * Package-private, so code outside this package reaches the instance through the
             * annotation's constants field.
             */
            static final PageLabelConstants INSTANCE = new PageLabelConstants();
            private PageLabelConstants() {}}

        // 欢迎页
        @NotNull
        String welcomePage = PageLabelConstants.welcomePage;
        // 首页
        @NotNull
        String homePage = PageLabelConstants.homePage;
        // 家长中心
        @NotNull
        String parentCenterPage =  PageLabelConstants.parentCenterPage;
        // 路由
        @NotNull
        String routePage =  PageLabelConstants.routePage;
        // 游戏层
        @NotNull
        String gameLayerPage =  PageLabelConstants.gameLayerPage;
        // 网页
        @NotNull
        String webPage =  PageLabelConstants.webPage;
        // 其他
        @NotNull
        String otherPage =  PageLabelConstants.otherPage;

        /**
         * Annotation fields are implicitly public static final, so this makes the holder's
         * instance reachable from anywhere; every value in the holder is static, so the instance
         * carries no state of its own.
         */
        @NotNull
        PageLabelConstants constants = PageLabelConstants.INSTANCE;
    }

    /**
     * 入口标签
     */
    @Retention(RetentionPolicy.SOURCE)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    public @interface EntranceLabel{
        /**
         * Same layout as PageLabelConstants: implicitly public and static, with its one instance
         * created only by INSTANCE.
         */
        final class EntranceLabelConstants {
            /**
             * Each string is a compile-time constant, so classes that use it copy the text when
             * compiled and pick up an edit only after recompiling.
             */
            @NotNull
            public static final  String subPackageEntrance = "子包入口";    // 子包入口
            @NotNull
            public static final  String videoEntrance = "视频入口";         // 视频入口
            @NotNull
            public static final  String videoAlbum = "视频专辑";             // 视频专辑
            @NotNull
            public static final  String gameLayerEntrance = "游戏层入口";    // 游戏层入口
            @NotNull
            public static final  String homeSubscribeEntrance = "首页订阅入口"; // 首页订阅入口
            @NotNull
            public static final  String homeRemoveAdsEntrance = "首页去广告入口"; // 首页去广告入口
            @NotNull
            public static final  String topBannerButton = "顶部banner右侧按钮"; // 顶部banner右侧按钮
            @NotNull
            public static final  String popupAfterCloseDialog = "插屏关闭后弹窗"; // 插屏关闭后弹窗
            @NotNull
            public static final  String parentCenterSubscribeNow = "家长中心-立即开通"; // 家长中心-立即开通
            @NotNull
            public static final  String parentCenterPlanInfo = "家长中心-订阅套餐信息"; // 家长中心-订阅套餐信息
            @NotNull
            public static final  String otherEntrance = "其他"; // 其他

            static final EntranceLabelConstants INSTANCE = new EntranceLabelConstants();
            private EntranceLabelConstants() {}
        }

        // 子包入口
        @NotNull
        String subPackageEntrance = EntranceLabelConstants.subPackageEntrance;

        // 视频入口
        @NotNull
        String videoEntrance = EntranceLabelConstants.videoEntrance;

        // 视频专辑
        @NotNull
        String videoAlbum = EntranceLabelConstants.videoAlbum;

        // 游戏层入口
        @NotNull
        String gameLayerEntrance = EntranceLabelConstants.gameLayerEntrance;

        // 首页订阅入口
        @NotNull
        String homeSubscribeEntrance = EntranceLabelConstants.homeSubscribeEntrance;

        // 首页去广告入口
        @NotNull
        String homeRemoveAdsEntrance = EntranceLabelConstants.homeRemoveAdsEntrance;

        // 顶部banner右侧按钮
        @NotNull
        String topBannerButton = EntranceLabelConstants.topBannerButton;

        // 插屏关闭后弹窗
        @NotNull
        String popupAfterCloseDialog = EntranceLabelConstants.popupAfterCloseDialog;

        // 家长中心-立即开通
        @NotNull
        String parentCenterSubscribeNow = EntranceLabelConstants.parentCenterSubscribeNow;

        // 家长中心-订阅套餐信息
        @NotNull
        String parentCenterPlanInfo = EntranceLabelConstants.parentCenterPlanInfo;

        // 其他标签
        @NotNull
        String otherEntrance = EntranceLabelConstants.otherEntrance;

        /**
         * Public access point to the entrance holder instance, matching PageLabel.constants.
         */
        @NotNull
        EntranceLabelConstants constants = EntranceLabelConstants.INSTANCE;
    }
}
