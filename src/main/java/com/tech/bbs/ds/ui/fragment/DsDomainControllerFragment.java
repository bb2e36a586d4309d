/*
 * Reuses the expand and collapse menu of DsAppConfigFragment, but fills the grid with
 * DebugInfoManager's secondary items instead.
 */
package com.tech.bbs.ds.ui.fragment;

import com.tech.bbs.ds.DebugInfoManager;

public final class DsDomainControllerFragment extends DsAppConfigFragment {
    @Override
    public void loadData() {
        getGridAdapter().updateItems(DebugInfoManager.INSTANCE.getSecondaryItems());
    }
}
