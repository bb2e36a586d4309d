/*
 * Draws a horizontal row of dots, one per banner page, where the selected dot is wider and uses a
 * different color. Sizes are read from XML attributes in design units and multiplied by the
 * auto-layout scale at construction. initDrawables then builds the two shared background drawables
 * from the colors and the corner radius. setPageCount rebuilds the child views, and selectIndex
 * restyles only the old and new selected children, tracked through currentIndex. onMeasure sets
 * the view's own size to the configured indicator size unless the parent requires otherwise.
 */
package com.ralbetec.jalnoren.eshop.view.widget.sub;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil;
import com.taldavex.magina.autolayout.AutoLayoutConfig;
import com.taldavex.magina.autolayout.util.ViewSizeUtil;
import com.taldavex.magina.autolayout.widget.AutoLinearLayout;

/**
 * @Desc: 订阅-轮播图指示器
 */
public class EshopSubsBannerIndicator extends AutoLinearLayout {

    /**
     * Initialized before the constructor body runs initAttributes, so the scaling there sees the
     * real scale.
     */
    public final float autoLayoutScale = AutoLayoutConfig.getScale();

    /**
     * Design-unit defaults; initAttributes replaces each with the attribute value or this default
     * times the scale, so a scale of 1.5 turns 466 into 699.
     */
    public float indicatorWidth = 466;
    public float indicatorHeight = 40;

    /**
     * Index of the child styled as selected; selectIndex uses it to reset that child.
     */
    public int currentIndex;

    /**
     * Page count from the last accepted setPageCount; it stays 0 until then, which makes
     * selectIndex do nothing.
     */
    public int count;

    public int selectedColor = 0xFFFFD83A;
    public int normalColor = 0xFFEAE5CC;

    /**
     * Unlike the sizes, the corner radius is not multiplied by the scale.
     */
    public float cornerRadius = 8;

    public float itemHeight = 16;

    public float selectedWidth = 78;

    public float normalWidth = 16;

    /**
     * Applied to both sides of every dot, so neighbouring dots are 2 * itemMargin apart; the
     * default is 20 design units, scaled.
     */
    public float itemMargin;

    public Drawable selectedDrawable;

    public Drawable normalDrawable;


    public EshopSubsBannerIndicator(Context context) {
        this(context, null);
    }

