/*
 * Draws its text with a two-color gradient running top to bottom. The constructor reads start and
 * end colors from XML attributes, with fixed defaults, and marks the gradient as pending. The
 * first draw that has colors builds the shader from the measured size and installs it on the text
 * paint.
 */
package com.jalnoren.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.jalnoren.R;
import com.taldavex.magina.autolayout.widget.AutoTextView;

public class AutoGradientTextView extends AutoTextView {

    /**
     * Stays null when the view is built without attributes; then no shader is set and the text
     * keeps its normal color.
     */
    private int[] gradientColors;

    private boolean gradientPending;

    public AutoGradientTextView(Context context) {
        this(context, null);
    }

    public AutoGradientTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoGradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.AutoGradientTextView);
            int startColor = attributes.getColor(R.styleable.AutoGradientTextView_auto_start_color, Color.parseColor("#FFD041"));
            int endColor = attributes.getColor(R.styleable.AutoGradientTextView_auto_end_color, Color.parseColor("#FFFCC6"));
            attributes.recycle();
            gradientColors = new int[]{startColor, endColor};
        }
        gradientPending = true;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        if (gradientPending && gradientColors != null) {
            // Cleared first so the shader is built once, not on every frame.
            gradientPending = false;
            // Built here because width and height are known by draw time. The gradient runs down
            // the horizontal center from top to bottom, and CLAMP holds the end colors beyond it.
            LinearGradient linearGradient = new LinearGradient(
                    getWidth() * 0.5f
                    , 0.0f
                    , getWidth() * 0.5f
                    , getHeight() * 1.0f
                    , gradientColors
                    , null
                    , Shader.TileMode.CLAMP);
            getPaint().setShader(linearGradient);
        }
        super.onDraw(canvas);
    }

}
