/*
 * Generic RecyclerView adapter that inflates one layout for every row, wraps it in a
 * BaseViewHolder and hands each row's item to the subclass's convert method for binding. It owns
 * the backing list, and each mutator changes the list and then sends the matching notify call, so
 * the list must not be changed behind its back. Click listeners must be set before rows are
 * created, because they are attached once per holder in onCreateViewHolder.
 */
package com.quanevan.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * The two-argument constructor swaps a null list for an empty one, so the mutators can use it
     * directly.
     */
    protected List<T> items;
    protected ItemClickListener itemClickListener;
    protected ItemDataClickListener itemDataClickListener;

    protected Context context;
    protected Resources resources;
    protected int layoutId = 0;


    public BaseAdapter(int layoutId) {
        this(layoutId, new ArrayList<T>());
    }

    public BaseAdapter(int layoutId, List<T> items) {
        this.items = items != null ? items : new ArrayList<T>();
        if (layoutId != 0) {
            this.layoutId = layoutId;
        }
    }

    public void add(T content, int position) {
        items.add(position, content);
        notifyItemInserted(position);
    }

    public void addAll(List<T> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Any failed lookup, such as a position of -1 or one past the end, yields null rather than an
     * exception.
     */
    public T getItem(int position) {
        T result;
        try {
            result = items.get(position);
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        convert(holder, items.get(position));
    }

    /**
     * 复写此方法，以添加绑定的变量
     */
    protected abstract void convert(BaseViewHolder holder, T item);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Context and resources are refreshed from the parent on each holder creation, so they are
        // set before convert first runs.
        this.context = parent.getContext();
        this.resources = context.getResources();
        final BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(this.context).inflate(layoutId, parent, false));
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(holder.getLayoutPosition());
                }
            });
        }
        // When both listeners are set, this one replaces the position-only listener, since a view
        // keeps a single click listener.
        if (itemDataClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item comes from getItem, so a stale or -1 position gives null data
                    // instead of a crash.
                    itemDataClickListener.onItemDataClick(getItem(holder.getLayoutPosition()), holder.getLayoutPosition());
                }
            });
        }
        return holder;
    }

    public void remove(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        // setItems can store null, so the count treats a null list as empty.
        return items == null ? 0 : items.size();
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setItemDataClickListener(ItemDataClickListener listener) {
        itemDataClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public interface ItemDataClickListener<S> {
        void onItemDataClick(S data, int position);
    }

}
