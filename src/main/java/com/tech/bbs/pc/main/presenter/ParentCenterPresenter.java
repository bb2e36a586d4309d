/*
 * Presenter with no behaviour of its own, passing null to the base presenter's constructor.
 */
package com.tech.bbs.pc.main.presenter;

import com.tech.bbs.pc.core.presenter.BasePresenter;

public final class ParentCenterPresenter extends BasePresenter<Object> {
    public ParentCenterPresenter() {
        super(null);
    }
}
