/*
 * Lists the modules from DebugInfoManager in the grid adapter and adds no entries to the linear
 * adapter.
 */
package com.tech.bbs.ds.ui.fragment;

import com.tech.bbs.ds.DebugInfoManager;

public final class DsModulesFragment extends DsBaseListFragment {
    @Override
    public void loadData() {
        getGridAdapter().updateItems(DebugInfoManager.INSTANCE.getModules());
    }

    @Override
    public void initView() {
        super.initView();
        setLinearLayout(false);
    }
}
