package com.tech.bbs.ds.ui.fragment;

import com.tech.bbs.ds.DsDataProvider;

public final class DsModulesFragment extends DsBaseListFragment {
    @Override
    public void loadData() {
        getListAdapter().updateItems(DsDataProvider.instance.getModuleItems());
    }

    @Override
    public void initView() {
        super.initView();
        // Sets up the list but adds no menu cells, unlike the other list fragments.
        setupList(false);
    }
}
