package com.tech.bbs.safe.internal;

import com.tech.bbs.safe.ActionCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Checks on a worker thread whether any of the paths listed in a file (one a line) exists.
 */
public class AsyncChecker {

    private static final AsyncChecker INSTANCE = new AsyncChecker();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static AsyncChecker getInstance() {
        return INSTANCE;
    }

    /**
     * False when the list file does not exist; otherwise the check starts and true is returned.
     * actionCallback is told once if a listed path exists.
     */
    public boolean checkWithListener(final String fileListPath, final ActionCallback actionCallback) {
        if (fileListPath == null || !new File(fileListPath).isFile()) {
            return false;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try (BufferedReader reader = new BufferedReader(new FileReader(fileListPath))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (!line.trim().isEmpty() && Detector.getInstance().checkSuspiciousPath(line.trim())) {
                            SafeLog.log("checkWithListener found " + line);
                            if (actionCallback != null) {
                                actionCallback.onTriggered();
                            }
                            return;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        return true;
    }
}
