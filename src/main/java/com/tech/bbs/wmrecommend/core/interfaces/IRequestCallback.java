/*
 * Request outcome callback: success gets a ResultDataBean, and fail gets only an error message
 * string.
 */
package com.tech.bbs.wmrecommend.core.interfaces;

import com.tech.bbs.wmrecommend.core.bean.ResultDataBean;

/**
 * Description:请求回调
 */
public interface IRequestCallback {
    void success(ResultDataBean resultBean);


    void fail(String errorMsg);
}
