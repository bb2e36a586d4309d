/*
 * Keeps per-corner radii for one view and clips the canvas to a rounded rectangle of the view's
 * current size. clip must be called before the content is drawn for the clip to apply. init binds
 * the view and may set a uniform radius from XML, and every radius change invalidates the view
 * once it is bound.
 */
package com.tech.bbs.autolayout.helper;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.taldavex.magina.autolayout.AutoLayout;
import com.taldavex.magina.autolayout.util.LegacyAutoLayout;
import com.tech.bbs.autolayout.R;

/**
 * Clips a view's drawing to its bounds with rounded corners. Radii are pixels, except round_all
 * and setCornerRadiiScaled, which take design units.
 */
public class RoundCornerHelper {
    /**
     * Four x,y pairs clockwise from top-left, the layout Path.addRoundRect expects; all zero means
     * no clipping.
     */
    private final float[] radii = new float[8];
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private View view;

    public void init(View view, AttributeSet attrs) {
        this.view = view;
        if (attrs == null) {
            return;
        }
        TypedArray ta = view.getContext().obtainStyledAttributes(attrs, R.styleable.AutoRoundImageView);
        float round = ta.getFloat(R.styleable.AutoRoundImageView_round_all, 0);
        String scaleAllKey = ta.getString(R.styleable.AutoRoundImageView_auto_scale_all);
        ta.recycle();
        if (round > 0) {
            // For example, round_all 10 with a scale of 1.5 gives 15 px on every corner; a value
            // of 0 or less leaves the radii as they are.
            setRound(round * AutoLayout.of(view).getScale(scaleAllKey));
        }
    }

    public void setCornerRadii(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        // Arguments come as topLeft, topRight, bottomLeft, bottomRight but are stored clockwise,
        // so bottomRight fills slots 4 and 5 ahead of bottomLeft.
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        if (view != null) {
            view.invalidate();
        }
    }

    public void setCornerRadiiScaled(View v, float topLeft, float topRight, float bottomLeft, float bottomRight) {
        float scale = AutoLayout.of(v).getScale(LegacyAutoLayout.Companion.getScaleKey(v));
        setCornerRadii(topLeft * scale, topRight * scale, bottomLeft * scale, bottomRight * scale);
    }

    public void setRound(float radius) {
        setCornerRadii(radius, radius, radius, radius);
    }

    /** The top-left radius, used for an outline. */
    public float getRadius() {
        return radii[0];
    }

    public void clip(Canvas canvas) {
        // Checks only the x slot of each pair, which setCornerRadii always sets equal to the y
        // slot.
        if (view == null || (radii[0] == 0 && radii[2] == 0 && radii[4] == 0 && radii[6] == 0)) {
            return;
        }
        rect.set(0, 0, view.getWidth(), view.getHeight());
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.clipPath(path);
    }
}
