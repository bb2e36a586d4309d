/*
 * Gives the rounded relative layout an outline provider, so its elevation shadow follows a rounded
 * rectangle that covers the whole view. The corner radius is read from the inherited roundHelper
 * each time the outline is asked for, and the two shorter constructors lead into the
 * three-argument one, so every instance gets the provider.
 */
package com.tech.bbs.autolayout.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Rounded layout whose outline follows its round_all corners, so its elevation casts a shadow.
 */
public class AutoRoundShadowView extends AutoRoundRelativeLayout {

    public AutoRoundShadowView(Context context) {
        this(context, null);
    }

    public AutoRoundShadowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoRoundShadowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The provider is set after super returns, and getOutline reads the width, height and
        // radius at call time rather than capturing them here.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Example: a 200x100 view whose helper reports 16 gets an outline from (0,0) to
                // (200,100) with corners of radius 16.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), roundHelper.getRadius());
            }
        });
    }
}
