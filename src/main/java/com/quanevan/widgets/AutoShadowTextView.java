/*
 * Adds an XML-configurable text shadow to the base AutoShadowTextView: the color and radius come
 * from attributes or their defaults, and the shadow is drawn centered under the glyphs.
 */
package com.quanevan.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.quanevan.R;
import com.taldavex.magina.autolayout.util.LegacyAutoLayout;

public class AutoShadowTextView extends com.tech.bbs.autolayout.widget.AutoShadowTextView {

    public AutoShadowTextView(Context context) {
        this(context, null);
    }

    public AutoShadowTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoShadowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without XML attributes, no shadow layer is set here.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AutoShadowTextView);
            int color = array.getColor(R.styleable.AutoShadowTextView_auto_text_shadow_color, 0xff132a55);
            // The default radius is 6 scaled through LegacyAutoLayout, but a value given in XML is
            // used unscaled.
            float radius = array.getFloat(R.styleable.AutoShadowTextView_auto_text_shadow_radius, LegacyAutoLayout.scaleInt(6));
            // Zero x and y offsets make the shadow spread evenly around each glyph, like a glow of
            // the given radius.
            getPaint().setShadowLayer(radius,0,0,color);
            array.recycle();
        }
    }
}
