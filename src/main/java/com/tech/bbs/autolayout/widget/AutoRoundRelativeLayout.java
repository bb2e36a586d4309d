/*
 * An AutoRelativeLayout with rounded-corner clipping through RoundCornerHelper. The helper is
 * built in the overridden init hook after the superclass setup. It clips the canvas in draw, for
 * the background, and in dispatchDraw, for the children. The corner setters pass raw or scaled
 * radii to the same helper.
 */
package com.tech.bbs.autolayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.tech.bbs.autolayout.helper.RoundCornerHelper;

public class AutoRoundRelativeLayout extends AutoRelativeLayout {
    /**
     * Assigned only in init; draw, dispatchDraw and the setters need it to exist.
     */
    RoundCornerHelper roundHelper;

    public AutoRoundRelativeLayout(Context context) {
        super(context);
    }

    public AutoRoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRoundRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);

        roundHelper = new RoundCornerHelper();
        // The helper reads its corner attributes from the same attrs the superclass just
        // processed.
        roundHelper.init(this, attrs);
    }

    @Override
    protected void dispatchDraw(@NonNull Canvas canvas) {
        // Applied before children are drawn, so they are clipped to the rounded shape.
        roundHelper.clip(canvas);
        super.dispatchDraw(canvas);
    }

    @Override
    public void draw(Canvas canvas) {
        // Applied before the background is painted, so it too stays inside the corners.
        roundHelper.clip(canvas);
        super.draw(canvas);
    }

    public void setCornerRadii(
            float topLeft, float topRight, float bottomLeft, float bottomRight) {
        roundHelper.setCornerRadii(topLeft, topRight, bottomLeft, bottomRight);
    }

    public void setCornerRadiiScaled(
            float topLeft, float topRight, float bottomLeft, float bottomRight) {
        roundHelper.setCornerRadiiScaled(this, topLeft, topRight, bottomLeft, bottomRight);
    }

    public void setRound(float radius) {
        roundHelper.setRound(radius);
    }
}
