/*
 * Sends Runnables to one of four places: the main thread, a single background HandlerThread, a
 * pool for immediate work, or a one-thread scheduled executor for delayed work. Both pools are
 * built lazily, and each submission pushes back an idle-check message on the HandlerThread. When
 * that check finds the same queue size and completed-task count it saw last time, it shuts the
 * pool down and clears the field, so the next submission builds a new one. The handler-thread
 * methods read AdConfig.isDisableThreadHandler and send work to the main thread instead when it is
 * set.
 */
package com.tech.bbs.ad.core.common;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Keep;
import androidx.core.os.HandlerCompat;

import com.tech.bbs.ad.core.AdConfig;
import com.tech.bbs.ad.core.BBAdPlatform;
import com.tech.bbs.ad.core.BBAdPlatformHelper;
import com.tech.bbs.ad.core.internal.util.BasicThreadFactory;
import com.tech.bbs.ad.core.internal.util.SPUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 广告Thread Helper, name:TechAd_HandlerThread
 */
@Keep
public class ThreadHelper {

    /**
     * Message what codes for the delayed-pool and normal-pool idle checks on the handler thread;
     * they only need to differ from each other.
     */
    private static final int DELAY_TASK_CHECK = 0x00002710;
    private static final int NORMAL_TASK_CHECK = 0x000002711;

    /**
     * 5 × 60 × 1000 = 300000 ms between delayed-pool checks; the normal pool waits 900000 ms,
     * which is 15 minutes.
     */
    private static final int DELAY_TASK_CHECK_TIME = 5 * 60 * 1000;
    private static final int NORMAL_DELAY_TASK_CHECK_TIME = 15 * 60 * 1000;

    /**
     * Built lazily with double-checked locking on the class, and volatile so other threads see a
     * fully built handler.
     */
    private static volatile Handler mHandler;
    private static volatile Handler mThreadHandler;
    private static volatile HandlerThread mHandlerThread;
    /**
     * Set to null by the idle check or by shutdown, and built again on the next postWorkThread
     * call.
     */
    private static ThreadPoolExecutor mNormalTask;

    private static ScheduledThreadPoolExecutor threadPoolExecutor;

    /**
     * Fetched from BBAdPlatform on the first handler-thread call and reused afterwards.
     */
    private static AdConfig mAdConfig;

