package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.ralbetec.jalnoren.autolayout.helper.ShadowHelper;
import com.taldavex.magina.autolayout.widget.AutoTextView;

/**
 * TextView that draws a ShadowHelper shadow beneath its text.
 */
public class AutoShadowTextView extends AutoTextView {
    private ShadowHelper shadowHelper;

    public AutoShadowTextView(Context context) {
        super(context);
    }

    public AutoShadowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoShadowTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initAttributes(Context context, AttributeSet attrs) {
        // shadowHelper is created only here; onDraw, onMeasure and onLayout depend on it.
        super.initAttributes(context, attrs);
        this.shadowHelper = new ShadowHelper();
        this.shadowHelper.init(this, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The shadow is drawn first so the text paints over it.
        shadowHelper.drawShadow(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The helper runs after super, so the measured size is already set when it is called.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        shadowHelper.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The helper runs after super and receives the same bounds.
        shadowHelper.onLayout(changed, left, top, right, bottom);
    }
}
