/*
 * A ConstraintLayout whose own XML attributes and whose children's layout params both pass through
 * AutoLayoutHelper. The shorter constructors chain to the three-argument one, which calls initView
 * after the superclass is built. generateLayoutParams gives each child inflated from XML an
 * AutoLayoutParams.
 */
package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldavex.magina.autolayout.widget.AutoLayoutHelper;

public class AutoConstraintLayout extends ConstraintLayout {
    public AutoConstraintLayout(Context context) {
        this(context, null);
    }

    public AutoConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAutoLayout(context, attrs);
    }

    private void applyAutoLayout(Context context, AttributeSet attrs) {
        AutoLayoutHelper.initView(this, context, attrs);
    }


    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // The inflater calls this for children declared in XML, so they get the auto-layout
        // handling of their attributes.
        return new AutoLayoutParams(this, attrs);
    }

    private static class AutoLayoutParams extends LayoutParams {
        private AutoLayoutParams(View hostView, AttributeSet standardAttributes) {
            // The standard ConstraintLayout params are parsed first, and only then does the helper
            // adjust them.
            super(hostView.getContext(), standardAttributes);
            AutoLayoutHelper.initLayoutParams(hostView, this, standardAttributes);
        }
    }
}
