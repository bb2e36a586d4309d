/*
 * Shows the widgets from DebugInfoManager in the grid, ordered by the pinyin spelling of their
 * names, with the same expand and collapse menu as the other debug lists. initView builds the menu
 * once. loadData sorts the widget list before it hands widgets to the grid adapter.
 */
package com.tech.bbs.ds.ui.fragment;

import com.tech.bbs.ds.DebugInfoManager;
import com.tech.bbs.ds.core.R;
import com.tech.bbs.ds.data.Component;
import com.tech.bbs.ds.manager.FoldHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DsWidgetsFragment extends DsBaseListFragment {
    @Override
    public void initView() {
        super.initView();
        setLinearLayout(false);
        List<Component> menuCellList = new ArrayList<>();
        menuCellList.add(new Component(R.drawable.ds_ic_baseline_unfold_less_24, "展开") {
            @Override
            public void onBind() {
                getGridAdapter().updateItems(FoldHelper.INSTANCE.expandAll(getGridAdapter().getItems()));
            }
        });
        menuCellList.add(new Component(R.drawable.ds_ic_baseline_unfold_more_24, "收起") {
            @Override
            public void onBind() {
                getGridAdapter().updateItems(FoldHelper.INSTANCE.collapseAll(getGridAdapter().getItems()));
            }
        });
        getLinearAdapter().updateItems(menuCellList);
    }

    @Override
    public void loadData() {
        List widgetList = DebugInfoManager.INSTANCE.getWidgets();
        // Sorting is skipped for an empty or one-element list. Otherwise the list is reordered in
        // place through PinyinNameComparator, so Chinese names sort by pronunciation.
        if (widgetList.size() > 1)
            CollectionsKt.sortWith(widgetList, new PinyinNameComparator<>());
        getGridAdapter().updateItems(DebugInfoManager.INSTANCE.getWidgets());
    }
}
