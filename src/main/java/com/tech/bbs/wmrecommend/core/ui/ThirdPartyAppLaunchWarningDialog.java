/*
 * Full-screen, immersive warning dialog whose text and buttons come from a
 * `ThirdPartyAppLaunchWarningDialogInfo`. `onCreate` styles the window, then `initViews` sets the
 * layout (the `setContentView` overrides force a full-screen window), rounds the background, fills
 * the message by click state and styles the buttons. Cancel and confirm forward to
 * `IWMRDialogCallback` and then dismiss. `show` and `dismiss` also notify the callback, and
 * `dismiss` clears it, so the callback hears about at most one dismissal. The back key and outside
 * touches do not close the dialog, so only the two buttons or a direct `dismiss` do.
 */
package com.tech.bbs.wmrecommend.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tech.bbs.wmrecommend.core.R;
import com.tech.bbs.wmrecommend.core.bean.ThirdPartyAppLaunchWarningDialogInfo;
import com.tech.bbs.wmrecommend.core.interfaces.IWMRDialogCallback;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.wmrecommend.base.utils.WMRUIUtil;
import com.tech.bbs.wmrecommend.core.util.DrawableBuilder;
import com.tech.bbs.wmrecommend.core.util.WindowStyler;

public class ThirdPartyAppLaunchWarningDialog extends Dialog {

    /**
     * Cleared by `dismiss`; every use checks for null.
     */
    public IWMRDialogCallback callback;
    /**
     * When null, both `onCreate` and `show` dismiss immediately instead of showing anything.
     */
    public ThirdPartyAppLaunchWarningDialogInfo dialogInfo;
    public ThirdPartyAppLaunchWarningDialog(@NonNull Context context, ThirdPartyAppLaunchWarningDialogInfo dialogInfo,IWMRDialogCallback callback) {
        super(context);
        this.callback = callback;
        this.dialogInfo = dialogInfo;
    }

    // 是否全屏（子类可重写）
    public boolean isFullScreenEnabled() {
        // When true, every `setContentView` variant resizes the window to MATCH_PARENT after
        // setting the content.
        return true; // 默认全屏
    }

    // 是否隐藏虚拟导航键和状态栏（沉浸式，子类可重写）
    public boolean isImmersiveEnabled() {
        // Only consulted on focus gain; `show` applies the immersive flags regardless of this
        // value.
        return true; // 默认沉浸式
    }

    /**
     * `setContentView` must come first, because the later steps look up views inside that layout.
     */
    public final void initViews(){
        // 布局文件
        setContentView(R.layout.wmr_third_party_app_launch_warning_dialog);

        applyBackgroundCorners();
        setupContent();
        setupButtons();
    }

    /**
     * Click state 3 builds the open-app message with the app name in the middle, and click state 1
     * builds the market message; any other state leaves the text view as the layout defines it.
     */
    public final void setupContent() {
        TextView tvContent = findViewById(R.id.tv_wmr_warning_content);
        String content = "";
        String start = "";
        String middle = "";
        String last = "";
        if(3 == dialogInfo.getClickState()){
            start = BBHelper.getApplicationContext().getResources().getString(R.string.wmr_warning_dialog_content_openapp_start);
            middle = dialogInfo.getAppName();
            last = BBHelper.getApplicationContext().getResources().getString(R.string.wmr_warning_dialog_content_openapp_end);
            content = start + middle + last;
            setStyledContent(content,start,middle,tvContent);
        }else if(1 == dialogInfo.getClickState()){
            start = BBHelper.getApplicationContext().getResources().getString(R.string.wmr_warning_dialog_content_market_start);
            middle = BBHelper.getApplicationContext().getResources().getString(R.string.wmr_warning_dialog_content_market_middle);
            last = BBHelper.getApplicationContext().getResources().getString(R.string.wmr_warning_dialog_content_market_end);
            content = start + middle + last;
            setStyledContent(content,start,middle,tvContent);
        }
    }

    /**
     * The bold style and colour cover the half-open range [start length, start length + middle
     * length). For example, a 4-character start and a 6-character middle style characters 4
     * through 9, and `SPAN_EXCLUSIVE_EXCLUSIVE` keeps text inserted at either edge unstyled.
     */
    public static void setStyledContent(String content,String startText,String middleText,TextView tvContent) {
        // 创建 SpannableString
        SpannableString spannableString = new SpannableString(content);
        // 设置中间文本为粗体
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), startText.length(), startText.length() + middleText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置中间文本的颜色
        spannableString.setSpan(new ForegroundColorSpan(BBHelper.getApplicationContext().getResources().getColor(R.color.wmr_warning_dialog_content_middle)), startText.length(), startText.length() + middleText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 将 SpannableString 设置到 TextView 中
        tvContent.setText(spannableString);
    }

