/*
 * An ImageView whose whole drawing is clipped by a RoundHelper. The constructor builds the helper
 * and configures it from the XML attributes. The corner setters forward their values to the
 * helper, which draw then uses to clip.
 */
package com.ralbetec.jalnoren.autolayout.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ralbetec.jalnoren.autolayout.helper.RoundHelper;

@SuppressLint("AppCompatCustomView")
public class AutoRoundImageView extends ImageView {
    RoundHelper roundHelper;

    public AutoRoundImageView(Context context) {
        this(context, null);
    }

    public AutoRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The helper is created after the superclass constructor returns and is used by every
        // later draw.
        roundHelper = new RoundHelper();
        roundHelper.init(this, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        // Clipping comes before super.draw, so the background and the image are both drawn inside
        // the clip.
        roundHelper.clipCanvas(canvas);
        super.draw(canvas);
    }

    public void setCornerRadii(float tl, float tr, float bl, float br) {
        roundHelper.setCornerRadii(tl, tr, bl, br);
    }

    public void setRoundCorners(float leftRadius, float topRadius, float rightRadius, float bottomRadius) {
        // Unlike setCornerRadii, this also hands the helper the view itself.
        roundHelper.applyCornerRadii(this, leftRadius, topRadius, rightRadius, bottomRadius);
    }

    public void setRound(float round) {
        roundHelper.setRound(round);
    }
}
