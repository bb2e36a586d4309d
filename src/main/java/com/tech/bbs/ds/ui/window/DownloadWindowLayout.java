/*
 * Floating window layout that shows the items of a DynamicList. The constructor inflates the
 * views, registers a callback on the list and asks the list to refresh. Each callback posts an
 * update of the content adapter with the list's current items. onHide removes the callback, so
 * results that arrive later no longer touch the hidden window's views.
 */
package com.tech.bbs.ds.ui.window;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tech.bbs.ds.base.BaseWindowLayout;
import com.tech.bbs.ds.base.widget.DynamicList;
import com.tech.bbs.ds.core.databinding.DsLayoutWindowDownloadBinding;
import com.tech.bbs.ds.ui.adapter.CommonAdapter;

import java.util.ArrayList;

public class DownloadWindowLayout extends BaseWindowLayout
{
    private DynamicList downloadWindow;

    private CommonAdapter contentAdapter;

    private DsLayoutWindowDownloadBinding binding;

    /**
     * Views are built before startDownload, so binding and contentAdapter exist by the time the first
     * callback fires.
     */
    public DownloadWindowLayout(Context context, DynamicList window) {
        super(context, window.getName());
        this.downloadWindow = window;
        initViews();
        startDownload();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DsLayoutWindowDownloadBinding.inflate(inflater, this, true);
        initMenu();

        binding.rvMenu.setLayoutManager(new LinearLayoutManager(getContext()));
        // The menu list uses the adapter inherited from BaseWindowLayout; it is attached only
        // after initMenu has run.
        binding.rvMenu.setAdapter(adapter);

        contentAdapter = new CommonAdapter(new ArrayList<>());
        binding.rvContent.setAdapter(contentAdapter);
        binding.rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void startDownload() {
        downloadWindow.setCallback(() -> {
            // post runs the update on the thread that drives rvContent, whichever thread the
            // callback fires on, and reads the list's items at that later moment.
            binding.rvContent.post(() -> contentAdapter.updateItems(downloadWindow.getItems()));
            return null;
        });
        // refresh is called only after the callback is registered, so its first result reaches the
        // adapter.
        downloadWindow.refresh();
    }

    @Override
    public void onHide() {
        downloadWindow.setCallback(null);
    }
}
