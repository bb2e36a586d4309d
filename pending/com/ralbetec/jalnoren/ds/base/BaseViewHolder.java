/*
 * Wraps one RecyclerView row and caches the child views it looks up, so binding the same row again
 * does not search the view tree each time. Each setter finds its target through findView, casts it
 * to the widget type it needs and returns the holder, so calls can be chained. The view id given
 * to a setter must name a widget of that type inside this row, or the cast or call throws.
 */
package com.ralbetec.jalnoren.ds.base;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Maps a view id to the child found under rootView, with one entry for each distinct id
     * queried.
     */
    private final SparseArray<View> views;
    private View rootView;


    public BaseViewHolder(View itemView) {
        super(itemView);
        this.views = new SparseArray<>();
        rootView = itemView;
    }

    public BaseViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = (ImageView) findView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int resId) {
        ImageView view = (ImageView) findView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public BaseViewHolder setText(int viewId, String value) {
        TextView view = (TextView) findView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setBackgroundResource(int viewId, int backgroundRes) {
        View view = findView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int textColor) {
        TextView view = (TextView) findView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        // SparseArray.get returns null both for an id never asked for and for an id cached as null
        // because findViewById found nothing, so an id that is missing from the row is searched
        // again on every call.
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        // This cast is unchecked: the type the caller expects is not verified here, so a wrong
        // type only shows up as a ClassCastException where the result is used.
        return (T) view;
    }

    public BaseViewHolder setImageBackgroundColor(int viewId, @ColorInt int color) {
        ImageView imageView = (ImageView) findView(viewId);
        imageView.setBackgroundColor(color);
        return this;
    }

    public BaseViewHolder setVisibility(int viewId, int visibility) {
        View view = findView(viewId);
        view.setVisibility(visibility);
        return this;
    }

    public View getView(){
        return rootView;
    }

}
