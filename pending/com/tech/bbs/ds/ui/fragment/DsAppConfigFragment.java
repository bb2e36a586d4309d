package com.tech.bbs.ds.ui.fragment;

import com.tech.bbs.ds.DsDataProvider;
import com.tech.bbs.ds.core.R;
import com.tech.bbs.ds.data.MenuCell;
import com.tech.bbs.ds.manager.ExpandManager;

import java.util.ArrayList;
import java.util.List;

public class DsAppConfigFragment extends DsBaseListFragment {

    @Override
    public void initView() {
        super.initView();
        setupList(false);
        List<MenuCell> menuCellList = new ArrayList<>();
        // Each menu action takes the items the adapter currently shows, transforms them, and
        // writes the result back. So it acts on whatever list is loaded, not on freshly fetched
        // data.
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
        getMenuAdapter().updateItems(menuCellList);
    }

    @Override
    public void loadData() {
        getListAdapter().updateItems(DsDataProvider.instance.getAppConfigItems());
    }
}
