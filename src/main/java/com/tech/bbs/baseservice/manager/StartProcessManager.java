/*
 * Runs start-up steps one at a time on the main thread, highest priority first. runFrom walks
 * processList, passing over steps whose startProcess returns false and stopping at one that
 * returns true. That step stays in currentProcess until markDone with its tag resumes the walk at
 * the next index. The list and the current step are touched only under the instance lock, while
 * the steps' own callbacks run outside it.
 */
package com.tech.bbs.baseservice.manager;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.baseservice.template.IStartProcess;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动流程管理：组件在 initSDK 时加入各自的步骤，闪屏页在 SDK 初始化完成后开始流程。
 * 步骤按优先级从高到低执行（同优先级按加入顺序）。startProcess 返回 false 的步骤直接进入下一步；
 * 返回 true 的步骤自己接管，结束时以自己的 tag 调用 markDone，流程再从它的下一步继续。
 */
public class StartProcessManager {
    private static final String TAG = "StartProcessManager";
    private static final StartProcessManager INSTANCE = new StartProcessManager();

    private final List<IStartProcess> processList = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * 正在等待 markDone 的步骤，null 表示没有
     */
    private IStartProcess currentProcess;

    public static StartProcessManager getInstance() {
        return INSTANCE;
    }

    /**
     * 按优先级插入，同优先级排在已有步骤之后；同一 tag 只保留先加入的一个
     */
    public synchronized void addProcess(IStartProcess process) {
        // Tags are compared with TextUtils.equals, so a second step with a null tag is also
        // dropped when one is already listed.
        if (process == null || indexOf(process.getTag()) >= 0) {
            return;
        }
        int index = processList.size();
        for (int i = 0; i < processList.size(); i++) {
            // The new step goes before the first step of strictly lower priority. With priorities
            // 5, 3, 3, a new 4 lands at index 1, while a new 3 finds none lower and is appended at
            // the end.
            if (processList.get(i).getPriority() < process.getPriority()) {
                index = i;
                break;
            }
        }
        processList.add(index, process);
    }

    /**
     * 从第一步开始执行；若上一轮仍有步骤在进行，先停止它
     */
    public void startProcess(Activity firstPageActivity, Bundle bundle) {
        IStartProcess running;
        synchronized (this) {
            // Taking and clearing the waiting step in one locked block turns any later markDone
            // from it into a no-op.
            running = currentProcess;
            currentProcess = null;
        }
        if (running != null) {
            running.stopProcess();
        }
        runFrom(0, firstPageActivity, bundle);
    }

    /**
     * 标记某一步已经开始（由步骤自己打开的页面调用），之后它的 markDone 会让流程继续
     */
    public synchronized void markStart(String tag) {
        int index = indexOf(tag);
        LogUtil.d(TAG + " markStart " + tag);
        if (index >= 0) {
            currentProcess = processList.get(index);
        }
    }

    /**
     * 某一步结束，流程从它的下一步继续；不是正在进行的步骤则忽略
     */
    public void markDone(String tag, Activity activity, Bundle bundle) {
        int index;
        synchronized (this) {
            if (currentProcess == null || !TextUtils.equals(currentProcess.getTag(), tag)) {
                LogUtil.d(TAG + " markDone ignored " + tag);
                return;
            }
            currentProcess = null;
            index = indexOf(tag);
        }
        LogUtil.d(TAG + " markDone " + tag);
        runFrom(index + 1, activity, bundle);
    }

    private void runFrom(final int start, final Activity activity, final Bundle bundle) {
        // Steps start on the main thread, so a call from another thread is re-posted with the same
        // arguments and returns at once.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> runFrom(start, activity, bundle));
            return;
        }
        for (int i = start; ; i++) {
            IStartProcess process;
            synchronized (this) {
                if (i >= processList.size()) {
                    LogUtil.d(TAG + " process end");
                    return;
                }
                process = processList.get(i);
                // Set before the step runs, so a markDone the step makes from inside startProcess
                // already matches.
                currentProcess = process;
            }
            LogUtil.d(TAG + " startProcess " + process.getTag());
            boolean handled = false;
            try {
                // An exception is printed and counted as not handled, so the walk moves on.
                handled = process.startProcess(activity, bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (handled) {
                return;
            }
            synchronized (this) {
                // Cleared only if it is still this step, since the step may have called markDone
                // or markStart and moved currentProcess on.
                if (currentProcess == process) {
                    currentProcess = null;
                }
            }
        }
    }

    private int indexOf(String tag) {
        for (int i = 0; i < processList.size(); i++) {
            if (TextUtils.equals(processList.get(i).getTag(), tag)) {
                return i;
            }
        }
        return -1;
    }
}