    /**
     * Posted so the 30f radius is applied after the view has been laid out.
     */
    public final void applyBackgroundCorners() {
        final RelativeLayout background = findViewById(R.id.rl_wmr_warning_dialog_bg);
        background.post(new Runnable() {
            @Override
            public void run() {
                WMRUIUtil.setCornerRadius(background,30f);
            }
        });
    }

    /**
     * Cancel gets a fill colour, a 1-unit stroke and a 52.5f radius; confirm gets a fill colour
     * and the same radius. In both handlers the callback's `cancel` or `confirm` runs before
     * `dismiss`, which then also fires `callback.dismiss`.
     */
    public final void setupButtons() {
        // 取消按钮
        final TextView btnCancel = findViewById(R.id.tv_wmr_warning_cancel);
        DrawableBuilder.create()
                .setColor(R.color.wmr_warning_dialog_bg)
                .setStroke(1,R.color.wmr_warning_dialog_btn_cancel_line)
                .setCornerRadius(52.5f)
                .applyTo(btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null){
                    callback.cancel();
                }
                ThirdPartyAppLaunchWarningDialog.this.dismiss();
            }
        });

        // 确认按钮
        final TextView btnConfirm = findViewById(R.id.tv_wmr_warning_confirm);
        DrawableBuilder.create()
                .setCornerRadius(52.5f)
                .setColor(R.color.wmr_warning_dialog_btn_confirm)
                .applyTo(btnConfirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null){
                    callback.confirm();
                }
                ThirdPartyAppLaunchWarningDialog.this.dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Checked before any window styling, so a missing info object never reaches `initViews`.
        if(dialogInfo == null){
            dismiss();
            return;
        }

        WindowStyler.applyStyle(getWindow());

        int apiVersion = Build.VERSION.SDK_INT;

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // `setForceDarkAllowed` exists only from API 29 (Q), hence the version check.
        if(apiVersion >= Build.VERSION_CODES.Q){
            // 强制关闭暗色模式
            getWindow().getDecorView().setForceDarkAllowed(false);
        }
        // 设置透明背景
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Together with the empty `onBackPressed`, this leaves the buttons as the only user-facing
        // way to close the dialog.
        setCanceledOnTouchOutside(false); // 点击外部不取消
        initViews();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // The full-screen layout is applied after `super.setContentView`, so the window size is
        // set once the content is in place; all three overloads do the same.
        if (isFullScreenEnabled()) {
            setFullScreenLayout();
        }
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);
        if (isFullScreenEnabled()) {
            setFullScreenLayout();
        }
    }

    @Override
    public void setContentView(@NonNull View view, @Nullable ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        if (isFullScreenEnabled()) {
            setFullScreenLayout();
        }
    }



    // 强制全屏布局
    public void setFullScreenLayout() {
        // 设置Dialog窗口尺寸为全屏
        getWindow().setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
        );
        // 强制设置DecorView的Padding为0，避免间隙
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
    }

    // 应用沉浸式（隐藏导航栏和状态栏）
    public void applyImmersive() {
        // 设置沉浸式标志
        setImmersiveFlags();
    }

    // 设置沉浸式标志位
    public void setImmersiveFlags() {
        // `setSystemUiVisibility` replaces the previous flags with exactly this set; it is called
        // from `show` and again each time the window regains focus.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY               // 粘性沉浸式（用户滑动后自动恢复隐藏）
                        | View.SYSTEM_UI_FLAG_FULLSCREEN                    // 隐藏状态栏
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION               // 隐藏导航栏
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE                 // 布局稳定（避免内容跳动）
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION        // 布局不包含导航栏
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN             // 布局不包含状态栏
        );
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 窗口获取焦点时重新应用沉浸式（如从后台返回时）
        if (hasFocus && isImmersiveEnabled()) {
            // Re-applies the flags whenever focus returns, provided `isImmersiveEnabled` is true.
            applyImmersive();
        }
    }

    @Override
    public void show() {
        // Mirrors the check in `onCreate`; the callback's `show` fires only after `super.show`,
        // and the immersive flags are applied last.
        if(dialogInfo == null){
            dismiss();
            return;
        }
        super.show();
        if(callback != null){
            callback.show();
        }
        applyImmersive();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onBackPressed() {
        // 禁用返回键
    }

    @Override
    public void dismiss() {
        // The callback is notified after the window is dismissed and then cleared, so a second
        // `dismiss` call does not notify it again; this also happens when the dialog closes itself
        // because `dialogInfo` is null.
        super.dismiss();
        if(callback != null){
            callback.dismiss();
        }
        callback = null;
    }
}
