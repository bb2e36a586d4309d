package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.ralbetec.jalnoren.autolayout.helper.RoundHelper;
import com.taldavex.magina.autolayout.widget.AutoTextView;

/**
 * TextView clipped by a RoundHelper configured from its XML attributes.
 */
public class AutoRoundTextView extends AutoTextView {
    RoundHelper roundHelper;

    public AutoRoundTextView(Context context) {
        super(context);
    }

    public AutoRoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRoundTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initAttributes(Context context, AttributeSet attributeSet) {
        super.initAttributes(context, attributeSet);
        roundHelper = new RoundHelper();
        roundHelper.init(this, attributeSet);
    }

    @Override
    public void draw(Canvas canvas) {
        // The clip is set before super.draw, so the background and the text are both clipped.
        roundHelper.clipCanvas(canvas);
        super.draw(canvas);
    }

}