    public EshopSubsBannerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EshopSubsBannerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        try {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EshopSubsBannerIndicator);
            indicatorWidth = ta.getFloat(R.styleable.EshopSubsBannerIndicator_eshop_subs_indicator_width,
                    indicatorWidth)  * autoLayoutScale;
            indicatorHeight = ta.getFloat(R.styleable.EshopSubsBannerIndicator_eshop_subs_indicator_height,
                    indicatorHeight)  * autoLayoutScale;
            itemHeight = ta.getFloat(R.styleable.EshopSubsBannerIndicator_eshop_subs_indicator_item_height,
                    itemHeight)  * autoLayoutScale;
            selectedWidth = ta.getFloat(R.styleable.EshopSubsBannerIndicator_eshop_subs_indicator_select_width,
                    selectedWidth) * autoLayoutScale;
            normalWidth = ta.getFloat(R.styleable.EshopSubsBannerIndicator_eshop_subs_indicator_normal_width,
                    normalWidth) * autoLayoutScale;
            selectedColor = ta.getColor(R.styleable.EshopSubsBannerIndicator_eshop_subs_indicator_select_color, selectedColor);
            normalColor = ta.getColor(R.styleable.EshopSubsBannerIndicator_eshop_subs_indicator_normal_color, normalColor);
            cornerRadius = ta.getFloat(R.styleable.EshopSubsBannerIndicator_eshop_subs_indicator_corner, cornerRadius);
            itemMargin = ta.getFloat(R.styleable.EshopSubsBannerIndicator_eshop_subs_indicator_item_margin, 20) *  autoLayoutScale;
            // Recycled only after every value is read; the drawables are built last so they use
            // the final colors and radius.
            ta.recycle();
            setGravity(Gravity.CENTER_HORIZONTAL);
            setOrientation(LinearLayout.HORIZONTAL);
            initDrawables();
        } catch (Exception e) {
            // Any values not yet read keep their defaults, and the drawables are not built.
            EshopLogUtil.logException(e);
        }
    }


    /**
     * Every child view shares these two drawables, so a style change only swaps which drawable a
     * child uses.
     */
    public final void initDrawables() {
        selectedDrawable = ShapeBuilder.create().setCornerRadius(cornerRadius).setSolidColor(selectedColor).build();
        normalDrawable = ShapeBuilder.create().setCornerRadius(cornerRadius).setSolidColor(normalColor).build();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent measure runs first so the children get measured; then the view's own size is
        // replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpec = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpec = MeasureSpec.getMode(heightMeasureSpec);
        int widthVal = MeasureSpec.getSize(widthMeasureSpec);
        int heightVal = MeasureSpec.getSize(heightMeasureSpec);
        float width = indicatorWidth;
        float height = indicatorHeight;
        // EXACTLY takes the parent's size, AT_MOST caps the configured size (699 under a 500 limit
        // gives 500), and UNSPECIFIED keeps the configured size.
        if (widthSpec == MeasureSpec.EXACTLY) {
            width = widthVal;
        } else if (widthSpec == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthVal);
        }

        if (heightSpec == MeasureSpec.EXACTLY) {
            height = heightVal;
        } else if (heightSpec == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightVal);
        }
        setMeasuredDimension((int) width, (int) height);
    }

    public void setPageCount(int count, int selectedIndex) {
        // Counts of 0 or 1 return before anything changes, so any earlier dots and count stay in
        // place.
        if(count <= 1){
            return;
        }
        this.count = count;
        this.currentIndex = selectedIndex;
        // Old dots are removed first so that repeated calls do not add a second row.
        removeAllViews();
        for (int i = 0; i < count; i++) {
            View itemView = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if(i == selectedIndex) {
                applySelectedStyle(itemView, params);
            }else{
                applyNormalStyle(itemView, params);
            }
            addView(itemView, params);
        }
    }

    public void selectIndex(int index) {
        try {
            // Returns while count is still 0 or 1, that is, before setPageCount has built any
            // dots.
            if(count <= 1) return;
            // The previous dot goes back to the normal style before the new one is marked; an
            // index with no child gives a null view, and the exception is logged.
            View normalView = getChildAt(currentIndex);
            normalView.setBackground(normalDrawable);
            ViewSizeUtil.setSize(normalView, normalWidth, itemHeight);
            currentIndex = index;
            View selectedView = getChildAt(index);
            selectedView.setBackground(selectedDrawable);
            ViewSizeUtil.setSize(selectedView, selectedWidth, itemHeight);
        } catch (Exception e) {
            EshopLogUtil.logException(e);
        }
    }

    public final void applySelectedStyle(View view, LinearLayout.LayoutParams params) {
        view.setBackground(selectedDrawable);
        int width = (int) selectedWidth;
        int height = (int) itemHeight;
        int margin = (int) itemMargin;
        params.height = height;
        params.leftMargin = margin;
        params.rightMargin = margin;
        // The scale is cast to int before multiplying, so a scale of 1.5 gives 6 * 1 = 6 pixels.
        params.topMargin = 6 * (int) autoLayoutScale;
        params.width = width;
    }

    /**
     * Same layout as the selected style except for the drawable and the narrower width, so every
     * dot keeps the same height and spacing.
     */
    public final void applyNormalStyle(View view, LinearLayout.LayoutParams params) {
        view.setBackground(normalDrawable);
        int width = (int) normalWidth;
        int height = (int) itemHeight;
        int margin = (int) itemMargin;
        params.height = height;
        params.leftMargin = margin;
        params.rightMargin = margin;
        params.topMargin = 6 * (int) autoLayoutScale;
        params.width = width;
    }

}