    /**
     * Runs a task the normal pool refused on a newly created cached thread pool. The normal pool's
     * queue has no bound, so a refusal happens when the pool was shut down between postWorkThread
     * reading it and submitting to it.
     */
    private static RejectedExecutionHandler registeredHandler = new RejectedExecutionHandler() {

        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            if (r == null) {
                return;
            }
            ExecutorService executors = Executors.newCachedThreadPool();
            executors.execute(r);
        }
    };

    private ThreadHelper() {
    }

    /**
     * These package-level accessors let the idle-check handler read and clear the pools.
     */
    static ThreadPoolExecutor getNormalTaskExecutor() {
        return mNormalTask;
    }

    static Handler getCachedThreadHandler() {
        return mThreadHandler;
    }

    static ScheduledThreadPoolExecutor getDelayTaskExecutor() {
        return threadPoolExecutor;
    }

    static void setNormalTaskExecutor(ThreadPoolExecutor executor) {
        mNormalTask = executor;
    }

    static void setDelayTaskExecutor(ScheduledThreadPoolExecutor executor) {
        threadPoolExecutor = executor;
    }

    /**
     * 初始化线程池信息
     */
    private static void generateNormalTaskPoolsExecutors(Application application) {
        // Returns early while the current pool is alive; a pool that the idle check or shutdown
        // has stopped is replaced.
        if (mNormalTask != null && !mNormalTask.isShutdown()) {
            return;
        }

        // Defaults apply when there is no Application. Stored values are raised to floors: a
        // stored maximumPoolSize of 2 becomes 5, and a keepAliveTime of 10 becomes 15 seconds.
        int maximumPoolSize = 50;
        int keepAliveTime = 60;
        if (application != null) {
            maximumPoolSize = SPUtil.getInt(application, "techadsdk", "maximumPoolSize", 50);
            keepAliveTime = SPUtil.getInt(application, "techadsdk", "keepAliveTime", 60);
            if (maximumPoolSize < 5) {
                maximumPoolSize = 5;
            }
            if (keepAliveTime < 15) {
                keepAliveTime = 15;
            }
        }

        BasicThreadFactory threadFactory = new BasicThreadFactory.Builder()
                .namingPattern("TechAd_NormalTask-%d")
                .daemon(true)
                .build();
        // Keeps 3 core threads. The threads are daemon threads named TechAd_NormalTask-N, and
        // refused tasks go to registeredHandler.
        mNormalTask = new ThreadPoolExecutor(3, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), threadFactory, registeredHandler);
    }

    /**
     * Creates the HandlerThread and its Handler once under the class lock; start runs only inside
     * that null check, so it never runs twice.
     */
    private static Handler getThreadHandler() {
        if (mThreadHandler == null) {
            synchronized (ThreadHelper.class) {
                if (mThreadHandler == null) {
                    if (mHandlerThread == null)
                        mHandlerThread = new HandlerThread("TechAd_HandlerThread"); // 创建后台线程
                    mHandlerThread.start();
                    mThreadHandler = new Handler(mHandlerThread.getLooper()) {
                        // The snapshot from the previous delayed-pool check. A start value of -1
                        // can never equal a real queue size or count, so the first check always
                        // reschedules.
                        private int lastSeenQueueSize = -1;
                        private long lastSeenCompletedTaskCount = -1;

                        private int lastNormalTaskSeenQueueSize = -1;
                        private long lastNormalTaskSeenCompletedTaskCount = -1;

                        @Override
                        public void handleMessage(Message msg) {
                            if (msg == null) {
                                return;
                            }
                            // 线程空闲释放
                            if (msg.what == DELAY_TASK_CHECK && ThreadHelper.getDelayTaskExecutor() != null) {
                                // 判断是否空闲
                                int queueSize = 0;
                                if (ThreadHelper.getDelayTaskExecutor().getQueue() != null) {
                                    queueSize = ThreadHelper.getDelayTaskExecutor().getQueue().size();
                                }
                                long completedTaskCount = ThreadHelper.getDelayTaskExecutor().getCompletedTaskCount();
                                // Idle means nothing changed between two checks. Example: one
                                // check sees queue 0 and count 7, and the next sees 0 and 7 again,
                                // so the pool is released. If any task finished in between, the
                                // count differs and the check runs again later.
                                if (queueSize == lastSeenQueueSize && completedTaskCount == lastSeenCompletedTaskCount) {
                                    //队列空闲，释放
                                    synchronized (ThreadHelper.class) {
                                        // Holds the same class lock that createDelayTask and
                                        // postWorkThread use to create pools, so a pool is not
                                        // being released while one of them builds or fetches it.
                                        ThreadHelper.getDelayTaskExecutor().shutdown();
                                        ThreadHelper.setDelayTaskExecutor(null);
                                    }
                                    return;
                                }
                                // Saves the snapshot and checks again later; the return above
                                // stops this loop once the pool is released, and the next
                                // scheduled task starts it again.
                                lastSeenQueueSize = queueSize;
                                lastSeenCompletedTaskCount = completedTaskCount;
                                ThreadHelper.getCachedThreadHandler().sendEmptyMessageDelayed(DELAY_TASK_CHECK, DELAY_TASK_CHECK_TIME);

                            } else if (msg.what == NORMAL_TASK_CHECK && ThreadHelper.getNormalTaskExecutor() != null) {

                                // 判断是否空闲
                                int queueSize = 0;
                                // Applies the same two-snapshot idle test to the normal pool, with
                                // its own fields and a 15-minute interval.
                                if (ThreadHelper.getNormalTaskExecutor().getQueue() != null) {
                                    queueSize = ThreadHelper.getNormalTaskExecutor().getQueue().size();
                                }
                                long completedTaskCount = ThreadHelper.getNormalTaskExecutor().getCompletedTaskCount();

                                if (queueSize == lastNormalTaskSeenQueueSize && completedTaskCount == lastNormalTaskSeenCompletedTaskCount) {
                                    //队列空闲，释放
                                    synchronized (ThreadHelper.class) {
                                        // Queued tasks still run after shutdown; the next
                                        // postWorkThread builds a fresh pool because the field is
                                        // now null.
                                        ThreadHelper.getNormalTaskExecutor().shutdown();
                                        ThreadHelper.setNormalTaskExecutor(null);
                                    }
                                    return;
                                }
                                lastNormalTaskSeenQueueSize = queueSize;
                                lastNormalTaskSeenCompletedTaskCount = completedTaskCount;
                                ThreadHelper.getCachedThreadHandler().sendEmptyMessageDelayed(NORMAL_TASK_CHECK, NORMAL_DELAY_TASK_CHECK_TIME);
                            }

                        }
                    };
                }
            }
        }
        return mThreadHandler;
    }

    /**
     * Lazily creates a Handler on the main Looper, using the same double-checked locking as the
     * background handler.
     */
    private static Handler getUIHandler() {
        if (mHandler == null) {
            synchronized (ThreadHelper.class) {
                if (mHandler == null) {
                    mHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mHandler;
    }

    /**
     * True only when the calling thread's Looper is the main Looper; a thread with no Looper gives
     * null and so false.
     */
    public static boolean isMainThread() {
        try {
            return Looper.myLooper() == Looper.getMainLooper();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * On the main thread the task runs at once, ahead of anything queued; otherwise it jumps to
     * the front of the main queue.
     */
    public static void postAtFrontOfQueueUiThread(Runnable r) {
        if (r != null) {
            if (isMainThread()) {
                r.run();
            } else {
                if (getUIHandler() != null) {
                    getUIHandler().postAtFrontOfQueue(r);
                }
            }
        }
    }

    /**
     * Runs the task inline when already on the main thread, so the caller sees it finish before
     * this returns.
     */
    public static void postUiThread(Runnable r) {
        if (r != null) {
            if (isMainThread()) {
                r.run();
            } else {
                if (getUIHandler() != null) {
                    getUIHandler().post(r);
                }
            }
        }
    }

    public static void postUiThread(Runnable r, long delayMs) {
        if (r != null) {
            // A delayed task is always posted, even on the main thread; only a delay of zero or
            // less runs inline.
            if (isMainThread() && delayMs <= 0) {
                r.run();
            } else {
                if (getUIHandler() != null) {
                    if (delayMs <= 0) {
                        getUIHandler().post(r);
                    } else {
                        getUIHandler().postDelayed(r, delayMs);
                    }
                }
            }
        }
    }

    /**
     * Tasks posted here run one at a time on the single HandlerThread in post order, or on the
     * main thread when the config disables the thread handler.
     */
    public static void postWorkHandleThread(Runnable r, long delayMs) {
        if (r != null) {
            // The config is read once and cached, so this call assumes the platform has already
            // produced a non-null AdConfig.
            if (mAdConfig == null) {
                mAdConfig = BBAdPlatform.getInstance().getAdConfig();
            }
            if(mAdConfig.isDisableThreadHandler()){
                postUiThread(r,delayMs);
            } else {
                if (getThreadHandler() != null) {
                    if (delayMs <= 0) {
                        getThreadHandler().post(r);
                    } else {
                        getThreadHandler().postDelayed(r, delayMs);
                    }
                }
            }
        }
    }

    /**
     * Off the main thread the task runs inline on the caller; only main-thread calls are sent to
     * the pool.
     */
    public static void postWorkThread(Runnable r) {
        if (r == null) {
            return;
        }
        if (!isMainThread()) {
            r.run();
        } else {
            postWorkThread(r, 0);
        }
    }

    /**
     * A positive delay goes to the scheduled executor; zero or less goes to the normal pool.
     */
    public static void postWorkThread(Runnable r, long delayMs) {
        if (r != null) {
            if (delayMs > 0) {
                createDelayTask(r, delayMs);
            } else {
                ThreadPoolExecutor normalTask;
                synchronized (ThreadHelper.class) {
                    // The pool is built or fetched under the class lock, but the task is submitted
                    // after the lock is released, and registeredHandler covers a shutdown in that
                    // gap.
                    generateNormalTaskPoolsExecutors(BBAdPlatformHelper.getContext());
                    normalTask = mNormalTask;
                }
                try {
                    if (normalTask != null)
                        normalTask.execute(r);
                    // Each submission resets the 15-minute idle timer, so the idle check runs only
                    // after 15 minutes with no new work.
                    if (getThreadHandler() != null) {
                        getThreadHandler().removeMessages(NORMAL_TASK_CHECK);
                        getThreadHandler().sendEmptyMessageDelayed(NORMAL_TASK_CHECK, NORMAL_DELAY_TASK_CHECK_TIME);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Is static synchronized, so it shares the class lock with the idle check's release;
     * scheduling therefore never lands on a pool being cleared.
     */
    private static synchronized void createDelayTask(Runnable r, long delayMs) {
        if (r != null && delayMs > 0) {
            if (threadPoolExecutor == null || threadPoolExecutor.isShutdown()) {
                BasicThreadFactory threadFactory = new BasicThreadFactory.Builder()
                        .namingPattern("TechAd_DELAYSERVICE-%d")
                        .daemon(true)
                        .build();
                // One core thread, so delayed tasks run one after another and a long task holds
                // back later ones whose time has come.
                threadPoolExecutor = new ScheduledThreadPoolExecutor(1, threadFactory);
            }

            try {
                threadPoolExecutor.schedule(r, delayMs, TimeUnit.MILLISECONDS);
                // Resets the 5-minute idle timer so the pool stays alive while delayed work keeps
                // arriving.
                if (getThreadHandler() != null) {
                    getThreadHandler().removeMessages(DELAY_TASK_CHECK);
                    getThreadHandler().sendEmptyMessageDelayed(DELAY_TASK_CHECK, DELAY_TASK_CHECK_TIME);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes only when the task is still queued on the main handler; a task that already ran or
     * was never posted is ignored.
     */
    public static void removeUiThread(Runnable r) {
        if (getUIHandler() != null && r != null && HandlerCompat.hasCallbacks(getUIHandler(), r)) {
            getUIHandler().removeCallbacks(r);
        }
    }

    /**
     * Uses the same cached flag as postWorkHandleThread, so it removes from the handler the task
     * was posted to.
     */
    public static void removeWorkHandleThread(Runnable r) {
        if (r != null) {
            if (mAdConfig == null) {
                mAdConfig = BBAdPlatform.getInstance().getAdConfig();
            }
            if(mAdConfig.isDisableThreadHandler()){
                removeUiThread(r);
            }else{
                if (getThreadHandler() != null && HandlerCompat.hasCallbacks(getThreadHandler(), r)) {
                    getThreadHandler().removeCallbacks(r);
                }
            }
        }
    }

    /**
     * Stops both pools and clears their fields. The HandlerThread keeps running, and any later
     * post builds new pools.
     */
    public static void shutdown(){
        try {
            // shutdown lets tasks already queued finish. The scheduled executor by default still
            // runs delayed tasks that were scheduled before it.
            if(mNormalTask != null){
                mNormalTask.shutdown();
                mNormalTask = null;
            }
            if(threadPoolExecutor != null){
                threadPoolExecutor.shutdown();
                threadPoolExecutor = null;
            }
        }catch (Exception e){
            // Any failure here is rethrown unchecked to the caller instead of being printed.
            throw new RuntimeException(e);
        }

    }

}
