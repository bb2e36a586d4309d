/*
 * Adds a title bar to the base web screen when the intent asks for one. Builder packs the url, the
 * title and the show flag into that intent. BaseWebViewActivity.initData reads the url extra, and
 * createTitleLayout here reads the other two.
 */
package com.tech.bbs.baseservice.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.R;
import com.quanevan.activity.CommonWebViewLandscapeActivity;

/**
 * Web screen opened by url, portrait or landscape, with an optional title bar:
 * CommonWebViewActivity.toActivity(landscape, url).showTitle(show, title).startActivity(activity).
 */
public class CommonWebViewActivity extends BaseWebViewActivity {
    private static final String KEY_TITLE = "KEY_TITLE";
    private static final String IS_SHOW_TITLE = "IS_SHOW_TITLE";

    public static Builder toActivity(boolean isLandscape, String url) {
        return new Builder(isLandscape, url);
    }

    public static Builder toLandscapeActivity(String url) {
        return toActivity(true, url);
    }

    @Override
    public View createTitleLayout() {
        // The flag defaults to false, so an intent not built by Builder gets no title bar.
        if (!getIntent().getBooleanExtra(IS_SHOW_TITLE, false)) {
            return null;
        }
        View layout = View.inflate(this, R.layout.view_unify_actionbar, null);
        ((TextView) layout.findViewById(R.id.tv_title)).setText(getIntent().getStringExtra(KEY_TITLE));
        // Back steps through page history first, while close always finishes the screen.
        layout.findViewById(R.id.iv_back).setOnClickListener(v -> goBackAction());
        ImageView close = layout.findViewById(R.id.iv_close);
        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(v -> finish());
        return layout;
    }

    public static class Builder {
        private final boolean isLandscape;
        private final String url;
        private boolean showTitle;
        /**
         * Empty rather than null when showTitle is never called; the flag then stays false.
         */
        private String title = "";

        Builder(boolean isLandscape, String url) {
            this.isLandscape = isLandscape;
            this.url = url;
        }

        /**
         * A null title is stored as given, and the TextView shows it as empty text.
         */
        public Builder showTitle(boolean showTitle, String title) {
            this.showTitle = showTitle;
            this.title = title;
            return this;
        }

        /** A null activity or an empty url does nothing. */
        public void startActivity(Activity activity) {
            if (activity == null || TextUtils.isEmpty(url)) {
                return;
            }
            // The landscape flag only picks the target class; both classes receive the same three
            // extras.
            Intent intent = new Intent(activity, isLandscape ? CommonWebViewLandscapeActivity.class : CommonWebViewActivity.class);
            intent.putExtra(URL_KEY, url);
            intent.putExtra(KEY_TITLE, title);
            intent.putExtra(IS_SHOW_TITLE, showTitle);
            activity.startActivity(intent);
        }
    }
}
