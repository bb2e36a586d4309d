/*
 * Shows a download window whose item list is kept in step with a DownloadWindowHost. The
 * constructor inflates the views and then calls setup, which registers a change listener on the
 * host and starts its load. Each change is posted to the item list's view queue, where the host's
 * current items are copied into the adapter. onRemoved detaches the listener so the host stops
 * calling back into this layout.
 */
package com.ralbetec.jalnoren.ds.ui.window;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralbetec.jalnoren.ds.base.BaseWindowLayout;
import com.ralbetec.jalnoren.ds.base.widget.DownloadWindowHost;
import com.ralbetec.jalnoren.ds.core.databinding.DsLayoutWindowDownloadBinding;
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter;

import java.util.ArrayList;

import kotlin.Unit;

public class DownloadWindowLayout extends BaseWindowLayout {

    private DownloadWindowHost window;

    private DsLayoutWindowDownloadBinding binding;
    private CommonAdapter adapter;

    public DownloadWindowLayout(Context context, DownloadWindowHost downloadWindow) {
        super(context, downloadWindow.getWindowConfig());
        this.window = downloadWindow;
        initViews();
        setup();
    }

    private void initViews() {
        // Inflates with this layout as parent and attaches at once; both lists below are reached
        // through the binding.
        binding = DsLayoutWindowDownloadBinding.inflate(LayoutInflater.from(getContext()), this, true);
        initAdapter();
        // initAdapter runs first, before windowRecyclerView is given windowAdapter.
        binding.windowRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.windowRecyclerView.setAdapter(windowAdapter);

        adapter = new CommonAdapter(new ArrayList<>());
        binding.itemRecyclerView.setAdapter(adapter);
        binding.itemRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void refreshItems() {
        adapter.setItems(window.getItems());
    }

    /**
     * Returns Unit so the method fits the listener's function type; posting moves the adapter
     * update onto the view's message queue, not the caller's thread.
     */
    private Unit postRefresh() {
        binding.itemRecyclerView.post(this::refreshItems);
        return null;
    }

    @Override
    public void onRemoved() {
        window.setOnItemsChangedListener(null);
    }

    /**
     * 监听条目变化并开始加载
     */
    public void setup() {
        // Registered before load so change events raised during loading are not missed.
        window.setOnItemsChangedListener(this::postRefresh);
        window.load();
    }

}
