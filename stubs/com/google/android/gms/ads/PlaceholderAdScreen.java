// Stand-in for Google Mobile Ads (not served): the plain placeholder a full-screen ad shows, a
// "Test Ad" panel to click and a close button.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class PlaceholderAdScreen {
    /** What the screen reports: a click on the ad, then its closing. */
    public interface Events {
        void onClicked();

        void onClosed();
    }

    public static final String AD_TEXT = "Test Ad";
    public static final String CLOSE_TEXT = "Close";

    private PlaceholderAdScreen() {
    }

    public static Dialog show(Activity activity, String title, Events events) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.DKGRAY);
        TextView ad = new TextView(activity);
        ad.setText(title == null ? AD_TEXT : AD_TEXT + " - " + title);
        ad.setTextColor(Color.WHITE);
        ad.setGravity(Gravity.CENTER);
        ad.setOnClickListener(v -> events.onClicked());
        root.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(activity);
        close.setText(CLOSE_TEXT);
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.GRAY);
        close.setPadding(32, 16, 32, 16);
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(root);
        dialog.setCancelable(true);
        dialog.setOnDismissListener(d -> events.onClosed());
        dialog.show();
        return dialog;
    }
}
