package com.tech.bbs.ds.ui.fragment;

import com.tech.bbs.ds.DsDataProvider;
import com.tech.bbs.ds.core.R;
import com.tech.bbs.ds.data.MenuCell;
import com.tech.bbs.ds.manager.ExpandManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DsWidgetsFragment extends DsBaseListFragment {
    @Override
    public void initView() {
        super.initView();
        setupList(false);
        List<MenuCell> menuCellList = new ArrayList<>();
        // Both actions read the adapter's current items and push the transformed list back, so
        // they follow whatever loadData last supplied.
        menuCellList.add(new MenuCell(R.drawable.ds_ic_baseline_unfold_less_24, "展开") {
            @Override
            public void onClick() {
                getListAdapter().updateItems(ExpandManager.instance.expandAll(getListAdapter().getItems()));
            }
        });
        menuCellList.add(new MenuCell(R.drawable.ds_ic_baseline_unfold_more_24, "收起") {
            @Override
            public void onClick() {
                getListAdapter().updateItems(ExpandManager.instance.collapseAll(getListAdapter().getItems()));
            }
        });
        menuCellList.add(new MenuCell(R.drawable.ds_ic_baseline_unfold_more_24, "收起") {
            @Override
            public void onClick() {
                getListAdapter().updateItems(ExpandManager.instance.collapseAll(getListAdapter().getItems()));
            }
        });
        getMenuAdapter().updateItems(menuCellList);
    }

    @Override
    public void loadData() {
        // Sorted in place by the pinyin of each widget name, so Chinese and Latin names share one
        // alphabetical order. Every element must be a BaseWidget, or the comparator's cast throws.
        List widgetList = DsDataProvider.instance.getWidgetItems();
        // With zero or one item the order cannot change, so the sort is skipped.
        if (widgetList.size() > 1)
            CollectionsKt.sortWith(widgetList, new PinyinNameComparator<>());
        getListAdapter().updateItems(DsDataProvider.instance.getWidgetItems());
    }
}
