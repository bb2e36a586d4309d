/*
 * Drives the welcome screen's announcement entry. setupView checks whether the "Announcement"
 * module is present and finds the layout. If the module is absent it hides the layout; otherwise
 * it wires a click that opens the announcement, loads the icon, refreshes the red dot and
 * subscribes to the "ANNOUNCEMENT_CLOSE" bus event. hasAnnouncement is set only in setupView and
 * gates adjustForCutout, so setupView must run first. The red dot is refreshed at setup and again
 * on every close event, so it shows the state after the announcement is dismissed.
 */
package com.quanevan.plugin.welcomeview.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quanevan.plugin.welcomeview.R;
import com.quanevan.plugins.facade.AnnouncementFacade;
import com.quanevan.utils.UIUtil2;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.baseservice.AppModuleManager;
import com.tech.bbs.core.image.ImageLoaderManager;
import com.tech.bbs.utils.RxBus;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 公告组件管理类
 * <p>
 * 负责处理欢迎页公告组件的显示、交互和更新
 * 
 */
public class AnnouncementView {

    /**
     * 日志标签
     */
    private static String TAG = "欢迎页公告";

    /**
     * 是否存在公告组件
     */
    private boolean hasAnnouncement;

    /**
     * 公告布局容器
     */
    private RelativeLayout announcementLayout;

    /**
     * 公告关闭事件订阅
     */
    private Subscription closeSubscription;

    // ==================== 公共方法 ====================

    /**
     * 适配刘海屏
     * 
     * @param topSafe    顶部安全区域
     * @param leftSafe   左侧安全区域
     * @param rightSafe  右侧安全区域
     * @param bottomSafe 底部安全区域
     */
    public void adjustForCutout(float topSafe, float leftSafe, float rightSafe, float bottomSafe) {
        // Before setupView has run, the flag is still false and announcementLayout may be null, so
        // an early call returns here instead of touching the layout.
        if (!hasAnnouncement) {
            log("无组件，不执行刘海屏相关业务");
            return;
        }
        // 调整布局以适应刘海屏
        UIUtil2.adjustForNotch(announcementLayout, topSafe, leftSafe, rightSafe, bottomSafe);
    }

    /**
     * 设置公告组件
     * 
     * @param rootView 根视图
     */
    public void setupView(View rootView) {
        // 检查公告组件是否存在
        hasAnnouncement = AppModuleManager.get().contain("Announcement");
        log("是否存在组件：" + hasAnnouncement);

        // The layout is looked up even when the module is absent, because in that case it still
        // has to be hidden.
        announcementLayout = rootView.findViewById(R.id.rl_announcement);
        if (!hasAnnouncement) {
            log("不存在 隐藏");
            announcementLayout.setVisibility(View.GONE);
            return;
        }
        announcementLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                log("点击公告按钮");
                // Opens from whatever activity is on top at click time; the trailing lambda
                // ignores its argument and returns null.
                AnnouncementFacade.openAnnouncement(BBHelper.getTopActivity(), false, true, b -> null);
            }
        });

        // These steps read announcementLayout, so they must come after the lookup above.
        loadAnnouncementIcon();
        updateRedPoint();

        subscribeAnnouncementClose();
    }

    /**
     * 订阅公告关闭事件
     */
    private void subscribeAnnouncementClose() {
        // 防止重复订阅
        if (closeSubscription != null) {
            // A second setupView call keeps the existing subscription rather than adding another
            // listener that would refresh the dot twice.
            return;
        }

        // The event's boolean payload is ignored: any close event triggers a red-dot refresh.
        closeSubscription = RxBus.get()
                .autoUnRegister("ANNOUNCEMENT_CLOSE", boolean.class)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean needUpdate) {
                        // 接收到公告关闭事件，更新红点
                        updateRedPoint();
                    }
                });
    }

    // ==================== 私有方法 - 日志 ====================

    /**
     * 打印日志
     * 
     * @param message 日志信息
     */
    private void log(String message) {
        LogUtil.i(TAG, message);
    }

    // ==================== 私有方法 - UI 相关 ====================

    /**
     * 加载公告图标
     */
    private void loadAnnouncementIcon() {
        ImageView ivAnnouncement = announcementLayout.findViewById(R.id.iv_announcement);
        ImageLoaderManager.getInstance().loadImage(ivAnnouncement, R.drawable.welcome_icon_announcement, null);
    }

    /**
     * 更新公告红点
     */
    private void updateRedPoint() {
        // 获取红点视图
        ImageView ivAnnouncementRedPoint = announcementLayout.findViewById(R.id.iv_announcement_red_point);
        // 红点
        if (AnnouncementFacade.shouldShowRedPoint()) {
            // The dot image is loaded again each time it is shown, not once at setup.
            ImageLoaderManager.getInstance().loadImage(ivAnnouncementRedPoint, R.drawable.welcome_icon_announcement_red_point, null);
            ivAnnouncementRedPoint.setVisibility(View.VISIBLE);
        } else {
            ivAnnouncementRedPoint.setVisibility(View.GONE);
        }
    }

}
