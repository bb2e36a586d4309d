/*
 * Dialog-style activity base that runs init, initView and initListener in that order right after
 * the superclass's onCreate. init sets the content view only when initContentView returns one, and
 * it returns null by default.
 */
package com.quanevan.base;

import android.os.Bundle;
import android.view.View;

import com.tech.bbs.base.BBHelper;
import com.tech.bbs.baseservice.template.BaseDialogActivity;

public abstract class BaseDialogAppActivity extends BaseDialogActivity {

    /**
     * 初始化<br/>
     * 例如 setContentView(框架内部处理，子类无需处理)<br/>
     */
    protected void init() {
        View contentView = initContentView();
        // A null view skips setContentView, so the default sets no content from this class.
        if (null != contentView) {
            setContentView(contentView);
        }
    }

    /**
     * 初始化内容view，返回null时不调用setContentView
     * @return content view
     */
    protected View initContentView() {
        return null;
    }

    /**
     * 初始化View属性<br/>
     * 例如 findViewById等
     */
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            init();
            initView();
            initListener();
        } catch (Exception e) {
            // In strict mode a setup exception is rethrown; otherwise it is printed and the
            // activity finishes, skipping any remaining setup steps.
            if (BBHelper.isStrictMode()) {
                throw e;
            } else {
                e.printStackTrace();
                finish();
                return;
            }
        }
    }

    /**
     * 初始化Listener<br/>
     * 例如 addOnClickListener等
     */
    protected void initListener() {
    }
}
