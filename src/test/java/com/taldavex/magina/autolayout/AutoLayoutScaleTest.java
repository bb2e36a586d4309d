/*
 * Checks how AutoLayout turns px sizes into screen pixels on a 1200x540 mdpi screen. After init,
 * AutoRelativeLayout scales px layout attributes by the screen factor and AutoTextView scales px
 * text sizes the same way. wrap_content and dp values are resolved as the platform does, without
 * that factor. A named scale registered with setScale and referenced through auto_scale_all
 * multiplies in as a second factor.
 */
package com.taldavex.magina.autolayout;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w1200dp-h540dp-land-mdpi")
public class AutoLayoutScaleTest {

    @Test
    public void pxSizesAreDesignUnitsScaledToTheScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // 1200x540 screen against the 1920x1080 design: the short side limits, scale 0.5.
        AutoLayout.init(app, false);
        // The key "loading_scale" has to be registered before any layout params reference it
        // through auto_scale_all.
        AutoLayout.setScale("loading_scale", 0.8f);
        AutoRelativeLayout parent = new AutoRelativeLayout(app);

        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_width, "200px")
                .addAttribute(android.R.attr.layout_height, "wrap_content")
                .addAttribute(android.R.attr.layout_marginLeft, "40px")
                .addAttribute(android.R.attr.layout_marginTop, "30dp")
                .addAttribute(android.R.attr.textSize, "48px")
                .build();
        RelativeLayout.LayoutParams lp = parent.generateLayoutParams(attrs);
        // A width of 200px at scale 0.5 gives 100 pixels.
        assertEquals(100, lp.width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, lp.height);
        // A margin of 40px at scale 0.5 gives 20, while 30dp at mdpi, density 1, stays 30, so dp
        // values get no design scaling.
        assertEquals(20, lp.leftMargin);
        assertEquals(30, lp.topMargin);
        AutoTextView text = new AutoTextView(app, attrs);
        // A text size of 48px at scale 0.5 gives 24.
        assertEquals(24f, text.getTextSize(), 0.01f);

        AttributeSet keyed = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_width, "200px")
                .addAttribute(android.R.attr.layout_height, "100px")
                .addAttribute(R.attr.auto_scale_all, "loading_scale")
                .build();
        RelativeLayout.LayoutParams keyedLp = parent.generateLayoutParams(keyed);
        // The keyed scale stacks on the screen scale: 200 × 0.5 × 0.8 gives 80, and 100 × 0.5 ×
        // 0.8 gives 40.
        assertEquals(80, keyedLp.width);
        assertEquals(40, keyedLp.height);
    }
}
