/*
 * Draws text with an outline by keeping a second AutoTextView, built from the same attributes, and
 * painting it first with a fill-and-stroke paint in the stroke color before this view draws its
 * own text on top. The companion is never added to a parent here, so this view forwards its
 * measure specs, layout bounds, layout params, line spacing, gravity and text to it, which keeps
 * both glyph runs in the same place. When stroke_fit is set, adjustWidth widens centered text by
 * the stroke on both sides so the outline is not clipped. Join and fit are read once in the
 * constructor and cannot change afterwards.
 */
package com.tech.bbs.autolayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import com.taldavex.magina.autolayout.AutoLayout;
import com.taldavex.magina.autolayout.util.LegacyAutoLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;
import com.tech.bbs.autolayout.R;

/**
 * 实现带有描边的TextView
 * 不支持高度的自适应
 */
public class AutoStrokeTextView extends AutoTextView {

    /**
     * Outline width in pixels: the constructor multiplies the stroke_width attribute by the
     * AutoLayout scale, but setStrokeWidth stores its argument unscaled. adjustWidth adds it
     * twice, once per side.
     */
    private float strokeWidth;
    /**
     * Codes 1, 2 and 3 select MITER, ROUND and BEVEL in onDraw; any other value falls back to
     * MITER.
     */
    private final int strokeJoin;
    /**
     * When false, adjustWidth returns at once and the width comes from normal layout.
     */
    private final boolean strokeFit;
    /**
     * Companion whose paint draws the outline. It is built with the same attrs and defStyle, so it
     * starts with the same text size, typeface and padding as this view.
     */
    public final AutoTextView strokeTextView;
    private static final int JOIN_MITER = 1;
    private static final int JOIN_ROUND = 2;
    private static final int JOIN_BEVEL = 3;

    /**
     * Only exact matches count: CENTER, BOTTOM|CENTER_HORIZONTAL or TOP|CENTER_HORIZONTAL.
     * CENTER_HORIZONTAL alone, or combined with CENTER_VERTICAL, does not.
     */
    private boolean isCenterGravity() {
        int gravity = getGravity();
        return gravity == Gravity.CENTER || gravity == (Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL) || gravity == (Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * The work is posted, so it runs after the current message, for example after the constructor
     * returns and the view has been inflated. It measures the single-line text width with this
     * view's paint and adds the padding and twice the stroke. The result is capped at maxWidth,
     * raised to the minimum width, rounded by LegacyAutoLayout.roundToPx, and copied to the
     * companion.
     */
    public void adjustWidth() {
        if (!strokeFit) {
            return;
        }
        AutoStrokeTextView view = AutoStrokeTextView.this;
        view.post(() -> {
            CharSequence text = view.getText();
            if (text != null) {//只有文字居中，才去设置尺寸
                if (view.isCenterGravity()) {
                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    // Layout params may still be absent, for example for a view built in code and
                    // not yet attached. WRAP_CONTENT params are created so that a width can be
                    // assigned.
                    lp = lp == null ? new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) : lp;
                    float targetWidth = view.getPaint().measureText(text.toString()) + view.getPaddingStart() + view.getPaddingEnd();
                    // Integer.MAX_VALUE means no max width was set, so no cap applies. Example:
                    // text 100px, padding 10+10 and stroke 4 give 128. With maxWidth 120 the value
                    // becomes 120, and with minimum width 0 it stays 120.
                    int maxWidth = view.getMaxWidth();
                    //注意需要增加对描边的扩大
                    targetWidth = LegacyAutoLayout.roundToPx(Math.max(maxWidth == Integer.MAX_VALUE ? (targetWidth + view.strokeWidth * 2) :
                            Math.min(targetWidth + view.strokeWidth * 2, maxWidth), view.getMinimumWidth()));
                    lp.width = (int) targetWidth;
                    // Goes through this class's setLayoutParams override, which also hands lp to
                    // the companion before the explicit width copy below.
                    view.setLayoutParams(lp);
                    //同步调整stroke的尺寸
                    ViewGroup.LayoutParams strokeLp = view.strokeTextView.getLayoutParams();
                    strokeLp = strokeLp == null ? new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) : strokeLp;
                    strokeLp.width = lp.width;
                    view.strokeTextView.setLayoutParams(strokeLp);
                }
            }
        });
    }

    /**
     * Only the outline layer gets a shadow. The constructor clears this view's own shadow, so the
     * filled text does not cast a second one.
     */
    public void setStrokeShadow(float radius, float dx, float dy, int shadowColor) {
        strokeTextView.setShadowLayer(radius, dx, dy, shadowColor);
    }

