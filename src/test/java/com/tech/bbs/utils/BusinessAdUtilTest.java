/*
 * Checks BusinessAdUtil.isErrorParamsRecommend, which says whether a recommendation bean cannot be
 * acted on. Its open type must be among the types the caller passes, and the bean must carry the
 * field that type opens with. Null is passed where no list limits the type.
 */
package com.tech.bbs.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.tech.bbs.baseservice.business.operationrecommend.OperationRecommendBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BusinessAdUtilTest {

    /**
     * Gson reads the single-quoted, unquoted-key JSON used below, and fields absent from a string
     * keep their defaults, so each case sets only the fields it tests.
     */
    private static OperationRecommendBean bean(String json) {
        return new Gson().fromJson(json, OperationRecommendBean.class);
    }

    @Test
    public void eachOpenTypeNeedsItsOwnTarget() {
        String[] types = {BusinessAdUtil.OPEN_TYPE_MINI_PROGRAM, BusinessAdUtil.OPEN_TYPE_URL, BusinessAdUtil.OPEN_TYPE_URI};
        // A mini program opens by its id, or falls back to its QR code.
        assertFalse(BusinessAdUtil.isErrorParamsRecommend(bean("{openType:'8',qrCodeImage:'q.png'}"), types));
        // Type 8 with only openUrl has neither an id nor a QR code, so it is an error even though
        // 8 is accepted.
        assertTrue(BusinessAdUtil.isErrorParamsRecommend(bean("{openType:'8',openUrl:'https://a'}"), types));
        // Type 2 is satisfied by openUrl alone.
        assertFalse(BusinessAdUtil.isErrorParamsRecommend(bean("{openType:'2',openUrl:'https://a'}"), types));
        assertFalse(BusinessAdUtil.isErrorParamsRecommend(bean("{openType:'10',routeOpenUrl:'demoapp://a'}"), null));
        // Type 10 opens with routeOpenUrl, and openUrl does not stand in for it.
        assertTrue(BusinessAdUtil.isErrorParamsRecommend(bean("{openType:'10',openUrl:'https://a'}"), types));
        // A type the caller does not accept, and "no action", are errors.
        assertTrue(BusinessAdUtil.isErrorParamsRecommend(bean("{openType:'2',openUrl:'https://a'}"), new String[]{"8"}));
        // Type 0 is an error even when no type list is given.
        assertTrue(BusinessAdUtil.isErrorParamsRecommend(bean("{openType:'0'}"), null));
    }
}
