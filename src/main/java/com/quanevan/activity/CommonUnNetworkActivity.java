/*
 * Full-screen notice that chooses a portrait or landscape layout from App's initialPortrait flag.
 * It shows a text tip, or an arrow image when the language is Arabic, each padded differently per
 * orientation. Any tap on the content closes the screen.
 */
package com.quanevan.activity;

import android.view.View;
import android.widget.ImageView;

import com.quanevan.R;
import com.quanevan.app.App;
import com.quanevan.base.BaseAppActivity;
import com.taldavex.magina.autolayout.util.LegacyAutoLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;
import com.tech.bbs.utils.LanguageUtil;

public class CommonUnNetworkActivity extends BaseAppActivity {
    private View contentView;
    private AutoTextView tipsText;
    private ImageView tipsArrow;

    @Override
    protected View initContentView() {
        if (App.getInstance().initialPortrait) {
            // The inflated root is kept because initView finds its child views inside it.
            this.contentView = getLayoutInflater().inflate(R.layout.common_unnetwork_activity_vertical, null);
        } else {
            this.contentView = getLayoutInflater().inflate(R.layout.common_unnetwork_activity, null);
        }
        return this.contentView;
    }

    @Override
    protected void initView() {
        super.initView();
        this.tipsText = (AutoTextView) this.contentView.findViewById(R.id.common_unnetwork_activity_tips);
        this.tipsArrow = (ImageView) this.contentView.findViewById(R.id.common_unnetwork_activity_tips_ar);
        // With the "ar" language the arrow replaces the text tip; otherwise the text shows and the
        // arrow is hidden.
        if ("ar".equals(LanguageUtil.getLanguage())) {
            this.tipsText.setVisibility(View.GONE);
            this.tipsArrow.setVisibility(View.VISIBLE);
            if (App.getInstance().initialPortrait) {
                LegacyAutoLayout.setPaddingDp(this.tipsArrow, 550.0f, 20.0f, 130.0f, 0.0f);
            } else {
                LegacyAutoLayout.setPaddingDp(this.tipsArrow, 680.0f, 150.0f, 130.0f, 0.0f);
            }
        } else {
            this.tipsText.setVisibility(View.VISIBLE);
            this.tipsArrow.setVisibility(View.GONE);
            if (App.getInstance().initialPortrait) {
                LegacyAutoLayout.setPaddingDp(this.tipsText, 500.0f, 80.0f, 50.0f, 80.0f);
            } else {
                LegacyAutoLayout.setPaddingDp(this.tipsText, 680.0f, 210.0f, 130.0f, 80.0f);
            }
        }
        // A tap anywhere on the content closes the screen.
        this.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUnNetworkActivity.this.finish();
            }
        });
    }

    /**
     * The empty body stops the base applyOrientation from running for this screen.
     */
    @Override
    protected void applyOrientation() {
    }
}
