/*
 * Draws its text with a top-to-bottom linear gradient between a start color and an end color read
 * from XML, with built-in defaults. The gradient is built lazily in onDraw, once the view's size
 * is known, and only once for each view.
 */
package com.quanevan.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.quanevan.R;
import com.taldavex.magina.autolayout.widget.AutoTextView;

public class AutoGradientTextView extends AutoTextView {
    private int[] colors;
    private boolean shaderPending;

    public AutoGradientTextView(Context context) {
        this(context, null);
    }

    public AutoGradientTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoGradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without XML attributes, colors stays null and onDraw never sets a shader, so the text
        // keeps its plain color.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AutoGradientTextView);
            colors = new int[]{
                    array.getColor(R.styleable.AutoGradientTextView_auto_start_color, 0xFFFFD041),
                    array.getColor(R.styleable.AutoGradientTextView_auto_end_color, 0xFFFFFCC6)
            };
            array.recycle();
        }
        // Marks the shader to be created at the first draw, because the height is still zero
        // before layout.
        shaderPending = true;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        if (shaderPending && colors != null) {
            shaderPending = false;
            float height = getHeight() * 1.0f;
            float x = getWidth() * 0.5f;
            // Start and end share the horizontal center x, so the gradient runs vertically from 0
            // to the view height. Null positions spread the two colors evenly, and CLAMP holds the
            // end colors beyond that span.
            LinearGradient gradient = new LinearGradient(x, 0, x, height, colors, null, Shader.TileMode.CLAMP);
            getPaint().setShader(gradient);
        }
        super.onDraw(canvas);
    }
}
