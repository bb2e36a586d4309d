/*
 * Opens a campaign web page, choosing this portrait class or a landscape subclass at launch and
 * passing the URL under URL_KEY. After the parent view setup, it records one exposure event that
 * carries the page URL.
 */
package com.jalnoren.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.tech.bbs.analysis.proxy.AiolosAnalysisManager;
import com.tech.bbs.baseservice.activity.CommonWebViewActivity;

/**
 * 活动页通用页面
 */
public class CommonActivePageActivity extends CommonWebViewActivity {


    /***************************************
     * 启动接口
     *****************************************************/

    public static void startActivePage(final boolean isVertical, final Activity activity, final String url) {
        // An empty url starts nothing.
        if (TextUtils.isEmpty(url)) return;
        Intent intent;
        if (isVertical) {
            intent = new Intent(activity, CommonActivePageActivity.class);
        } else {
            intent = new Intent(activity, CommonActivePageLandscapeActivity.class);
        }
        intent.putExtra("URL_KEY", url);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        // The event is recorded after the parent setup, once each time the view is initialised.
        super.initView();
        //上报进入H5活动页面
        AiolosAnalysisManager.getInstance().recordEvent("L129095D3_2E9F_46F2_C4CD_6D10D6740BD3", "H5页面曝光", url);
    }


}
