/*
 * Creates threads with the platform default factory, then names each one from a format pattern
 * with a running count and sets its daemon flag. The pattern and flag are copied from a Builder
 * once, at build.
 */
package com.tech.bbs.ad.core.internal.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Thread factory with a naming pattern ("%d" is the thread count) and a daemon flag.
 */
public final class BasicThreadFactory implements ThreadFactory {
    /**
     * Shared by every thread of one factory, so the first thread is numbered 1 and the next 2.
     */
    private final AtomicLong count = new AtomicLong();
    private final String namingPattern;
    private final boolean daemon;

    private BasicThreadFactory(Builder builder) {
        namingPattern = builder.namingPattern;
        daemon = builder.daemon;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = Executors.defaultThreadFactory().newThread(r);
        // Without a pattern the default factory's name is kept. With pattern "ad-%d", the first
        // two threads are named ad-1 and ad-2.
        if (namingPattern != null) {
            thread.setName(String.format(namingPattern, count.incrementAndGet()));
        }
        // Set on every thread, so threads are non-daemon unless the builder asked for daemon.
        thread.setDaemon(daemon);
        return thread;
    }

    public static class Builder {
        private String namingPattern;
        private boolean daemon;

        public Builder namingPattern(String pattern) {
            namingPattern = pattern;
            return this;
        }

        public Builder daemon(boolean daemon) {
            this.daemon = daemon;
            return this;
        }

        public BasicThreadFactory build() {
            return new BasicThreadFactory(this);
        }
    }
}
