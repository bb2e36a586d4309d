/*
 * An Activity that shows the activity_test layout when created and does nothing more.
 */
package com.ralbetec.jalnoren.graft.test;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ralbetec.jalnoren.base.R;

public class TestActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }
}
