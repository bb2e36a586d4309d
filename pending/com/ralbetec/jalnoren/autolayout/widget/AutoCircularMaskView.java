/*
 * An ImageView that clips itself to a rounded rectangle centred in the view, using the platform's
 * outline clipping rather than clipping the canvas. The radius comes from the round_all attribute.
 * Each time the outline is built, the radius is multiplied by AutoLayoutConfig.getScale for the
 * auto_scale_all value. The constructor and setRound both go through updateOutline, which installs
 * an outline provider when the radius is positive and removes clipping otherwise.
 */
package com.ralbetec.jalnoren.autolayout.widget;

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

import com.ralbetec.jalnoren.autolayout.R;
import com.taldavex.magina.autolayout.AutoLayoutConfig;
import com.taldavex.magina.autolayout.util.LayoutUtils;

public class AutoCircularMaskView extends ImageView {
    private float offsetX = 0f;
    private float offsetY = 0f;


    private float roundRadius;
    private final RectF bounds = new RectF();
    private Path clipPath = null;
    private String autoScale;

    public AutoCircularMaskView(Context context) {
        this(context, null);
    }

    public AutoCircularMaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoCircularMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.AutoRoundImageView);
            // A missing round_all attribute yields 0, which leaves clipping switched off.
            roundRadius = typedArray.getFloat(R.styleable.AutoRoundImageView_round_all, 0);
            // May be null when the attribute is absent; it is passed to getScale unchanged.
            autoScale = typedArray.getString(R.styleable.AutoRoundImageView_auto_scale_all);
            typedArray.recycle();
        }
        // Runs even when attrs is null, so a view built in code starts with clipping explicitly
        // off.
        updateOutline();
    }

    private void updateOutline() {
        if (roundRadius > 0f) {
            setClipToOutline(true);
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The scale is applied here rather than when the radius is stored, so the raw
                    // attribute value is what roundRadius holds.
                    float realRadius = roundRadius * AutoLayoutConfig.getScale(autoScale);
                    int width = view.getWidth();
                    int height = view.getHeight();
                    float cX = width / 2f;
                    float cY = height / 2f;

                    // The box is two radii wide around the centre and clamped to the view. For a
                    // 200x100 view with a radius of 40, this gives 60,10 to 140,90, an 80x80 box
                    // with radius 40, which is a circle. With a radius of 80 it gives 20,0 to
                    // 180,100.
                    int left = Math.max(0, LayoutUtils.roundToInt(cX - realRadius));
                    int top = Math.max(0, LayoutUtils.roundToInt(cY - realRadius));
                    int right = Math.min(width, LayoutUtils.roundToInt(cX + realRadius));
                    int bottom = Math.min(height, LayoutUtils.roundToInt(cY + realRadius));
                    outline.setRoundRect(left, top, right, bottom, realRadius);
                }
            });
        } else {
            setClipToOutline(false);
            setOutlineProvider(null);
        }

    }

    @Override
    public void draw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        boolean round = roundRadius > 0;

        super.draw(canvas);
    }

    public void setRound(float round) {
        // An unchanged value returns early, so repeated calls don't install a new provider.
        if (roundRadius != round) {
            roundRadius = round;

            clipPath = null;
            updateOutline();
        }
    }
}
