/*
 * An ImageView that clips itself to a centered rounded rectangle through its view outline instead
 * of a canvas path. The base radius comes from the round_all attribute or setRound. Each time the
 * outline is requested, that radius is multiplied by the AutoLayout scale for the auto_scale_all
 * key, so the clip follows the current scale and view size. A radius of zero or less turns
 * clipping off.
 */
package com.tech.bbs.autolayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.taldavex.magina.autolayout.AutoLayout;
import com.taldavex.magina.autolayout.util.LegacyAutoLayout;
import com.tech.bbs.autolayout.R;

public class AutoCircularMaskView extends ImageView {
    private String scaleAllKey;
    private float round;

    private float tempRadius = 0;
    private float lastRadius = 0;
    private final RectF roundRect = new RectF();
    private Path clipPath = null;

    public AutoCircularMaskView(Context context) {
        this(context, null, 0);
    }

    public AutoCircularMaskView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public AutoCircularMaskView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);

        if (attr != null) {
            // Attributes are read only when inflated from XML, so a view built in code keeps round
            // at 0 and starts without clipping.
            TypedArray ta = getContext().obtainStyledAttributes(attr, R.styleable.AutoRoundImageView);

            round = ta.getFloat(R.styleable.AutoRoundImageView_round_all, 0);

            scaleAllKey = ta.getString(R.styleable.AutoRoundImageView_auto_scale_all);

            ta.recycle();
        }

        updateOutline();
    }

    private void updateOutline() {
        if (round > 0) {
            setClipToOutline(true);
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // Computed inside the provider rather than stored, so the scale and size in
                    // effect at outline time are used.
                    float radius = round * AutoLayout.of(AutoCircularMaskView.this).getScale(scaleAllKey);
                    int viewWidth = view.getWidth();
                    int viewHeight = view.getHeight();

                    float centerX = viewWidth / 2.0f;
                    float centerY = viewHeight / 2.0f;

                    // The box is a square of side 2 × radius around the center, clamped to the
                    // view bounds. For example, a 100×60 view with radius 40 gives left 10 and
                    // right 90, while top is 30−40=−10, clamped to 0, and bottom is 70, clamped to
                    // 60, all with corner radius 40.
                    outline.setRoundRect(
                            Math.max(0, LegacyAutoLayout.roundToPx(centerX - radius)),
                            Math.max(0, LegacyAutoLayout.roundToPx(centerY - radius)),
                            Math.min(viewWidth, LegacyAutoLayout.roundToPx(centerX + radius)),
                            Math.min(viewHeight, LegacyAutoLayout.roundToPx(centerY + radius)),
                            radius);
                }
            });
        } else {
            // Clearing the provider as well as the flag removes any outline-based clip.
            setClipToOutline(false);
            setOutlineProvider(null);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        getWidth();
        getHeight();
        super.draw(canvas);
    }

    public void setRound(float round) {
        // Equal values return early, so repeated calls do not create a new outline provider.
        if (this.round != round) {
            this.round = round;
            clipPath = null;

            updateOutline();
        }
    }
}
