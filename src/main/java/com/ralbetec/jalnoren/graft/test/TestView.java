/*
 * A TextView subclass that adds no behaviour. Its three constructors only pass their arguments on,
 * so it can be created from code or inflated from XML with or without a default style attribute.
 */
package com.ralbetec.jalnoren.graft.test;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class TestView extends TextView {

    public TestView(Context context) {
        super(context);
    }

    public TestView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TestView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
