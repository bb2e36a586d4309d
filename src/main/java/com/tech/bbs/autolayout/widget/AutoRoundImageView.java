/*
 * An ImageView that clips its drawing to rounded corners through RoundCornerHelper and can take
 * size limits from XML. Minimum and maximum width and height are read as design units and
 * converted to pixels with the AutoLayout scale for the auto_scale_all key. Corner radii can be
 * changed later, either raw or through the scaled setter, which also passes this view to the
 * helper.
 */
package com.tech.bbs.autolayout.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.taldavex.magina.autolayout.AutoLayout;
import com.taldavex.magina.autolayout.util.LegacyAutoLayout;
import com.tech.bbs.autolayout.R;
import com.tech.bbs.autolayout.helper.RoundCornerHelper;

@SuppressLint("AppCompatCustomView")
public class AutoRoundImageView extends ImageView {
    /**
     * Created in the constructor; draw and every corner setter go through it.
     */
    RoundCornerHelper roundHelper;

    public AutoRoundImageView(Context context) {
        this(context, null, 0);
    }

    public AutoRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoRoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        roundHelper = new RoundCornerHelper();
        roundHelper.init(this, attrs);

        // For a view built in code, attrs is null and every limit reads its default of 0, so none
        // is applied.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoRoundImageView);

        String scaleAllKey = ta.getString(R.styleable.AutoRoundImageView_auto_scale_all);

        // Plain integers in design units, where 0 or less means "not set".
        int minWidth = ta.getInt(R.styleable.AutoRoundImageView_auto_min_width, 0);
        int minHeight = ta.getInt(R.styleable.AutoRoundImageView_auto_min_height, 0);
        int maxWidth = ta.getInt(R.styleable.AutoRoundImageView_auto_max_width, 0);
        int maxHeight = ta.getInt(R.styleable.AutoRoundImageView_auto_max_height, 0);

        if (minWidth > 0) {
            // For example, a minWidth of 100 at scale 0.75 becomes 75 px before rounding.
            setMinimumWidth(LegacyAutoLayout.roundToPx(minWidth * AutoLayout.of(this).getScale(scaleAllKey)));
        }
        if (minHeight > 0) {
            setMinimumHeight(LegacyAutoLayout.roundToPx(minHeight * AutoLayout.of(this).getScale(scaleAllKey)));
        }
        if (maxWidth > 0) {
            setMaxWidth(LegacyAutoLayout.roundToPx(maxWidth * AutoLayout.of(this).getScale(scaleAllKey)));
        }
        if (maxHeight > 0) {
            setMaxHeight(LegacyAutoLayout.roundToPx(maxHeight * AutoLayout.of(this).getScale(scaleAllKey)));
        }

        ta.recycle();
    }

    public void setCornerRadii(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        roundHelper.setCornerRadii(topLeft, topRight, bottomLeft, bottomRight);
    }

    public void setCornerRadiiScaled(
            float topLeft, float topRight, float bottomLeft, float bottomRight) {
        roundHelper.setCornerRadiiScaled(this, topLeft, topRight, bottomLeft, bottomRight);
    }

    @Override
    public void draw(Canvas canvas) {
        // The clip is applied before super.draw, so the background and image are both drawn inside
        // the rounded shape.
        roundHelper.clip(canvas);
        super.draw(canvas);
    }

    public void setRound(float radius) {
        roundHelper.setRound(radius);
    }
}
