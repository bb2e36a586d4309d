/*
 * LinearLayout that paints a dark background and overlays two sets of faint diagonal stripes, one
 * at 135 and one at 45 degrees, for a crosshatched glass look. init builds one paint and one
 * repeating gradient. onDraw reuses them and changes only the rotation between its two passes.
 */
package com.tech.bbs.baseservice.template;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * <p>
 * 玻璃状view
 */
public class RatioLinearLayout extends LinearLayout {
    private static final int OFFSET = -11;
    private Paint mPaint;
    private Matrix mMatrix;
    private LinearGradient mLinearGradient;

    public RatioLinearLayout(Context context) {
        this(context, null);
    }

    public RatioLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public static int dp2px(Context mContext, int dpValue) {
        // Rounds by adding 0.5 before the cast. Example: density 3.0 turns 11 into 33.5 and then
        // 33; for OFFSET, -33 + 0.5 truncates toward zero to -32.
        return (int) (dpValue * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    private void init(){
        // LinearLayout skips onDraw by default; without this the stripes would never be painted.
        setWillNotDraw(false);
        // ratioView 背景色
        setBackgroundColor(Color.parseColor("#FF232323"));

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);

        // The hard stop at 0.5 makes each period half faint white and half clear, and REPEAT tiles
        // that period across the whole view.
        mLinearGradient = new LinearGradient(dp2px(getContext(), OFFSET), 0,
                dp2px(getContext(), (-OFFSET)), 0,
                new int[] {0x10FFFFFF, 0x10FFFFFF, 0x00000000, 0x00000000},
                new float[] {0f, 0.5f, 0.5f, 1f}, Shader.TileMode.REPEAT);
        mMatrix = new Matrix();
        mMatrix.setRotate(135);
        mLinearGradient.setLocalMatrix(mMatrix);
        mPaint.setShader(mLinearGradient);

        setClickable(false);
        setFocusable(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPaint != null) {
            // The rotation is reset to 135 first because the previous draw left the matrix at 45.
            mMatrix.setRotate(135);
            mLinearGradient.setLocalMatrix(mMatrix);
            canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), mPaint);
            mMatrix.setRotate(45);
            mLinearGradient.setLocalMatrix(mMatrix);
            canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), mPaint);
        }
    }
}
