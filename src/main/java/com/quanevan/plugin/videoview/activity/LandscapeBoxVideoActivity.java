/*
 * Landscape variant of the video activity, supplying the landscape video layout as its content
 * view.
 */
package com.quanevan.plugin.videoview.activity;

import android.view.View;

import com.quanevan.plugin.videoview.R;

public class LandscapeBoxVideoActivity extends BaseBoxVideoActivity {

    @Override
    protected View initContentView() {
        super.initContentView();
        return View.inflate(this, R.layout.videoview_activity_box_video, null);
    }
}
