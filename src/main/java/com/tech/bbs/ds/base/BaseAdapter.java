/*
 * Generic RecyclerView adapter over a list, with optional click callbacks. onCreateViewHolder
 * inflates the row and captures context and resources from the parent, and onBindViewHolder hands
 * each element to bindItem. The mutators change the list in place and then make the matching
 * notify call, which keeps the RecyclerView in step with the data.
 */
package com.tech.bbs.ds.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.tech.bbs.ds.ui.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * List-backed adapter that inflates one layout for every row; subclasses fill each row in bindItem.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected List<T> data;
    protected Context context;
    protected int layoutResId;
    protected Resources resources;
    protected ItemClickListener clickListener;
    protected ItemDataClickListener dataClickListener;

    public BaseAdapter(int layoutResId) {
        this(layoutResId, new ArrayList<>());
    }

    public BaseAdapter(int layoutResId, List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        // A zero id leaves layoutResId at its default, so a subclass must assign it before the
        // first row is created, or inflation fails.
        if (layoutResId != 0) {
            this.layoutResId = layoutResId;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // context and resources stay null until the first holder is created; subclasses can use
        // them in bindItem and later, but not before.
        context = parent.getContext();
        resources = context.getResources();

        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(view);
        // The listeners are read when each holder is created, so setting one later affects only
        // holders created after that.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(holder.getLayoutPosition());
                }
            });
        }
        // When both listeners are set, this second setOnClickListener replaces the first, so only
        // dataClickListener fires.
        if (dataClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition can be -1 when the holder is not laid out; getItem then
                    // returns null instead of throwing.
                    dataClickListener.onItemDataClick(getItem(holder.getLayoutPosition()), holder.getLayoutPosition());
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Unlike getItem, this throws if position is outside data.
        bindItem(holder, data.get(position));
    }

    protected abstract void bindItem(BaseViewHolder helper, T item);

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        try {
            // Any exception, such as IndexOutOfBoundsException for position -1 or past the end,
            // gives null.
            return data.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Following List.add, position may run from 0 to getItemCount() inclusive.
     */
    public void insert(T data, int position) {
        this.data.add(position, data);
        notifyItemInserted(position);
    }

    public void removeItem(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    public void setItemClickListner(ItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setItemDataClickListner(ItemDataClickListener listener) {
        this.dataClickListener = listener;
    }

    public void updateItems(List<T> data) {
        // Keeps the caller's own list, so changes the caller makes to it show up after the next
        // notify call; a null list makes getItemCount return 0.
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Signals a full refresh rather than a range insert, so every visible row is bound again.
     */
    public void addData(List<T> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public interface ItemDataClickListener<S> {
        void onItemDataClick(S data, int position);
    }
}
