/*
 * ViewHolder that caches child views by id, so repeated binds skip findViewById. Its chained
 * setters each look a view up through that cache, set one property, and return the holder, so
 * several setters can be chained in a single bind.
 */
package com.tech.bbs.eshop.page.record.adapter;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @Description: ViewHolder类公共方法封装
 */
public class BaseViewHolder2 extends RecyclerView.ViewHolder {
    public final SparseArray<View> views = new SparseArray<>();
    public View rootView;

    public BaseViewHolder2(View itemView) {
        super(itemView);
        rootView = itemView;
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * On the first request for an id, the root view is searched and the result is cached. A
     * missing id caches null and is searched again on the next call. The cast is unchecked, so a
     * view of another class fails with ClassCastException where the caller assigns it.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder2 setText4(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public BaseViewHolder2 setImageRes(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    /**
     * The view is fetched as an ImageView, so the id must name an ImageView even though only the
     * background is set.
     */
    public BaseViewHolder2 setBackgroundColor4(int viewId,@ColorInt int color) {
        ImageView view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public BaseViewHolder2 setBackgroundRes(int viewId, int resId) {
        View view = getView(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    public BaseViewHolder2 setVisibility3(int viewId, int visibility) {
        View view = getView(viewId);
        view.setVisibility(visibility);
        return this;
    }

    public BaseViewHolder2 setTextColor4(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseViewHolder2 setImageBitmap4(int viewId, Bitmap bitmap) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }
}
