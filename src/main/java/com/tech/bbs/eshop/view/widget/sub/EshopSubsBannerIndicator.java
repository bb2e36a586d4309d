/*
 * Draws one small rounded bar per banner in a centered horizontal row, with a wider bar for the
 * selected banner. Sizes come from styled attributes, with built-in defaults, and are multiplied
 * by the AutoLayout scale. Two shape drawables, one per color, are built after the attributes are
 * read and shared by every bar. setItems rebuilds the bars, setSelectedItem restyles only the old
 * and new selection, and onMeasure sets this view's size from the configured bounds, capped or
 * replaced by the parent's constraints.
 */
package com.tech.bbs.eshop.view.widget.sub;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.taldavex.magina.autolayout.AutoLayout;
import com.taldavex.magina.autolayout.util.LegacyAutoLayout;
import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.tech.bbs.autolayout.extensions.shape.ShapeBuilder;
import com.tech.bbs.eshop.R;
import com.tech.bbs.eshop.utils.EshopLogUtil;

public class EshopSubsBannerIndicator extends AutoLinearLayout {

    public int itemCount;
    public int selectedIndex;
    /**
     * These defaults are unscaled units; initAttributes multiplies each size by density, except
     * cornerRadius.
     */
    public float indicatorWidth = 233 * 2;
    public float indicatorHeight = 40;
    public float itemHeight = 16;
    public float selectWidth = 39 * 2;
    public float normalWidth = 16;
    public int selectColor = 0xFFFFD83A;
    public int normalColor = 0xFFEAE5CC;
    public float cornerRadius = 8;
    /**
     * Read once at construction and used to scale the attribute sizes and the top margin.
     */
    public final float density = AutoLayout.getScale();
    /**
     * Falls back to 20 before scaling when the attribute is absent.
     */
    public float itemMargin;

    public Drawable selectedDrawable;
    public Drawable normalDrawable;

    /**
     * Both drawables use the same cornerRadius; later changes to colors or radius do not reach the
     * bars until this runs again, because the styling methods reuse these instances.
     */
    public final void initDrawables() {
        selectedDrawable = ShapeBuilder.create().cornerRadius(cornerRadius).solid(selectColor).build();
        normalDrawable = ShapeBuilder.create().cornerRadius(cornerRadius).solid(normalColor).build();
    }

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

    /**
     * Does nothing until setItems has stored a count above one. The old selection is restyled
     * before the new index is stored; an out-of-range index gives a null child, and the resulting
     * exception is caught and logged after selectedIndex has already changed.
     */
    public void setSelectedItem(int index) {
        try {
            if (itemCount <= 1) {
                return;
            }
            View lastSelected = getChildAt(selectedIndex);
            lastSelected.setBackground(normalDrawable);
            LegacyAutoLayout.setLinearSize(lastSelected, normalWidth, itemHeight);
            selectedIndex = index;
            View currentSelected = getChildAt(index);
            currentSelected.setBackground(selectedDrawable);
            LegacyAutoLayout.setLinearSize(currentSelected, selectWidth, itemHeight);
        } catch (Exception e) {
            EshopLogUtil.logException(e);
        }
    }

    /**
     * A count of one or less is ignored, leaving the existing bars and itemCount as they were.
     * curPosition is not range-checked; if it falls outside 0..count-1, no bar is styled as
     * selected.
     */
    public void setItems(int count, int curPosition) {
        if (count <= 1) {
            return;
        }
        this.itemCount = count;
        this.selectedIndex = curPosition;
        // Clearing first stops repeated calls from stacking extra bars.
        removeAllViews();
        for (int i = 0; i < count; i++) {
            View view = new View(getContext());
            // Each bar gets its own LayoutParams, which the styling methods then fill in.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i == curPosition) {
                styleSelected(view, lp);
            } else {
                styleNormal(view, lp);
            }
            addView(view, lp);
        }
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        try {
            TypedArray tp = context.obtainStyledAttributes(attrs, R.styleable.EshopSubsBannerIndicator);
            // Example: the default width of 466 at a scale of 1.5 becomes 699.
            indicatorWidth = tp.getFloat(R.styleable.EshopSubsBannerIndicator_eshop_subs_indicator_width, indicatorWidth) * density;
            indicatorHeight = tp.getFloat(R.styleable.EshopSubsBannerIndicator_eshop_subs_indicator_height, indicatorHeight) * density;
            itemHeight = tp.getFloat(R.styleable.EshopSubsBannerIndicator_eshop_subs_indicator_item_height, itemHeight) * density;
            selectWidth = tp.getFloat(R.styleable.EshopSubsBannerIndicator_eshop_subs_indicator_select_width, selectWidth) * density;
            normalWidth = tp.getFloat(R.styleable.EshopSubsBannerIndicator_eshop_subs_indicator_normal_width, normalWidth) * density;
            selectColor = tp.getColor(R.styleable.EshopSubsBannerIndicator_eshop_subs_indicator_select_color, selectColor);
            normalColor = tp.getColor(R.styleable.EshopSubsBannerIndicator_eshop_subs_indicator_normal_color, normalColor);
            cornerRadius = tp.getFloat(R.styleable.EshopSubsBannerIndicator_eshop_subs_indicator_corner, cornerRadius);
            itemMargin = tp.getFloat(R.styleable.EshopSubsBannerIndicator_eshop_subs_indicator_item_margin, 20) * density;
            // If any read above throws, the rest of this block is skipped, including gravity,
            // orientation and drawable setup, and the exception is only logged.
            tp.recycle();
            setGravity(Gravity.CENTER_HORIZONTAL);
            setOrientation(HORIZONTAL);
            initDrawables();
        } catch (Exception e) {
            EshopLogUtil.logException(e);
        }
    }

    public final void styleNormal(View view, LinearLayout.LayoutParams lp) {
        view.setBackground(normalDrawable);
        lp.height = (int) itemHeight;
        lp.leftMargin = lp.rightMargin = (int) itemMargin;
        // The cast applies to density alone, so at a scale of 1.5 the top margin is 1 * 6 = 6
        // pixels.
        lp.topMargin = (int) density * 6;
        // The float width is truncated to whole pixels.
        lp.width = (int) normalWidth;
    }

    public final void styleSelected(View view, LinearLayout.LayoutParams lp) {
        view.setBackground(selectedDrawable);
        lp.height = (int) itemHeight;
        lp.leftMargin = lp.rightMargin = (int) itemMargin;
        lp.topMargin = (int) density * 6;
        lp.width = (int) selectWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call measures the children first; the dimension set below then replaces this
        // view's own measured size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        float boundWidth = indicatorWidth;
        float boundHeight = indicatorHeight;
        // EXACTLY takes the parent's size, AT_MOST caps the configured size (for example, 699
        // against a limit of 500 gives 500), and UNSPECIFIED keeps the configured size.
        if (widthMode == MeasureSpec.EXACTLY) {
            boundWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            boundWidth = Math.min(boundWidth, widthSize);
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            boundHeight = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            boundHeight = Math.min(boundHeight, heightSize);
        }
        setMeasuredDimension((int) boundWidth, (int) boundHeight);
    }
}
