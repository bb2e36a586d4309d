package com.tech.bbs.eshop.utils;

import android.text.StaticLayout;
import android.widget.TextView;

/**
 * Text measuring for the goods cards.
 */
public class TextViewUtil {

    /**
     * The lines the text takes in the view's width, measured before the view is laid out.
     */
    public static int getLineCount(TextView textView) {
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (width <= 0) {
            return textView.getLineCount();
        }
        CharSequence text = textView.getText();
        return StaticLayout.Builder.obtain(text, 0, text.length(), textView.getPaint(), width)
                .build().getLineCount();
    }
}
