/*
 * A relative layout whose drawing is clipped by a RoundHelper, created in the initAttributes
 * override instead of in a constructor. draw and the three setters all dereference roundHelper, so
 * initAttributes has to run before any of them is used.
 */
package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.ralbetec.jalnoren.autolayout.helper.RoundHelper;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;

public class AutoRoundRelativeLayout extends AutoRelativeLayout {
    RoundHelper roundHelper;

    public AutoRoundRelativeLayout(Context context) {
        super(context);
    }

    public AutoRoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initAttributes(Context context, AttributeSet attrs) {
        // Inherited attributes are handled first, and then the helper reads the same AttributeSet.
        super.initAttributes(context, attrs);
        roundHelper = new RoundHelper();
        roundHelper.init(this, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        // The clip is set up before super.draw, so children and the background are both drawn
        // inside it.
        roundHelper.clipCanvas(canvas);
        super.draw(canvas);
    }

    public void setCornerRadii(float tl, float tr, float bl, float br) {
        roundHelper.setCornerRadii(tl, tr, bl, br);
    }

    public void setRoundCorners(float leftRadius, float topRadius, float rightRadius, float bottomRadius) {
        // This setter also gives the helper the view, which setCornerRadii does not.
        roundHelper.applyCornerRadii(this, leftRadius, topRadius, rightRadius, bottomRadius);
    }

    public void setRound(float round) {
        roundHelper.setRound(round);
    }
}
