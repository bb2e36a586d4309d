/*
 * RecyclerView adapter whose rows are the entries of a Map. Each lookup by position turns keySet
 * into an array and indexes it, so row order follows the map's iteration order: insertion order
 * for a LinkedHashMap, unspecified for the default HashMap. Binding passes key and value to
 * convert, and the data click handler maps the clicked position back to its key and value through
 * getKey and getValue. There are no per-item mutators; setData replaces the whole map and
 * refreshes every row.
 */
package com.tech.bbs.ds.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.tech.bbs.ds.ui.adapter.BaseViewHolder;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class BaseMapAdapter<T, R> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Row order depends on this map's iteration order staying the same between notify calls; if it
     * changes, positions point at different keys.
     */
    protected Map<T, R> data;
    protected Context context;
    protected int layoutResId;
    protected Resources resources;
    protected MapItemClickListener clickListener;
    protected MapItemDataClickListener dataClickListener;

    public BaseMapAdapter(int layoutResId) {
        this(layoutResId, new HashMap<T, R>());
    }

    public BaseMapAdapter(int layoutResId, Map<T, R> data) {
        // For a null map, a placeholder is used whose size is 0 and whose put, putAll, remove and
        // clear store nothing, so the adapter shows no rows.
        this.data = data == null ? new Map<T, R>() {
            @Override
            public int size() {
                return 0;
            }

            @Override
            public boolean isEmpty() {
                return false;
            }

            @Override
            public boolean containsKey(@Nullable Object key) {
                return false;
            }

            @Override
            public boolean containsValue(@Nullable Object value) {
                return false;
            }

            @Nullable
            @Override
            public R get(@Nullable Object key) {
                return null;
            }

            @Nullable
            @Override
            public R put(@NonNull T key, @NonNull R value) {
                return null;
            }

            @Nullable
            @Override
            public R remove(@Nullable Object key) {
                return null;
            }

            @Override
            public void putAll(@NonNull Map<? extends T, ? extends R> m) {

            }

            @Override
            public void clear() {

            }

            @NonNull
            @Override
            public Set<T> keySet() {
                return null;
            }

            @NonNull
            @Override
            public Collection<R> values() {
                return null;
            }

            @NonNull
            @Override
            public Set<Entry<T, R>> entrySet() {
                return null;
            }
        } : data;
        // A zero id leaves layoutResId at its default, so a subclass must assign it before the
        // first row is created, or inflation fails.
        if (layoutResId != 0) {
            this.layoutResId = layoutResId;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // context and resources are set only once the first holder is created, so convert is the
        // earliest place they can be used.
        context = parent.getContext();
        resources = context.getResources();

        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(view);
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(holder.getLayoutPosition());
                }
            });
        }
        // When both listeners are set, this replaces the position-only listener, so only
        // dataClickListener fires.
        if (dataClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is resolved at click time, so the key comes from the map's
                    // current iteration order; an invalid position gives a null key and its
                    // lookup.
                    final int index = holder.getLayoutPosition();
                    final T key = getKey(index);
                    final R value = getValue(key);
                    dataClickListener.onItemDataClick(key, value, index);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Builds the whole key array for each bound row, so the cost grows with the map's size.
        // For keys a, b, c in iteration order, position 1 binds b together with data.get(b).
        T key = (T) (data.keySet().toArray()[position]);
        convert(holder, key, data.get(key));
    }

    protected abstract void convert(BaseViewHolder helper, T key, R value);

    @Override
    public int getItemCount() {
        // A null map set through setData gives 0 rows, so onBindViewHolder is never reached with
        // it.
        return data == null ? 0 : data.size();
    }

    /**
     * Keeps the given map itself rather than a copy; null is accepted here and counts as empty.
     */
    public void setData(Map<T, R> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public T getKey(int index) {
        try {
            // Uses the same indexing as onBindViewHolder; an index out of range, such as -1,
            // returns null instead of throwing.
            return ((T) data.keySet().toArray()[index]);
        } catch (Exception e) {
            return null;
        }
    }

    public R getValue(T key) {
        try {
            // A map that rejects the key, for example a null key in some implementations, yields
            // null here; null is also returned when the key is absent or maps to null.
            return data.get(key);
        } catch (Exception e) {
            return null;
        }
    }

    public R getValueAt(int index) {
        // Index 2 resolves to the third key in iteration order and then to its value; an invalid
        // index ends up as getValue(null).
        return getValue(getKey(index));
    }

    public void setItemClickListner(MapItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setItemDataClickListner(MapItemDataClickListener listener) {
        this.dataClickListener = listener;
    }

    public interface MapItemClickListener {
        void onItemClick(int position);
    }

    public interface MapItemDataClickListener<T, R> {
        void onItemDataClick(T key, R value, int position);
    }
}
