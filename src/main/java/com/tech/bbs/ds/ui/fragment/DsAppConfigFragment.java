/*
 * Fills the grid adapter with every debug item from DebugInfoManager and fills the linear adapter
 * with a two-entry menu that expands or collapses those items. initView builds the menu after the
 * base setup, and loadData fills the grid. Each menu action works on the items the grid holds at
 * that moment, so it acts on whatever loadData last supplied.
 */
package com.tech.bbs.ds.ui.fragment;

import com.tech.bbs.ds.DebugInfoManager;
import com.tech.bbs.ds.core.R;
import com.tech.bbs.ds.data.Component;
import com.tech.bbs.ds.manager.FoldHelper;

import java.util.ArrayList;
import java.util.List;

public class DsAppConfigFragment extends DsBaseListFragment {

    @Override
    public void initView() {
        super.initView();
        setLinearLayout(false);
        List<Component> menuCellList = new ArrayList<>();
        menuCellList.add(new Component(R.drawable.ds_ic_baseline_unfold_less_24, "展开") {
            @Override
            public void onBind() {
                // Replaces the grid contents with the list FoldHelper returns for the current
                // items; the collapse entry below does the same with collapseAll.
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
        getGridAdapter().updateItems(DebugInfoManager.INSTANCE.getAllDebugItems());
    }
}
