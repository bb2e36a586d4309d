/*
 * An AutoLinearLayout whose background is a nine-patch bitmap drawable. Construction installs the
 * drawable, passes on the layout's scale key and, when inflated from XML, configures the source
 * resource, sync flag and source scale. The public setters later replace the image from a bitmap,
 * from a bitmap with explicit stretch divisions, or from a resource id, all through the same
 * drawable.
 */
package com.tech.bbs.autolayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.tech.bbs.autolayout.drawable.NinePatchBitmapDrawable;
import com.tech.bbs.autolayout.extensions.R;
import com.tech.bbs.autolayout.helper.NinePatchDivisions;

import java.util.ArrayList;

public class AutoNinePatchLinearLayout extends AutoLinearLayout {
    /**
     * One drawable per view, installed as the background before any attribute is read, so every
     * setter below changes what is drawn behind the children.
     */
    private final NinePatchBitmapDrawable ninePatchDrawable = new NinePatchBitmapDrawable();

    public AutoNinePatchLinearLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public AutoNinePatchLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public AutoNinePatchLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        setBackground(ninePatchDrawable);
        // The key is handed on only when the superclass has one, so otherwise the drawable keeps
        // its own setting.
        if (this.getScaleAllKey() != null) {
            ninePatchDrawable.setScaleSpec(this.getScaleAllKey());
        }

        if (attrs == null) {
            return;
        }

        // Uses the styleable declared for the relative-layout variant, so both layouts accept the
        // same XML attributes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoNinePatchRelativeLayout);

        // -1 stands for "no auto_src given" and is still forwarded. Sync defaults to true and the
        // source scale to 1.0.
        int resId = typedArray.getResourceId(R.styleable.AutoNinePatchRelativeLayout_auto_src, -1);
        boolean autoSync = typedArray.getBoolean(R.styleable.AutoNinePatchRelativeLayout_auto_sync, true);
        float scale = typedArray.getFloat(R.styleable.AutoNinePatchRelativeLayout_auto_src_scale, 1.0f);

        ninePatchDrawable.setScale(scale);
        ninePatchDrawable.setNinePatchResourceCompat(resId, autoSync);

        typedArray.recycle();
    }

    public void setBitmapRegions(
            @Nullable Bitmap bitmap,
            @Nullable ArrayList<NinePatchDivisions.Division> xDivs,
            @Nullable ArrayList<NinePatchDivisions.Division> yDivs) {
        ninePatchDrawable.setNinePatchBitmapDivisions(bitmap, xDivs, yDivs);
    }

    public void setImageBitmap(@Nullable Bitmap bm) {
        ninePatchDrawable.setNinePatchBitmap2(bm);
    }

    public void setImageBitmap(int id) {
        ninePatchDrawable.loadNinePatchResource(id);
    }

}
