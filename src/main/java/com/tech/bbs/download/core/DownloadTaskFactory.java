package com.tech.bbs.download.core;

import com.tech.bbs.download.template.IDownloadTaskFactory;

/**
 * Holds the task factory that the download library's init helper sets.
 */
public class DownloadTaskFactory {
    private static IDownloadTaskFactory factory;

    public static void setFactory(IDownloadTaskFactory downloadTaskFactory) {
        factory = downloadTaskFactory;
    }

    public static IDownloadTaskFactory getInstance() {
        return factory;
    }
}
