/*
 * Provides the ad skip button: it inflates the skip layout, keeps that layout's time text view so
 * countdown ticks can be written into it, and hands the container lookup and the shown-state check
 * to SkipViewHelper, passing itself in.
 */
package com.tech.bbs.ad.core.internal.skipview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tech.bbs.ad.core.IBaseSkipView;
import com.tech.bbs.ad.core.R;
import com.tech.bbs.ad.core.SkipViewHelper;

public class SkipView implements IBaseSkipView {
    private TextView timeView;

    @Override
    public ViewGroup.LayoutParams getLayoutParams(ViewGroup skipContainer) {
        return null;
    }

    @Override
    public ViewGroup getSkipContainerView(ViewGroup skipContainer) {
        /**
         * 最好是通过存储一个保存是否有addView过skipView来判断是否已经有了addView，这样可以避免一些意外的情况出现
         * */
        return SkipViewHelper.getSkipViewGroup(this,skipContainer);
    }

    @Override
    public View getSkipViewLayout(@NonNull Context context) {
        View skipView = View.inflate(context, R.layout.ad_core_layout_skip_view,null);
        timeView = skipView.findViewById(R.id.time);
        return skipView;
    }

    @Override
    public void handleCountdown(int countdown) {
        // Countdown values that arrive before getSkipViewLayout has run are dropped. Each new
        // inflate replaces timeView, so only the most recent layout gets updates.
        if (timeView!=null){
            timeView.setText(String.valueOf(countdown));
        }

    }

    @Override
    public boolean preserveSkipView() {
        return SkipViewHelper.isSkipViewShown(this);
    }
}
