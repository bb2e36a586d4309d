package com.tech.bbs.ds.base;

import android.content.Context;
import android.widget.RelativeLayout;

import com.tech.bbs.ds.core.R;
import com.tech.bbs.ds.data.Component;
import com.tech.bbs.ds.manager.EntranceManager;
import com.tech.bbs.ds.ui.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A named window that the debug panel lays over the app through EntranceManager. Its menu (adapter,
 * built by initMenu) holds a close entry that takes the window off the screen and calls onHide.
 */
public abstract class BaseWindowLayout extends RelativeLayout {
    protected final String name;
    protected CommonAdapter adapter;

    public BaseWindowLayout(Context context, String name) {
        super(context);
        this.name = name;
    }

    protected void initMenu() {
        List<Object> menu = new ArrayList<>();
        menu.add(new Component(R.drawable.ds_ic_baseline_delete_sweep_24, "关闭") {
            @Override
            public void onBind() {
                EntranceManager.INSTANCE.removeView(BaseWindowLayout.this);
                onHide();
            }
        });
        adapter = new CommonAdapter(menu);
    }

    /** Called once the window is closed. */
    public void onHide() {
    }
}
