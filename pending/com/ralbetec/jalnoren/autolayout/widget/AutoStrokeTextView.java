/*
 * Draws outlined text by pairing this TextView with a second AutoTextView built from the same
 * attributes. On each draw, the copy is painted first with FILL_AND_STROKE in the stroke colour,
 * and this view's own text is drawn over it. The copy is not placed in the view hierarchy, so this
 * view passes its layout params, measure specs, layout bounds, text and text size on to it to keep
 * the two texts aligned.
 */
package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.ralbetec.jalnoren.autolayout.R;
import com.taldavex.magina.autolayout.AutoLayoutConfig;
import com.taldavex.magina.autolayout.util.LayoutUtils;
import com.taldavex.magina.autolayout.widget.AutoTextView;

public class AutoStrokeTextView extends AutoTextView {
    private static final String TAG = "AutoStrokeTextView";
    private float strokeWidth;
    private final AutoTextView strokeView;

    public AutoStrokeTextView(Context context) {
        this(context, null);
    }

    public AutoStrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoStrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoStrokeTextView);
        // The XML width is scaled by the base scale; an attribute of 2 with a base scale of 1.5
        // gives a stroke of 3.
        strokeWidth = typedArray.getFloat(R.styleable.AutoStrokeTextView_stroke_width, 0) * AutoLayoutConfig.getBaseScale();
        // Opaque white is used when stroke_color is absent.
        int mStrokeColor = typedArray.getColor(R.styleable.AutoStrokeTextView_stroke_color, 0xFFFFFFFF);
        typedArray.recycle();

        // Built with the same attrs and style, so it starts with the same text size, typeface and
        // padding as this view.
        this.strokeView = new AutoTextView(context, attrs, defStyleAttr);


        this.strokeView.setTextColor(mStrokeColor);
        this.strokeView.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
        this.strokeView.setGravity(getGravity());
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The paint is reset on every draw, so changes to strokeWidth or to this view's fake-bold
        // setting take effect on the next frame.
        TextPaint paint = this.strokeView.getPaint();
        paint.setStrokeWidth(strokeWidth);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // Mirroring fake bold keeps the stroke glyphs as wide as the text drawn over them.
        paint.setFakeBoldText(this.getPaint().isFakeBoldText());
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        strokeView.setGravity(this.getGravity());
        // Drawing the copy before super.onDraw leaves the stroke underneath, with only its outer
        // edge showing around the fill.
        strokeView.draw(canvas);

        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Gives the copy the same bounds as this view, so its gravity and padding place the text
        // in the same spot.
        this.strokeView.layout(left, top, right, bottom);
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence t1 = this.strokeView.getText();
        CharSequence t2 = this.getText();
        // The text is synced at measure time, so a plain setText on this view reaches the copy on
        // the next measure pass.
        if (t1 == null || !TextUtils.equals(t1, t2)) {
            this.strokeView.setText(t2);
            postInvalidate(); //更新TextView
        }
        // Measuring with identical specs keeps the copy's line breaks the same as this view's.
        this.strokeView.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        this.strokeView.setLayoutParams(params);
        super.setLayoutParams(params);
    }

    /**
     * 设置stroke 文本
     *
     * @param resid
     */
    public void setStrokeText(int resid) {
        this.setText(resid);
        this.strokeView.setText(resid);
    }

    /**
     * 设置stroke 文本
     *
     * @param text
     */
    public void setStrokeText(String text) {
        this.setText(text);
        this.strokeView.setText(text);
    }

    public void setStrokeText(CharSequence text) {
        this.setText(text);
        this.strokeView.setText(text);
    }

    /**
     * 设置stroke文本颜色
     *
     * @param color
     */
    public void setStrokeColor(int color) {
        strokeView.setTextColor(color);
    }

    /**
     * 设置描边大小
     *
     * @param mStrokeWidth
     */
    public void setStrokeWidth(float mStrokeWidth) {
        // The value is stored as given, without the base scale applied to the XML attribute.
        this.strokeWidth = mStrokeWidth;
    }

    //设置尺寸=========================================>
    public void setTextUnitSize(int textUnitSize) {
        // Both views get the size so the stroke and fill glyphs stay the same size.
        LayoutUtils.setTextUnitSize(strokeView, textUnitSize);
        LayoutUtils.setTextUnitSize(this, textUnitSize);
    }
}
