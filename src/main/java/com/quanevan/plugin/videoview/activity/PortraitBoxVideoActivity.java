/*
 * Portrait variant of the video activity, supplying the portrait video layout as its content view.
 */
package com.quanevan.plugin.videoview.activity;

import android.view.View;

import com.quanevan.plugin.videoview.R;

public class PortraitBoxVideoActivity extends BaseBoxVideoActivity {

    @Override
    protected View initContentView() {
        super.initContentView();
        return View.inflate(this, R.layout.videoview_activity_box_video_v, null);
    }


}
