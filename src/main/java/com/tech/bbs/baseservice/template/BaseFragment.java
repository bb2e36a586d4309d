/*
 * Fragment that registers itself with a hosting BaseActivity in onStart and unregisters in onStop.
 * It always registers for system UI updates, and for notch updates only when
 * registerOrientationEventListener returns true. Both callbacks are empty hooks for subclasses.
 */
package com.tech.bbs.baseservice.template;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import com.tech.bbs.baseservice.interfaces.INotchChangeListener;
import com.tech.bbs.baseservice.interfaces.ISystemUIAdapter;

public class BaseFragment extends Fragment implements INotchChangeListener, ISystemUIAdapter {

    /**
     * 是否注册监听刘海屏事件
     */
    protected boolean registerOrientationEventListener() {
        // Read in both onStart and onStop, so it should give the same answer in both, or the notch
        // listener may be added and never removed.
        return false;
    }

    /**
     * 如果你的fragment 需要在刘海屏环境，要实现 {@link INotchChangeListener} 接口,请在对应的fragment调用
     * 如果不需要在刘海屏环境可以不用实现此接口
     */
    @Keep
    @Override
    public void onNotchUpdate(int left, int top, int right, int bottom) {
        // 需要自己按需使用
    }


    /**
     * 注册状态栏事件
     *
     * @param top 上边距
     * @param bottom 底边距
     */
    @Keep
    @Override
    public void adapterSystemUI(int left,final int top, int right, final int bottom) {

    }

    @Override
    public void onStart() {
        // Registration runs before super.onStart and removal before super.onStop. The activity
        // holds this fragment only while it is started. A host that is not a BaseActivity
        // registers nothing.
        if (registerOrientationEventListener()) {
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).addNotchUpdateListener(this);
            }
        }

        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).addSystemUIListener(this);
        }

        super.onStart();
    }

    @Override
    public void onStop() {
        if (registerOrientationEventListener()) {
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).removeNotchUpdateListener(this);
            }
        }
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).removeSystemUIListener(this);
        }
        super.onStop();
    }

}
