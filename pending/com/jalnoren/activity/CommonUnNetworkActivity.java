/*
 * Shows a no-network notice that closes on a tap anywhere. createContentView picks a vertical or a
 * landscape layout from the app-wide orientation flag and keeps the root view, so initViews must
 * run after it. initViews shows a text tip, or an image tip in place of the text for Arabic, and
 * sets margins for the current orientation.
 */
package com.jalnoren.activity;

import android.view.View;
import android.widget.ImageView;

import com.jalnoren.R;
import com.jalnoren.app.App;
import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.utils.ResourceUtils;
import com.taldavex.magina.autolayout.util.AutoLayoutUtil;
import com.taldavex.magina.autolayout.widget.AutoTextView;

/**
 * 无网络页面<br>
 */
public class CommonUnNetworkActivity extends BaseAppActivity {

    private View contentView;
    private AutoTextView tipsText;
    private ImageView tipsArIcon;

    @Override
    protected void initListeners() {
    }

    @Override
    protected View createContentView() {
        if (App.get().isScreenVertical) {
            contentView = getLayoutInflater().inflate(R.layout.common_unnetwork_activity_vertical, null);
        } else {
            contentView = getLayoutInflater().inflate(R.layout.common_unnetwork_activity, null);
        }
        return contentView;
    }

    @Override
    protected void initViews() {
        super.initViews();
        tipsText = contentView.findViewById(R.id.common_unnetwork_activity_tips);
        tipsArIcon = contentView.findViewById(R.id.common_unnetwork_activity_tips_ar);
        // Only the exact language code "ar" switches to the image tip; any other language gets the
        // text tip.
        if ("ar".equals(ResourceUtils.getLanguage())) {
            tipsText.setVisibility(View.GONE);
            tipsArIcon.setVisibility(View.VISIBLE);
            //Ar 文字进行适配
            if (App.get().isScreenVertical) {
                AutoLayoutUtil.setMargins(tipsArIcon, 550, 20, 130, 0);
            } else {
                AutoLayoutUtil.setMargins(tipsArIcon, 680, 150, 130, 0);
            }

        } else {
            tipsText.setVisibility(View.VISIBLE);
            tipsArIcon.setVisibility(View.GONE);
            if (App.get().isScreenVertical) {
                AutoLayoutUtil.setMargins(tipsText, 500, 80, 50, 80);
            } else {
                AutoLayoutUtil.setMargins(tipsText, 680, 210, 130, 80);
            }
        }
        // The click listener sits on the root view, so a tap anywhere on the page finishes it.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
