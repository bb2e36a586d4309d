/*
 * Supplies data for the multiple-complex verify screen. The candidate numbers come straight from
 * the resource config, which is read once when the repository is constructed. Data beans, option
 * numbers and title beans are built by VerifyDataHelper, with this repository passed in as the
 * data source.
 */
package com.tech.bbs.verify.ui.multiplecomplex.repository;

import com.tech.bbs.verify.base.config.IVerifyResConfig;
import com.tech.bbs.verify.base.data.bean.VerifyDataBean;
import com.tech.bbs.verify.base.data.bean.VerifyTitleBean;
import com.tech.bbs.verify.base.data.bean.VerifyTitleStringBean;
import com.tech.bbs.verify.base.data.repository.VerifyDataHelper;
import com.tech.bbs.verify.base.data.repository.VerifyDataSource;
import com.tech.bbs.verify.base.manager.VerifyResourceManager;

public class MultipleComplexRepository implements VerifyDataSource {

    private final IVerifyResConfig config;

    public MultipleComplexRepository() {
        this.config = VerifyResourceManager.getConfig();
    }

    @Override
    public VerifyDataBean getData() {
        return VerifyDataHelper.createDataBean(this);
    }

    @Override
    public int[] getNumberArray() {
        // Returns the array held by the config; the view model keeps this reference as it is.
        return config.getNumberArray();
    }

    @Override
    public int[] getResultArray(int[] numbers) {
        return VerifyDataHelper.buildOptionNumbers(this, numbers);
    }

    @Override
    public VerifyTitleBean getTitleBean(int type, VerifyTitleStringBean bean) {
        return VerifyDataHelper.buildTitleBean(this, type, bean);
    }
}
