/*
 * Gives IDownloadListener empty callbacks so that subclasses override only the events they need,
 * and can tie the listener to an Activity's or other Lifecycle's destruction. When a lifecycle is
 * given, an observer is registered whose ON_DESTROY handler passes this listener to the callback
 * set through setCallback and then drops that callback.
 */
package com.tech.bbs.download.template;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.tech.bbs.download.core.DownloadInfo;

/**
 * IDownloadListener封装 防止内存泄露
 * <p>
 * 使用注意：
 * 1、构造当前类时，如有必要需要传入Activity或Fragment
 * 2、传入Activity或Fragment参数后，在onDestory时会自动销毁，此类不再可用
 *
 */
public abstract class DownloadListener implements IDownloadListener {

    interface RemoveListenerCallback {
        void removeListener(IDownloadListener listener);
    }

    /**
     * Non-null only when a lifecycle was attached; setCallback checks it to decide whether a
     * callback can ever fire.
     */
    private LifecycleObserver activityDestroyObserver;
    private RemoveListenerCallback mCallback;

    private void addLifecycle(Lifecycle lifecycle) {
        if (lifecycle == null) {
            return;
        }
        lifecycle.addObserver(activityDestroyObserver = new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public final void onActivityDestroy() {
                if (mCallback != null) {
                    mCallback.removeListener(DownloadListener.this);
                }
                // Clearing the callback makes the removal happen at most once and releases the
                // reference to the callback's owner.
                mCallback = null;
            }
        });
    }

    /**
     * 设置销毁回调
     * 回调时机，Activity、Fragment 的 onDestory 之前
     */
    protected void setCallback(RemoveListenerCallback callback) {
        // Without an observer there is no destroy event to deliver, so the callback is ignored;
        // only listeners built with a non-null Activity or Lifecycle keep it.
        if (activityDestroyObserver == null) {
            return;
        }
        mCallback = callback;
    }

    /**
     * Listeners built this way have no lifecycle, so they are never removed automatically.
     */
    public DownloadListener() {
    }

    public DownloadListener(AppCompatActivity activity) {
        if (activity != null) {
            addLifecycle(activity.getLifecycle());
        }
    }

    public DownloadListener(Lifecycle lifecycle) {
        addLifecycle(lifecycle);
    }

    @Override
    public void onPending(BaseDownloadTask task, DownloadInfo info) {
    }

    @Override
    public void onStart(BaseDownloadTask task, DownloadInfo info) {
    }

    @Override
    public void onProgress(BaseDownloadTask task, DownloadInfo info) {
    }

    @Override
    public void onPaused(BaseDownloadTask task, DownloadInfo info) {
    }

    @Override
    public void onFailed(BaseDownloadTask task, DownloadInfo info, int errorCode, String errorMsg) {
    }
}
