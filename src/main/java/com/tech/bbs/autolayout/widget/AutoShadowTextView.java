package com.tech.bbs.autolayout.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.taldavex.magina.autolayout.widget.AutoTextView;

/**
 * Base of the text views that draw a shadow beneath their text; subclasses set the shadow.
 */
public class AutoShadowTextView extends AutoTextView {

    public AutoShadowTextView(Context context) {
        super(context);
    }

    public AutoShadowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoShadowTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
