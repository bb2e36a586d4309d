/*
 * Dialog-style activity base that builds its content inside onCreate: init sets the view from
 * getContentView when a subclass returns one, then onContentInitialized runs. Any exception from
 * these steps is rethrown in debug builds; otherwise its trace is printed and the activity
 * finishes.
 */
package com.jalnoren.base;

import android.os.Bundle;
import android.view.View;

import com.ralbetec.jalnoren.base.AppContextHolder;
import com.ralbetec.jalnoren.baseservice.template.BaseDialogActivity;

/**
 * 描述：Dialog样式Activity的基类
 */
public abstract class BaseDialogAppActivity extends BaseDialogActivity {

    public static final String APP_ID = "N3B898D84_2D37_1F3F_3DD1_7228629173B8";


    protected View getContentView() {
        return null;
    }

    protected void init() {
        View contentView = getContentView();
        // A null content view leaves the content unset, so subclasses returning null must set it
        // themselves.
        if (contentView != null) {
            setContentView(contentView);
        }
    }

    protected void onContentInitialized() {
    }

    protected void onExceptionIgnored() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            init();
            onContentInitialized();
        } catch (Exception e) {
            // 调试模式下直接抛出，方便发现问题
            if (AppContextHolder.isDebug()) {
                throw e;
            } else {
                e.printStackTrace();
                finish();
            }
        }
    }

}
