/*
 * Static helpers that create an empty question bean, build eight shuffled number options for a
 * two-number question and fill a title bean from a type. Each method takes a VerifyDataSource as
 * its first argument. buildTitleBean also reads the shared VerifyConfig instance, so its result
 * depends on that state at the moment of the call.
 */
package com.tech.bbs.verify.base.data.repository;

import androidx.annotation.NonNull;

import com.tech.bbs.verify.base.data.bean.VerifyDataBean;
import com.tech.bbs.verify.base.data.bean.VerifyTitleBean;
import com.tech.bbs.verify.base.data.bean.VerifyTitleStringBean;
import com.tech.bbs.verify.base.util.VerifyConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 验证答案生成器
 */
public final class VerifyDataHelper {

    //构建一个 验证数据模型
    public static VerifyDataBean createDataBean(VerifyDataSource dataSource) {
        // Returns a fresh bean on each call, with indexes and count at 0 and text and list null.
        return new VerifyDataBean();
    }

    public static int[] buildOptionNumbers(VerifyDataSource dataSource, int[] val) {
        //决定随机显示的数字
        int[] options = new int[8];
        // val must hold at least two numbers; only the first two are read.
        int valueA = val[0];
        int valueB = val[1];
        // The product is one correct option and the sum two lines below is the other.
        int result = valueA * valueB;
        // The first correct slot is drawn from 0..5.
        int rightPosition1 = (int) (Math.random() * 6);
        int resultBack = val[0] + val[1];
        int rightPosition2 = (int) (Math.random() * 5);
        // The second slot is drawn from 0..4 and moved up by one once it reaches the first, giving
        // a distinct slot in 0..5; with first 2, a draw of 3 becomes 4 and a draw of 1 stays 1, so
        // slots 6 and 7 always get fillers.
        if (rightPosition2 >= rightPosition1) rightPosition2++;

        List<Integer> idlist = new ArrayList<>();

        // The filler pool spans the product plus or minus 10, clipped to 1..99, minus product and
        // sum; for val {3,4} the product 12 gives 2..22, and dropping 12 and 7 leaves 19 values.
        int min = result - 10;
        if (min < 1) min = 1;
        int max = result + 10;
        if (max > 99) max = 99;
        for (int i = min; i <= max; i++) {
            if (i != result && i != resultBack) {
                idlist.add(i);
            }
        }
        for (int i = 0; i < 8; i++) {
            if (rightPosition1 == i) options[i] = result;
            else if (rightPosition2 == i) options[i] = resultBack;
            else {
                // Each filler is picked at random and then removed from the pool, so no filler
                // repeats; six are drawn, so the pool must hold at least six values.
                int n = (int) (Math.random() * idlist.size());
                options[i] = idlist.get(n);
                idlist.remove(n);
            }
        }

        return options;
    }

    //构建一个 验证顶标数据
    public static VerifyTitleBean buildTitleBean(VerifyDataSource dataSource, int type, @NonNull VerifyTitleStringBean verifyRes) {
        VerifyTitleBean bean = new VerifyTitleBean();
        bean.setType(type);
        int res, resV2;
        // Type 7 uses the parent title, types 1 and 2 both use the parent verify title, 3 to 6
        // depend on the traffic limit, 10 uses the Google parent title, and any other type falls
        // to the limit pair; both ids are the same except in the 3 to 6 and fallback branches.
        if (type == 7) {
            res = verifyRes.strTitleParent;
            resV2 = res;
        } else if (type == 1) {
            res = verifyRes.strTitleParentVerify;
            resV2 = res;
        } else if (type == 2) {
            res = verifyRes.strTitleParentVerify;
            resV2 = res;
        } else if (type == 3
                || type == 4
                || type == 6
                || type == 5) {
            // Without a traffic limit the wifi pair is chosen, otherwise the limit pair, so two
            // calls with the same type can differ if the config changes between them.
            if (!VerifyConfig.get().isLimitTraffic()) {
                res = verifyRes.strTitleWifi;
                resV2 = verifyRes.strTitleWifiV2;
            } else {
                res = verifyRes.strTitleLimit;
                resV2 = verifyRes.strTitleLimitV2;
            }
        } else if (type == 10) {
            res = verifyRes.strTitleGoogleParentVerify;
            resV2 = res;
        } else {
            res = verifyRes.strTitleLimit;
            resV2 = verifyRes.strTitleLimitV2;
        }
        bean.setRes(res);
        bean.setResV2(resV2);
        // Sizes and the resize flag are copied as is, so a -1 parent center size passes through
        // unchanged.
        bean.setBannerTxtSize(verifyRes.bannerTxtSize);
        bean.setNetTxtSize(verifyRes.netTxtSize);
        bean.setParentCenterTxtSize(verifyRes.parentCenterTxtSize);
        bean.setDoubleLineTxtSize(verifyRes.doubleLineTxtSize);
        bean.setNeedResize(verifyRes.needResize);

        return bean;
    }
}
