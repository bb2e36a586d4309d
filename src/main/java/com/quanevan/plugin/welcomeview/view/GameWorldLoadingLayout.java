/*
 * Loading overlay that inflates loadingview into itself and fills its background and figure images
 * with bitmaps from LoadingImageProvider.INSTANCE. Showing and hiding only toggle the visibility
 * of the inflated view, while the error, empty and close-listener hooks have empty bodies.
 */
package com.quanevan.plugin.welcomeview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanevan.plugin.welcomeview.R;
import com.quanevan.plugin.welcomeview.manager.LoadingImageProvider;
import com.quanevan.widgets.loading.BaseLoadingLayout;

/**
 * 游戏世界样式loading
 */
public class GameWorldLoadingLayout extends BaseLoadingLayout {

    /**
     * 加载界面
     */
    private View loadingView;

    public GameWorldLoadingLayout(@NonNull Context context) {
        // Passes null attributes and style 0 to the three-argument super constructor. Every
        // constructor calls initView, so the images are set however the view is created.
        super(context, null, 0);
        initView(context);
    }

    public GameWorldLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GameWorldLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With this view as root, inflate attaches the layout and returns the root, so loadingView
        // is this layout itself, and show/hide change its own visibility.
        loadingView = inflate(context, R.layout.loadingview, this);
        ImageView ivBg = findViewById(R.id.iv_loading_bg);
        LoadingImageProvider imageProvider = LoadingImageProvider.INSTANCE;
        ivBg.setImageBitmap(imageProvider.getLoadingBackground());
        ((ImageView) findViewById(R.id.iv_loading)).setImageBitmap(imageProvider.getLoadingGirl());
    }

    @Override
    public void showLoading() {
        // Skips setVisibility when the view is already visible.
        if (loadingView != null && loadingView.getVisibility() != VISIBLE) {
            loadingView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
    }

    @Override
    public void showError() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void setOnCloseListener(@NonNull OnClickListener listener) {
    }
}
