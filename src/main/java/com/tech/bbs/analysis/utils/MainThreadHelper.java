/*
 * Schedules work onto the Android main thread through one shared Handler in three ways: direct
 * posts, tagged delayed posts that can later be cancelled as a group, and serial queues. Tagged
 * runnables are held weakly under their tag until removeCallbacksByTag takes out the whole list.
 * Each SerialRunnableQueue drains by having ThreadManager post the queue itself to the main
 * thread, running one task per post and reposting until its list is empty.
 */
package com.tech.bbs.analysis.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tech.bbs.base.proxy.ThreadManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MainThreadHelper {
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps each tag to weak references to the runnables posted with it. Entries stay until the tag
     * is removed, even after those runnables have run or been collected.
     */
    private static final Map<String, List<WeakReference<Runnable>>> taggedRunnables = new HashMap<>();
    private static final SerialRunnableQueue defaultQueue = new SerialRunnableQueue();
    /**
     * Queues are created on first use by name and are never removed from this map.
     */
    private static final Map<String, SerialRunnableQueue> namedQueues = new HashMap<>();

    /**
     * Null is ignored, and exceptions from the Handler are printed and swallowed. Being
     * synchronized on the class, it shares one lock with the tag methods.
     */
    public static synchronized void removeCallbacks(Runnable r) {
        if (r == null) {
            return;
        }

        try {
            mainHandler.removeCallbacks(r);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class TaggedRunnable {
        public Runnable runnable;
        public String tag;

        public TaggedRunnable(String tag, Runnable runnable) {
            this.tag = tag;
            this.runnable = runnable;
        }

        public TaggedRunnable(Runnable runnable) {
            this.runnable = runnable;
        }
    }

    /**
     * The tag's whole list is removed first, so a later post with the same tag starts a fresh
     * list. A runnable already collected is no longer held by the Handler's queue, so there is
     * nothing to cancel for it.
     */
    public static synchronized void removeCallbacksByTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        List<WeakReference<Runnable>> items = taggedRunnables.remove(tag);
        if (items == null || items.size() == 0) {
            return;
        }

        for (WeakReference<Runnable> runnable : items) {
            if (runnable == null) {
                continue;
            }

            Runnable r = runnable.get();
            if (r == null) {
                continue;
            }

            try {
                removeCallbacks(r);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null or empty name returns the default queue, the same one enqueue uses. For a new name,
     * the map is checked again under a lock on SerialRunnableQueue.class, so callers racing on
     * that name get one queue.
     */
    public static SerialRunnableQueue getQueue(String name) {
        if (TextUtils.isEmpty(name)) {
            return defaultQueue;
        }

        SerialRunnableQueue queue = namedQueues.get(name);
        if (queue == null) {
            synchronized (SerialRunnableQueue.class) {
                queue = namedQueues.get(name);
                if (queue == null) {
                    queue = new SerialRunnableQueue();
                    namedQueues.put(name, queue);
                }
            }
        }

        return queue;
    }

    public static void post(Runnable r) {
        mainHandler.post(r);
    }

    public static void enqueue(Runnable r) {
        defaultQueue.enqueue(r);
    }

    public static void postDelayed(Runnable r, long delay) {
        mainHandler.postDelayed(r, delay);
    }

    /**
     * A null runnable is skipped entirely, and an empty tag posts without tracking. A runnable
     * posted twice under one tag is stored twice, and cancelling it removes every pending post of
     * it.
     */
    public static synchronized void postDelayedWithTag(Runnable r, long delay, String tag) {
        if (r == null) {
            return;
        }

        if (!TextUtils.isEmpty(tag)) {
            List<WeakReference<Runnable>> items = taggedRunnables.get(tag);
            if (items == null) {
                synchronized (MainThreadHelper.class) {
                    if ((items = taggedRunnables.get(tag)) == null) {
                        items = new ArrayList<>();
                        taggedRunnables.put(tag, items);
                    }
                }
            }

            items.add(new WeakReference<>(r));
        }

        mainHandler.postDelayed(r, delay);
    }

    /**
     * On the main thread the runnable runs at once, before this call returns. On any other thread
     * it is posted and runs later.
     */
    public static void runOnMainThread(Runnable r) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            r.run();
            return;
        }

        mainHandler.post(r);
    }

    /**
     * Runs its tasks in insertion order on the main thread, one per posted run. scheduled is true
     * while a drain post is pending, so at most one post is outstanding per queue.
     */
    public static class SerialRunnableQueue implements Runnable {
        CopyOnWriteArrayList<Runnable> tasks = new CopyOnWriteArrayList<>();
        boolean scheduled = false;

        /**
         * The quick check skips starting a background job when a drain is already pending. The
         * check is repeated under the lock because several scheduleDrain calls can start before
         * one of them sets the flag. That lock on SerialRunnableQueue.class is shared by every
         * queue and by getQueue.
         */
        private void scheduleDrain() {
            if (scheduled) {
                return;
            }

            ThreadManager.run(new Runnable() {
                @Override
                public void run() {
                    synchronized (SerialRunnableQueue.class) {
                        if (scheduled) {
                            return;
                        }

                        // An empty list leaves scheduled false, so the next enqueue starts a new
                        // drain.
                        if (tasks.size() > 0) {
                            scheduled = true;
                            post(SerialRunnableQueue.this);
                        }
                    }
                }
            });
        }

        public void clear() {
            tasks.clear();
        }

        public void enqueue(Runnable r) {
            if (r == null) {
                return;
            }
            tasks.add(r);
            scheduleDrain();
        }

        public void remove(Runnable r) {
            tasks.remove(r);
        }

        @Override
        public void run() {
            // This happens when clear or remove empties the list after a drain was posted. The
            // flag is cleared and scheduleDrain finds nothing, so draining stops until the next
            // enqueue.
            if (tasks == null || tasks.size() == 0) {
                scheduled = false;
                scheduleDrain();
                return;
            }

            try {
                // The task is taken off before it runs, so a task that throws is dropped after its
                // trace is printed, and the queue goes on with the next one.
                tasks.remove(0).run();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The flag is cleared only after the task has finished. A task enqueued by the running
            // task therefore waits for this reschedule instead of starting a second drain.
            scheduled = false;
            scheduleDrain();
        }
    }
}
