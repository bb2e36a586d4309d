/*
 * Generic RecyclerView adapter base. It holds a list of items and a single item layout, inflates
 * that layout for every holder, and hands the binding of each item to subclasses through convert.
 * Each mutator changes the list first and then fires the matching notify call, so the view stays
 * in step with the data. Click listeners are attached only when a holder is created, so they must
 * be set before the list first lays out. Context and resources are captured from the parent view
 * at that same moment.
 */
package com.tech.bbs.eshop.page.record.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : RecyclerView.Adapter 的基类
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder2> {
    public Context context;
    public Resources resources;
    public List<T> data;
    public OnItemClickListener itemClickListener;
    public OnItemDataClickListener itemDataClickListener;
    public int layoutId;

    public BaseRecyclerAdapter(int layoutId) {
        this(layoutId, new ArrayList<T>());
    }

    public BaseRecyclerAdapter(int layoutId, List<T> data) {
        // A null list is replaced with an empty one, so getItemCount and the mutators work right
        // after construction.
        this.data = data == null ? new ArrayList<T>() : data;
        if (layoutId != 0) {
            this.layoutId = layoutId;
        }
    }

    public abstract void convert(BaseViewHolder2 holder, T item);

    /**
     * Returns null instead of throwing for any bad position. For example, position 3 on a
     * three-item list yields null.
     */
    public T getItem(int position) {
        try {
            return data.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The position must be between 0 and the current size, or the list throws. Items from that
     * position onward shift up by one.
     */
    public void addItem(T item, int position) {
        data.add(position, item);
        notifyItemInserted(position);
    }

    public void addAll(List<T> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * The adapter keeps the caller's list object itself, so later changes the caller makes to it
     * show up here. A null list makes getItemCount report 0.
     */
    public void setData(List<T> list) {
        data = list;
        //数据都重新赋值了，肯定得刷新
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemDataClickListener(OnItemDataClickListener itemDataClickListener) {
        this.itemDataClickListener = itemDataClickListener;

    }

    /**
     * If both listeners are set, the second setOnClickListener replaces the first, so only the
     * data listener fires.
     */
    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        resources = context.getResources();
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        final BaseViewHolder2 holder = new BaseViewHolder2(itemView);
        if (itemClickListener != null) {
            // The position is read at click time rather than at creation, so it reflects any
            // inserts or removals made since the holder was built.
            holder.itemView.setOnClickListener( view -> itemClickListener.onItemClick(holder.getLayoutPosition()));
        }
        if (itemDataClickListener != null) {
            holder.itemView.setOnClickListener( view -> itemDataClickListener.onItemDataClick(getItem(holder.getLayoutPosition()), holder.getLayoutPosition()));
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder2 holder, int position) {
        // Indexes the list directly. The position is always below the size, because getItemCount
        // derives from the same list.
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemDataClickListener<S> {
        void onItemDataClick(S data, int position);
    }
}