    /**
     * The outline is drawn first so that the normal text covers the inner half of the
     * FILL_AND_STROKE glyphs. setFlags replaces the whole flag set on every draw, leaving
     * anti-aliasing as the only flag. Fake bold is copied from this view's paint so both layers
     * have the same glyph shapes.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //绘制描边
        final Paint strokePaint = strokeTextView.getPaint();
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setFakeBoldText(getPaint().isFakeBoldText());
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokePaint.setStrokeJoin(strokeJoin == JOIN_MITER ? Paint.Join.MITER :
                strokeJoin == JOIN_ROUND ? Paint.Join.ROUND :
                        strokeJoin == JOIN_BEVEL ? Paint.Join.BEVEL :
                                Paint.Join.MITER);
        // Gravity is copied on every draw, so a later setGravity on this view also reaches the
        // outline.
        strokeTextView.setGravity(getGravity());
        strokeTextView.draw(canvas);
        super.onDraw(canvas);
    }

    public AutoStrokeTextView(Context context) {
        this(context, null);
    }

    public AutoStrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Stroke attributes are read from the same AttributeSet before the companion is built from it.
     */
    public AutoStrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取stroke参数
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoStrokeTextView);
        // For example, stroke_width 2 with an AutoLayout scale of 1.5 gives 3px.
        strokeWidth = typedArray.getFloat(R.styleable.AutoStrokeTextView_stroke_width, 0f) * AutoLayout.of(this).getScale();
        // With no attribute the value defaults to 1, which is MITER.
        strokeJoin = typedArray.getColor(R.styleable.AutoStrokeTextView_stroke_join, 1);
        // With no attribute the outline is opaque white.
        int strokeColor = typedArray.getColor(R.styleable.AutoStrokeTextView_stroke_color, 0xffffffff);
        strokeFit = typedArray.getBoolean(R.styleable.AutoStrokeTextView_stroke_fit, false);
        typedArray.recycle();
        //清除自身的阴影
        setShadowLayer(0, 0, 0, 0);

        //build stroke text view
        strokeTextView = new AutoTextView(context, attrs, defStyleAttr);
        // The companion's text color becomes the outline color, overriding any textColor it
        // inherited from the attributes.
        strokeTextView.setTextColor(strokeColor);
        // setPaintFlags replaces the inherited paint flags with anti-aliasing only.
        strokeTextView.setPaintFlags(Paint.ANTI_ALIAS_FLAG);//这里要添加抗锯齿
        strokeTextView.setGravity(getGravity());
        // Only schedules the fit, because the work inside adjustWidth is posted.
        adjustWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The companion gets the same bounds as this view, so its draw into the shared canvas
        // lines up with the text on top.
        strokeTextView.layout(left, top, right, bottom);
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Text set through plain setText is picked up here: when the companion's text differs it is
     * copied over and a redraw is requested. The companion is then measured with the same specs so
     * its layout matches.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence strokeChar = strokeTextView.getText();
        if (strokeChar == null || !TextUtils.equals(strokeChar, getText())) {
            strokeTextView.setText(getText());
            postInvalidate();
        }
        strokeTextView.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setAutoLineSpacing(float spacingAdd, float spacingMult) {
        super.setAutoLineSpacing(spacingAdd, spacingMult);
        // Keeps spacing identical so that multi-line text breaks and stacks the same way in both
        // layers.
        strokeTextView.setAutoLineSpacing(spacingAdd, spacingMult);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The same params object is given to both views, so a later change to its width reaches
        // both.
        strokeTextView.setLayoutParams(params);
        super.setLayoutParams(params);
    }

    public void setStrokeColor(int color) {
        strokeTextView.setTextColor(color);
    }


    /**
     * Every setStrokeText overload sets the text on both views at once and then re-runs the width
     * fit.
     */
    public void setStrokeText(CharSequence text) {
        this.setText(text);
        strokeTextView.setText(text);
        adjustWidth();
    }

    public void setStrokeText(int strId) {
        this.setText(strId);
        strokeTextView.setText(strId);
        adjustWidth();
    }


    public void setStrokeText(String text) {
        this.setText(text);
        strokeTextView.setText(text);
        adjustWidth();
    }

    public void setStrokeWidth(float width) {
        // The value is stored unscaled, and neither a redraw nor a width fit is triggered here.
        // The new width shows on the next onDraw.
        strokeWidth = width;
    }

    /**
     * Sizes both views through LegacyAutoLayout before re-fitting, because the width fit measures
     * with this view's paint.
     */
    public void setTextUnitSize(int unitSize) {
        LegacyAutoLayout.setTextSize(strokeTextView, unitSize);
        LegacyAutoLayout.setTextSize(this, unitSize);
        adjustWidth();
    }
}
