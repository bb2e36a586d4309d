package com.tech.bbs.ds.ui.fragment;

import com.tech.bbs.ds.DsDataProvider;

/**
 * Inherits the expand and collapse menu from DsAppConfigFragment; only the data source differs.
 */
public final class DsDomainControllerFragment extends DsAppConfigFragment {
    @Override
    public void loadData() {
        getListAdapter().updateItems(DsDataProvider.instance.getDomainItems());
    }
}
