/*
 * Contract for supplying a question bean, number arrays and a title bean built from a type and a
 * VerifyTitleStringBean; the VerifyDataHelper methods each take an implementation.
 */
package com.tech.bbs.verify.base.data.repository;

import androidx.annotation.NonNull;

import com.tech.bbs.verify.base.data.bean.VerifyDataBean;
import com.tech.bbs.verify.base.data.bean.VerifyTitleBean;
import com.tech.bbs.verify.base.data.bean.VerifyTitleStringBean;

public interface VerifyDataSource {
    VerifyDataBean getData();

    int[] getNumberArray();

    int[] getResultArray(int[] numberArray);

    VerifyTitleBean getTitleBean(int type, @NonNull VerifyTitleStringBean stringBean);
}
