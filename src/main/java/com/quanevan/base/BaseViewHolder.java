/*
 * Row holder that caches child-view lookups by id, so a found view is searched for in the row only
 * once per holder. Each setter looks up a view, casts it to the widget type it needs, applies one
 * property and returns the holder, so calls can be chained.
 */
package com.quanevan.base;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Maps a view id to the view found for it; entries live as long as the holder.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final View rootView;

    public BaseViewHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
    }

    public View getRootView() {
        return rootView;
    }

    public <T extends View> T findView(@IdRes  int viewId) {
        View view = views.get(viewId);
        // A missing id stores null, and since get then returns null again, the search repeats on
        // every later call.
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: the caller's expected type is not verified here, so a mismatch fails
        // with ClassCastException where the result is used.
        return (T) view;
    }

    public BaseViewHolder setBackgroundRes(@IdRes  int viewId, @DrawableRes  int backgroundRes) {
        findView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * Although any View has setBackgroundColor, this casts to ImageView, so the id must name an
     * ImageView.
     */
    public BaseViewHolder setBackgroundColor2(@IdRes  int viewId, @ColorInt  int color) {
        ((ImageView) findView(viewId)).setBackgroundColor(color);

        return this;
    }

    public BaseViewHolder setImageBitmap2(@IdRes  int viewId, Bitmap bitmap) {
        ((ImageView) findView(viewId)).setImageBitmap(bitmap);
        return this;
    }

    public BaseViewHolder setImageRes(@IdRes  int viewId, @DrawableRes  int imageRes) {
        ((ImageView) findView(viewId)).setImageResource(imageRes);
        return this;
    }

    public BaseViewHolder setText2(@IdRes  int viewId, String value) {
        ((TextView) findView(viewId)).setText(value);
        return this;
    }

    public BaseViewHolder setTextColor2(@IdRes  int viewId, @ColorInt  int color) {
        ((TextView) findView(viewId)).setTextColor(color);
        return this;
    }

    public BaseViewHolder setVisible(@IdRes  int viewId, int visibility) {
        findView(viewId).setVisibility(visibility);
        return this;
    }
}
