/*
 * A text view whose drawing is clipped by a RoundCornerHelper, which the constructor creates and
 * configures from the XML attributes.
 */
package com.tech.bbs.autolayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.tech.bbs.autolayout.helper.RoundCornerHelper;
import com.taldavex.magina.autolayout.widget.AutoTextView;

/**
 * TextView clipped by a RoundCornerHelper configured from its XML attributes.
 */
public class AutoRoundTextView extends AutoTextView {
    RoundCornerHelper roundHelper;

    public AutoRoundTextView(Context context) {
        this(context, null);
    }

    public AutoRoundTextView(Context context, AttributeSet attrs) {
        // Falls back to the platform textViewStyle, so standard TextView styling still applies
        // when the view is inflated with attributes.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoRoundTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        roundHelper = new RoundCornerHelper();
        roundHelper.init(this, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        // The clip is applied before super.draw, so the background and the text are both drawn
        // inside it.
        roundHelper.clip(canvas);
        super.draw(canvas);
    }

}
